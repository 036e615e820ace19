/*
 * Creates Baidu map overlays (markers, a text overlay) and converts the app's domain beans and
 * React Native option maps into LatLng points, plus slope, heading-angle and distance helpers for
 * pairs of points. Each add method follows the same path: pick a bitmap, derive the point through
 * the matching getLatLngFrom* helper, build options, add the overlay to the MapView's map and cast
 * the result back. Device, tracking, alarm and stay markers also carry the source bean serialized
 * to JSON under the "info" key of their extra-info Bundle, so the bean can be rebuilt from the
 * marker. Device-style markers choose a coloured car icon from the status value and rotate by the
 * negated course.
 */
package com.map.baidu.util;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Text;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.react.bridge.ReadableMap;
import com.map.baidu.domain.AlarmDetailBean;
import com.map.baidu.domain.ClusterItemBean;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.domain.DeviceStatusBean;
import com.map.baidu.domain.EditFence;
import com.map.baidu.domain.FenceBean;
import com.map.baidu.domain.LocalTion;
import com.map.baidu.domain.PolygonBean;
import com.map.baidu.domain.ReplayDeviceBean;
import com.map.baidu.domain.StatusEnum;
import com.map.baidu.domain.StayBean;
import com.map.baidu.domain.TrackingBean;
import com.valrevel.R;

public class MarkerUtil {

    /**
     * 更新系统的遮盖物
     * @param marker
     * @param readableMap
     */
    public static void updateMarker(Marker marker, ReadableMap readableMap) {
        // Only position and title change, so the marker keeps its icon and any extra info; the map
        // needs "latitude" and "longitude" numbers and a "title" string.
        marker.setPosition(getLatLngFromOption(readableMap));
        marker.setTitle(readableMap.getString("title"));
    }

    /**
     添加系统的默认遮盖物
     * @param mapView
     * @param readableMap
     * @return
     */
    public static Marker addMarker(MapView mapView, ReadableMap readableMap) {
        // The icon is always the launcher mipmap, whatever the map contains.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
        LatLng point = MarkerUtil.getLatLngFromOption(readableMap);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point)
                .title(readableMap.getString("title"));
        // The cast holds because MarkerOptions always yields a Marker overlay.
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * 用户位置的标注
     * @param mapView
     * @param readableMap
     * @return
     */
    public static Marker addUserPositionMarker(MapView mapView, ReadableMap readableMap) {
        // Same as the generic addMarker except for the icon; no extra info is attached, so nothing
        // can be read back from this marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_user_position);
        LatLng point = MarkerUtil.getLatLngFromOption(readableMap);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point)
                .title(readableMap.getString("title"));
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * 给编辑围栏页面绘制点
     * @param mapView
     * @param editFence
     * @return
     */
    public static Marker addEditFenceMarker(MapView mapView, EditFence editFence) {
        // Fence-editing points carry neither a title nor extra info, so callers must keep their
        // own link between the marker and the EditFence.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_replay_stay);
        LatLng point = MarkerUtil.getLatLngFromEditFence(editFence);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * The point comes straight from the bean's lat and lng; the icon is fixed and no rotation or
     * extra info is set.
     */
    public static Marker addLocalTionMarker(MapView mapView, LocalTion localTion) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_blue);
        LatLng point = MarkerUtil.getLatLngFromLocalTion(localTion);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * 给围栏添加默认标注
     * @param mapView
     * @param fenceBean
     * @return
     */
    public static Marker addFenceBeanMarker(MapView mapView, FenceBean fenceBean) {
        // Marks the fence centre with the same icon that stay and edit-fence points use.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_replay_stay);
        LatLng point = MarkerUtil.getLatLngFromFenceBean(fenceBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * 给多边形围栏添加标注
     * @param mapView
     * @param polygonBean
     * @return
     */
    public static Marker addEditPolygonBeanMarker(MapView mapView, PolygonBean polygonBean) {
        // Uses the single lat/lng held on the PolygonBean, not its vertices.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_replay_stay);
        LatLng point = MarkerUtil.getLatLngFromPolygonBean(polygonBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    public static Marker addTrackingDeviceMarker(MapView mapView, TrackingBean trackingBean) {

        // Green is the fallback: a null bean, a null status bean or a status matching none of the
        // three checks keeps this icon.
        int deviceResId = R.mipmap.ic_car_green;
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
        if (trackingBean != null && trackingBean.getDeviceStatusBean() != null) {
            // Status comes from the nested DeviceStatusBean, so MOTIONLESS gives blue, OFFLINE
            // grey and SLEEEP yellow; the first match wins.
            if (StatusEnum.MOTIONLESS.getValue() == trackingBean.getDeviceStatusBean().getStatus()) {
                deviceResId = R.mipmap.ic_car_blue;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.OFFLINE.getValue() == trackingBean.getDeviceStatusBean().getStatus()) {
                deviceResId = R.mipmap.ic_car_grey;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.SLEEEP.getValue() == trackingBean.getDeviceStatusBean().getStatus()) {
                deviceResId = R.mipmap.ic_car_yellow;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            }
        }
        // The position is read from the nested DeviceStatusBean, not from TrackingBean itself.
        LatLng point = MarkerUtil.getTrackingDeviceLatLngFromBean(trackingBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 0.5f)//图标位置在中心点
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        // The course is negated before it is applied, so a course of 90 becomes a rotation of -90.
        marker.setRotate(-trackingBean.getDeviceStatusBean().getCourse());

        Bundle bundle = new Bundle();
        // The whole TrackingBean, including its nested status, is stored as one JSON string under
        // "info".
        bundle.putSerializable("info", JSON.toJSONString(trackingBean));
        marker.setExtraInfo(bundle);

        return marker;
    }

    /**
     * Alarm markers keep the icon's default anchor and are not rotated; the full alarm bean goes
     * into the extra info.
     */
    public static Marker addAlarmDetailMarker(MapView mapView, AlarmDetailBean alarmDetailBean) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_alarm_position);
        LatLng point = MarkerUtil.getAlarmLatLngFromBean(alarmDetailBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", JSON.toJSONString(alarmDetailBean));
        marker.setExtraInfo(bundle);
        return marker;
    }



    /**
     * The caller chooses the icon resource; unlike the status-driven overload this one sets no
     * rotation, so the icon keeps its unrotated orientation.
     */
    public static Marker addMarker(MapView mapView, DeviceBean deviceBean, int deviceRes) {

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceRes);
        LatLng point = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 0.5f)//图标位置在中心点
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", JSON.toJSONString(deviceBean));
        marker.setExtraInfo(bundle);

        return marker;
    }

    public static Marker addMarker(MapView mapView, DeviceBean deviceBean) {

        // Same icon rule as the tracking marker, but the status is read directly from DeviceBean.
        int deviceResId = R.mipmap.ic_car_green;
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
        if (deviceBean != null) {
            if (StatusEnum.MOTIONLESS.getValue() == deviceBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_blue;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.OFFLINE.getValue() == deviceBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_grey;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.SLEEEP.getValue() == deviceBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_yellow;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            }
        }
        LatLng point = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 0.5f)//图标位置在中心点
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        // A null course leaves the rotation at 0 instead of failing on unboxing; otherwise the
        // negated course is used, e.g. course 45 gives -45.
        float rotate = 0;
        if (deviceBean.getCourse() != null) {
            rotate = -deviceBean.getCourse();
        }
        marker.setRotate(rotate);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", JSON.toJSONString(deviceBean));
        marker.setExtraInfo(bundle);

        return marker;
    }

    /**
     * Mirrors the DeviceBean overload for cluster items: status-based icon, null-safe negated
     * course, JSON of the item under "info".
     */
    public static Marker addMarker(MapView mapView, ClusterItemBean clusterItemBean) {

        int deviceResId = R.mipmap.ic_car_green;
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
        if (clusterItemBean != null) {
            if (StatusEnum.MOTIONLESS.getValue() == clusterItemBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_blue;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.OFFLINE.getValue() == clusterItemBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_grey;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            } else if (StatusEnum.SLEEEP.getValue() == clusterItemBean.getStatus()) {
                deviceResId = R.mipmap.ic_car_yellow;
                bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
            }
        }
        LatLng point = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 0.5f)//图标位置在中心点
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        float rotate = 0;
        if (clusterItemBean.getCourse() != null) {
            rotate = -clusterItemBean.getCourse();
        }
        marker.setRotate(rotate);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", JSON.toJSONString(clusterItemBean));
        marker.setExtraInfo(bundle);

        return marker;
    }

    /**
     * A general marker for replay screens: the caller gives the point, icon and anchor, and no
     * extra info is set.
     */
    public static Marker addReplayMarker(MapView mapView, LatLng point, int deviceRes, float anchorX, float anchorY) {

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceRes);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(anchorX, anchorY)
                .position(point);

        return (Marker) mapView.getMap().addOverlay(markerOptions);
    }


    /**
     * Adds a Text overlay rather than a marker; the device bean supplies only the position, while
     * the text and font size are fixed.
     */
    public static Text addInfoWindow(MapView mapView, DeviceBean deviceBean) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
        LatLng point = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
        OverlayOptions markerOptions = new TextOptions().text("123").fontSize(100).position(point);

        return (Text) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * Reads the "latitude" and "longitude" keys used by updateMarker, addMarker,
     * addUserPositionMarker and updateUserLocationCircle.
     */
    public static LatLng getLatLngFromOption(ReadableMap readableMap) {
        double lat = readableMap.getDouble("latitude");
        double lng = readableMap.getDouble("longitude");
        return new LatLng(lat, lng);
    }

    /**
     * 根据AlarmDetailBean获取LatLng
     *
     * @param alarmDetailBean
     * @return
     */
    public static LatLng getAlarmLatLngFromBean(AlarmDetailBean alarmDetailBean) {
        // Each coordinate goes through Double.valueOf before being unboxed into the LatLng
        // constructor; the same pattern is used for tracking, device, cluster, status, replay and
        // stay beans.
        Double lat = Double.valueOf(alarmDetailBean.getLat());
        Double lng = Double.valueOf(alarmDetailBean.getLng());
        return new LatLng(lat, lng);
    }

    public static LatLng getTrackingDeviceLatLngFromBean(TrackingBean trackingBean) {
        // The tracking bean must have a non-null DeviceStatusBean, since both coordinates come
        // from it.
        Double lat = Double.valueOf(trackingBean.getDeviceStatusBean().getLat());
        Double lng = Double.valueOf(trackingBean.getDeviceStatusBean().getLng());
        return new LatLng(lat, lng);
    }

    /**
     * 根据DeviceBean获取LatLng
     *
     * @param deviceBean
     * @return
     */
    public static LatLng getLatLngFromDeviceBean(DeviceBean deviceBean) {
        Double lat = Double.valueOf(deviceBean.getLat());
        Double lng = Double.valueOf(deviceBean.getLng());
        return new LatLng(lat, lng);
    }

    /**
     * 根据ClusterItemBean获取LatLng
     *
     * @param clusterItemBean
     * @return
     */
    public static LatLng getLatLngFromClusterItemBean(ClusterItemBean clusterItemBean) {
        Double lat = Double.valueOf(clusterItemBean.getLat());
        Double lng = Double.valueOf(clusterItemBean.getLng());
        return new LatLng(lat, lng);
    }

    public static LatLng getLatLngFromDeviceStatusBean(DeviceStatusBean deviceStatusBean) {
        Double lat = Double.valueOf(deviceStatusBean.getLat());
        Double lng = Double.valueOf(deviceStatusBean.getLng());
        return new LatLng(lat, lng);
    }

    /**
     * 根据FenceBean的中心点获取LatLng
     *
     * @param fenceBean
     * @return
     */
    public static LatLng getLatLngFromFenceBean(FenceBean fenceBean) {
        // The getters' results are held as Double and unboxed by the LatLng constructor, so a null
        // lat or lng throws NullPointerException here; the polygon, edit-fence and LocalTion
        // helpers behave the same way.
        Double lat = fenceBean.getLat();
        Double lng = fenceBean.getLng();
        return new LatLng(lat, lng);
    }

    /**
     * 根据PolygonBean获取LatLng
     *
     * @param polygonBean
     * @return
     */
    public static LatLng getLatLngFromPolygonBean(PolygonBean polygonBean) {
        Double lat = polygonBean.getLat();
        Double lng = polygonBean.getLng();
        return new LatLng(lat, lng);

    }

    /**
     * 根据EditFence获取LatLng
     *
     * @param editFence
     * @return
     */
    public static LatLng getLatLngFromEditFence(EditFence editFence) {
        Double lat = editFence.getLat();
        Double lng = editFence.getLng();
        return new LatLng(lat, lng);

    }

    /**
     * 根据LocalTion获取LatLng
     * @param localTion
     * @return
     */
    public static LatLng getLatLngFromLocalTion(LocalTion localTion) {
        Double lat = localTion.getLat();
        Double lng = localTion.getLng();
        return new LatLng(lat, lng);

    }


    //计算斜率
    public static double getSlope(LatLng startPoint, LatLng endPoint) {
        // Equal longitudes would divide by zero, so Double.MAX_VALUE is returned as a sentinel
        // that getAngle checks for north/south moves.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        // Slope is the latitude change per unit of longitude change; from (0,0) to lat 2, lng 1 it
        // is 2.
        return (endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude);

    }


    public static double getAngle(LatLng startPoint, LatLng endPoint) {
        // Gives a heading in degrees from start to end, measured from north: a due-north move
        // gives 0 and due-south gives 180.
        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // Holds the quadrant correction for the atan result; it stays 0 for eastward moves.
        float deltaAngle = 0;
        // 180 is added only for westward moves. That brings atan's (-90, 90) result into the left
        // half.
        if (endPoint.longitude < startPoint.longitude) {
            deltaAngle = 180;
        }
        double radians = Math.atan(slope);
        // atan gives degrees in (-90, 90), then 90 is subtracted. Eastward from (0,0) to lat 1,
        // lng 1: slope 1, 45 - 90 = -45. Westward to lat 1, lng -1: slope -1, -45 + 180 - 90 = 45.
        return 180 * (radians / Math.PI) + deltaAngle - 90;
    }

    public static double getDistance(LatLng startPoint, LatLng endPoint) {
        // Delegates to the Baidu SDK's DistanceUtil, which returns the distance in metres.
        return DistanceUtil.getDistance(startPoint, endPoint);
    }

    /**
     * 更新用户位置的圆形
     * @param circle
     * @param readableMap
     */
    public static void updateUserLocationCircle(Circle circle, ReadableMap readableMap) {
        // The centre comes from the same "latitude"/"longitude" keys, and the radius is read as an
        // int from the "radius" key.
        circle.setCenter(getLatLngFromOption(readableMap));
        circle.setRadius(readableMap.getInt("radius"));
    }

    public static LatLng getLatLngFromReplayDeviceBean(ReplayDeviceBean replayDeviceBean) {
        Double lat = Double.valueOf(replayDeviceBean.getLat());
        Double lng = Double.valueOf(replayDeviceBean.getLng());
        return new LatLng(lat, lng);
    }

    public static LatLng getLatLngFromStayBean(StayBean stayBean) {
        Double lat = Double.valueOf(stayBean.getLat());
        Double lng = Double.valueOf(stayBean.getLng());
        return new LatLng(lat, lng);
    }


    /**
     * 添加停留点的Marker -- 根据两个ReplayDeviceBean
     *
     * @param mapView
     * @param currentReplayDeviceBean
     * @param firstReplayDeviceBean
     * @return
     */
    public static Marker addStayMarker(MapView mapView, ReplayDeviceBean currentReplayDeviceBean, ReplayDeviceBean firstReplayDeviceBean) {
        // The stay icon is anchored at its bottom centre and given zIndex 100, so it draws above
        // overlays with a lower z-index.
        int deviceResId = R.mipmap.ic_replay_stay;
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(deviceResId);
        // The marker is placed where the stay began, at the first bean's point, not at the current
        // one.
        LatLng point = MarkerUtil.getLatLngFromReplayDeviceBean(firstReplayDeviceBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 1f)//图标底部中心对准坐标点
                .zIndex(100)
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        Bundle bundle = new Bundle();
        StayBean stayBean = new StayBean();
        stayBean.setIndex(firstReplayDeviceBean.getIndex());
        // Both GPS times are boxed Longs, so a null on either bean throws on unboxing in the
        // subtraction.
        Long firstTime = firstReplayDeviceBean.getGpsTime();
        Long currentTime = currentReplayDeviceBean.getGpsTime();

        // The millisecond difference becomes whole seconds, the unit getFormattedTime expects;
        // e.g. 125500 ms gives 125.
        Long stayTime = (currentTime - firstTime) / 1000;

        // The value goes through its decimal string, so a seconds count outside int range fails
        // with NumberFormatException.
        stayBean.setStayTime(Integer.valueOf(String.valueOf(stayTime)));
        stayBean.setStayFirstTime(firstTime);
        stayBean.setStayEndTime(currentTime);
        // The stored coordinates, like the marker position and the index, are those of the first
        // bean in the stay.
        stayBean.setLat(firstReplayDeviceBean.getLat());
        stayBean.setLng(firstReplayDeviceBean.getLng());
        bundle.putSerializable("info", JSON.toJSONString(stayBean));
        marker.setExtraInfo(bundle);
        return marker;
    }

    /**
     * 根据StayBean添加停留点的Marker
     *
     * @param mapView
     * @param stayBean
     * @return
     */
    public static Marker addStayMarker(MapView mapView, StayBean stayBean) {
        // Rebuilds a stay marker from an existing StayBean with the same icon and bottom-centre
        // anchor, but without the zIndex of the two-bean overload.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_replay_stay);
        LatLng point = MarkerUtil.getLatLngFromStayBean(stayBean);
        OverlayOptions markerOptions = new MarkerOptions()
                .icon(bitmap)
                .flat(true)
                .anchor(0.5f, 1f)//图标底部中心对准坐标点
                .position(point);
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);

        Bundle bundle = new Bundle();
        bundle.putSerializable("info", JSON.toJSONString(stayBean));
        marker.setExtraInfo(bundle);

        return marker;
    }

}
