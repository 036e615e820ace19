/*
 * Backs a React Native map component with a Baidu MapView: the @ReactProp setters turn JS props
 * into map settings, markers, info windows, polylines, circles and polygons, and map listeners
 * send user actions back to JS as events. Incoming maps and arrays go through DataAdaptor into
 * beans, MarkerUtil turns beans into positions and markers, and the text utility classes fill the
 * popup layouts. Overlay handles kept in fields let a later prop remove or move what an earlier
 * one drew. Device markers are kept per IMEI, and above 50 devices the cluster manager takes over
 * drawing them. Every event leaves through sendEvent as one topChange event whose type field
 * carries the event name.
 */
package com.map.baidu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.map.baidu.domain.AlarmDetailBean;
import com.map.baidu.domain.ClusterItemBean;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.domain.EditFence;
import com.map.baidu.domain.FenceBean;
import com.map.baidu.domain.InfoTypeEnum;
import com.map.baidu.domain.MyItem;
import com.map.baidu.domain.PolygonBean;
import com.map.baidu.domain.ReplayDeviceBean;
import com.map.baidu.domain.StatusEnum;
import com.map.baidu.domain.StayBean;
import com.map.baidu.domain.TrackingBean;
import com.map.baidu.util.AlarmTextViewUtil;
import com.map.baidu.util.DataAdaptor;
import com.map.baidu.util.MarkerUtil;
import com.map.baidu.util.StayTextViewUtil;
import com.map.baidu.util.TrackingTextViewUtil;
import com.valrevel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native keeps a single instance of a view manager, so every field below is shared by all
 * map views it creates, and mReactContext and mClusterManager follow the most recently created
 * view.
 */
public class BaiduMapViewManager extends ViewGroupManager<MapView> {
    /**
     * Name the JS side passes to requireNativeComponent to obtain this view.
     */
    private static final String REACT_CLASS = "RCTBaiduMapView";

    // 回放
    private Marker replayMarker = null;
    /**
     * Circle or polygon drawn by either the fenceBean or the editFence prop; both setters remove
     * it before drawing, so showing one fence takes the other off the map.
     */
    private Overlay fenceOverlay = null;
    private List<Overlay> fenceOverlayList = new ArrayList<>(0);
    /**
     * Polygon drawn by the polyonList prop, held apart from fenceOverlay so polygon editing and
     * the fence props each remove only their own shape.
     */
    private Overlay fenceOverlayPolygon = null;

    /**
     * Updated in place by setUserLocation while present; setMarkers removes it and sets it back to
     * null.
     */
    private Marker userLocationMarker = null;
    private Circle userLocationCircle = null;
    /**
     * One single-entry map per device, IMEI to marker. Lookups scan the whole list, and with a
     * repeated IMEI the last matching entry is the one setMarker uses.
     */
    private List<Map<String, Marker>> deviceMarkerList = new ArrayList<>();

    /**
     * Start of the motionless run being measured while setReplayData walks the replay points; null
     * means no stay is open.
     */
    private ReplayDeviceBean firstStayPointData = null;
    /**
     * Stay markers from the latest replay, searched by the index stored in their extra info when
     * stayPointData arrives.
     */
    private List<Marker> stayMarkers = new ArrayList<>();
    /**
     * Vertex markers drawn by the polyonList prop, removed from the map at the start of the next
     * call.
     */
    private List<Marker> polygonMarkerList = new ArrayList<>();

    /**
     * Centre marker of the fence drawn by editFence.
     */
    private Marker fenceMarker = null;
    /**
     * Centre marker of a circular fence drawn by fenceBean.
     */
    private Marker circleFenceMarker = null;

    private RoutePlanSearch mSearch = null;
    /**
     * Size of the last non-empty markers array; a value above 50 switches setMarker and the
     * cluster handler to clustered behaviour.
     */
    private Integer deviceCount = 0;
    /**
     * Set in createViewInstance; sendEvent and the text utility calls read it.
     */
    private ThemedReactContext mReactContext;

    /**
     * The Baidu SDK must be initialized with a context before a MapView is created;
     * createViewInstance does not do this itself, so the caller has to.
     */
    public void initSDK(Context context) {
        SDKInitializer.initialize(context);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Builds the MapView, binds a new cluster manager to its map, locks the camera gestures and
     * attaches every listener before returning the view to React.
     */
    @Override
    public MapView createViewInstance(ThemedReactContext context) {
        this.mReactContext = context;
        MapView mapView = new MapView(context);
        // The cluster manager gets this view's map plus the handler and message code declared at
        // the end of the class, so its messages reach handleMessage below.
        mClusterManager = new ClusterManager<>(context, mapView.getMap());
        mClusterManager.setHandler(handler, MAP_STATUS_CHANGE, mapView);
        // Tilt and rotation gestures are turned off; the zoom, target and overlook sent in events
        // then change only by pinch, pan or code.
        mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        // Must run after the cluster manager exists, because setListeners hands mClusterManager to
        // the map as a marker click listener.
        setListeners(mapView);
        return mapView;
    }


    /**
     * 路况
     *
     * @param mapView
     * @param enabled
     */
    @ReactProp(name = "trafficEnabled")
    public void setTrafficEnabled(MapView mapView, boolean enabled) {
        mapView.getMap().setTrafficEnabled(enabled);
    }

    /**
     * 百度缩放按钮
     */
    @ReactProp(name = "zoomControlsEnabled")
    public void setZoomControlsEnabled(MapView mapView, boolean enabled) {
        mapView.showZoomControls(false);

    }

    /**
     * 热力图
     *
     * @param mapView
     * @param enabled
     */
    @ReactProp(name = "baiduHeatMapEnabled")
    public void setBaiduHeatMapEnabled(MapView mapView, boolean enabled) {
        mapView.getMap().setBaiduHeatMapEnabled(enabled);
    }

    /**
     * 卫星图
     *
     * @param mapView
     * @param mapType
     */
    @ReactProp(name = "mapType")
    public void setMapType(MapView mapView, int mapType) {
        // The int goes straight to the SDK, so JS has to send the SDK's own map-type constant
        // values.
        mapView.getMap().setMapType(mapType);
    }

    /**
     * 放大/缩小
     */
    @ReactProp(name = "zoom")
    public void setZoom(MapView mapView, float zoom) {
        // Changes only the zoom and applies it at once, without animation.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(zoom).build()
        );
        mapView.getMap().setMapStatus(statusUpdate);
    }

    /**
     * 中心点
     */
    @ReactProp(name = "center")
    public void setCenter(MapView mapView, ReadableMap center) {
        // A null prop, as when JS drops it, leaves the map where it is; a non-null one moves there
        // with animation, unlike setZoom.
        if (center != null) {
            double lat = center.getDouble("latitude");
            double lng = center.getDouble("longitude");
            LatLng ll = new LatLng(lat, lng);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(ll).build()
            );
            mapView.getMap().animateMapStatus(statusUpdate);
        }
    }

    /**
     * 地图显示中国
     */
    @ReactProp(name = "chinaCenter")
    public void setChinaCenter(MapView mapView, boolean enabled) {
        // Only a true value acts, zooming out to level 6 with animation; false leaves the map
        // untouched.
        if (enabled) {
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(6f).build()
            );
            mapView.getMap().animateMapStatus(statusUpdate);
        }
    }

    @ReactProp(name = "userLocation")
    public void setUserLocation(MapView mapView, ReadableMap userPositionOption) {
        // Reuses the existing marker, so repeated updates move it instead of stacking new ones.
        // Every non-null update also reopens the title popup and jumps to zoom 18 on the new
        // position.
        if (userPositionOption != null) {
            if (userLocationMarker != null) {
                MarkerUtil.updateMarker(userLocationMarker, userPositionOption);
            } else {
                userLocationMarker = MarkerUtil.addUserPositionMarker(mapView, userPositionOption);
            }
            LatLng ll = MarkerUtil.getLatLngFromOption(userPositionOption);
            this.showUserPositionInfoWindow(mapView, ll, userPositionOption.getString("title"));
            this.panToCenter(mapView, ll, 18.0f);
        }
    }

    /**
     * Builds a circle of the option's radius, in metres as the SDK takes it, around the user
     * position, using one translucent ARGB colour for both fill and edge, and returns the overlay
     * to the caller.
     */
    private Circle addUserPositionCircle(MapView mapView, ReadableMap userPositionOption) {
        LatLng ll = MarkerUtil.getLatLngFromOption(userPositionOption);
        CircleOptions circleOpts = new CircleOptions()
                .fillColor(0x336495ED)
                .center(ll)
                .stroke(new Stroke(1, 0x336495ED))
                .radius(userPositionOption.getInt("radius"));
        return (Circle) mapView.getMap().addOverlay(circleOpts);
    }

    /**
     * Sets target and zoom in one status update applied at once; callers pass the current zoom
     * when they only want to move the centre.
     */
    private void panToCenter(MapView mapView, LatLng ll, float zoom) {
        MapStatusUpdate inOpt = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(ll).zoom(zoom).build());
        mapView.getMap().setMapStatus(inOpt);
    }

    private void showUserPositionInfoWindow(MapView mapView, LatLng ll, String title) {
        //定义用于显示该InfoWindow的View
        Context context = mapView.getContext();
        // A plain TextView on the popup background, rendered to a bitmap by fromView below; the
        // info window shows that bitmap, not a live view.
        TextView location = new TextView(context);
        location.setBackgroundResource(R.mipmap.ic_user_position_popup);
        location.setTextColor(Color.BLACK);
        location.setTextSize(17.0f);
        location.setText(title);
        location.setGravity(Gravity.CENTER);
        location.setVisibility(View.GONE);
        BitmapDescriptor bitmapUser = BitmapDescriptorFactory.fromResource(R.mipmap.ic_user_position);
        // The negative offset of the user icon's height lifts the popup above the marker image
        // instead of drawing it on top of it.
        int yOffset = -bitmapUser.getBitmap().getHeight();
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(location),
                ll, yOffset, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * 选中设备，更新其标记并显示选中图标
     *
     * @param mapView
     * @param markerOption
     */
    @ReactProp(name = "marker")
    public void setMarker(MapView mapView, ReadableMap markerOption) {
        // A null selection hides the current info window, which is how JS clears the selected
        // device.
        if (markerOption == null) {
            mapView.getMap().hideInfoWindow();
            return;
        }
        Marker marker = null;
        boolean found = false;
        // Above 50 devices setMarkers drew clusters, so the selection is read as a cluster item;
        // only an item flagged as chosen is acted on, and any other leaves the map unchanged.
        if (deviceCount > 50) {
            // 聚合模式
            ClusterItemBean clusterItemBean = DataAdaptor.convertToClusterItemBean(DataAdaptor.convertToTrackingBean(markerOption));
            if (clusterItemBean.getIsChoose()) {
                LatLng latLng = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
                new MyItem(latLng, clusterItemBean);
                // After re-clustering, both marker collections of the cluster manager are cleared
                // and any open popup hidden, so the chosen device is shown through its own marker
                // in deviceMarkerList.
                mClusterManager.cluster();
                mClusterManager.getMarkerCollection().clear();
                mClusterManager.getClusterMarkerCollection().clear();
                mapView.getMap().hideInfoWindow();
                // The loop does not stop at a hit, so if an IMEI appears twice the later entry is
                // the one updated.
                for (Map<String, Marker> deviceMarkerMap : deviceMarkerList) {
                    if (deviceMarkerMap.containsKey(clusterItemBean.getImei())) {
                        marker = deviceMarkerMap.get(clusterItemBean.getImei());
                        found = true;
                    }
                }
                // An existing marker is changed in place: icon by status, position, centred
                // anchor, rotation from the negated course, and a new info JSON that the marker
                // click listener later parses for its infoType.
                if (found) {
                    // 按设备状态选择图标
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_green);
                    if (clusterItemBean != null) {
                        if (StatusEnum.MOTIONLESS.getValue() == clusterItemBean.getStatus()) {
                            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_blue);
                        } else if (StatusEnum.OFFLINE.getValue() == clusterItemBean.getStatus()) {
                            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_grey);
                        } else if (StatusEnum.SLEEEP.getValue() == clusterItemBean.getStatus()) {
                            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_yellow);
                        }
                    }
                    LatLng position = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
                    marker.setIcon(bitmap);
                    marker.setPosition(position);
                    marker.setAnchor(0.5f, 0.5f);
                    marker.setRotate(-clusterItemBean.getCourse());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", JSON.toJSONString(clusterItemBean));
                    marker.setExtraInfo(bundle);
                } else {
                    // A device not yet drawn gets a new marker, the map is zoomed to 16 and the
                    // marker is recorded under its IMEI so the next selection updates it.
                    Marker newMarker = MarkerUtil.addMarker(mapView, clusterItemBean);
                    Map<String, Marker> deviceMarkerMap = new HashMap<>(1);
                    deviceMarkerMap.put(clusterItemBean.getImei(), newMarker);
                    MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder().zoom(16f).build()
                    );
                    mapView.getMap().setMapStatus(zoomUpdate);
                    deviceMarkerList.add(deviceMarkerMap);
                }
                // Centres on the device without giving a zoom in the builder.
                LatLng center = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(center).build()
                );
                mapView.getMap().setMapStatus(statusUpdate);
                // The selected-icon popup appears only at zoom 16 or closer, which the new-marker
                // branch aims for by zooming to 16 first.
                if (mapView.getMap().getMapStatus().zoom >= 16f) {
                    showMarkerInfo(mapView, clusterItemBean);
                }
            }
        } else {
            // Below the threshold the prop is turned into a DeviceBean, the same bean type
            // setMarkers builds these markers from, and looked up by its IMEI.
            TrackingBean trackingBean = DataAdaptor.convertToTrackingBean(markerOption);
            DeviceBean deviceBean = DataAdaptor.convertToDeviceBean(trackingBean);
            for (Map<String, Marker> deviceMarkerMap : deviceMarkerList) {
                if (deviceMarkerMap.containsKey(deviceBean.getImei())) {
                    marker = deviceMarkerMap.get(deviceBean.getImei());
                    found = true;
                }
            }
            if (found) {
                // 按设备状态选择图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_green);
                if (deviceBean != null) {
                    if (StatusEnum.MOTIONLESS.getValue() == deviceBean.getStatus()) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_blue);
                    } else if (StatusEnum.OFFLINE.getValue() == deviceBean.getStatus()) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_grey);
                    } else if (StatusEnum.SLEEEP.getValue() == deviceBean.getStatus()) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_yellow);
                    }
                }
                LatLng position = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
                marker.setIcon(bitmap);
                marker.setPosition(position);
                marker.setAnchor(0.5f, 0.5f);
                marker.setRotate(-deviceBean.getCourse());
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", JSON.toJSONString(deviceBean));
                marker.setExtraInfo(bundle);
            } else {
                // Unlike the cluster branch, adding a missing marker here leaves the zoom alone.
                Marker newMarker = MarkerUtil.addMarker(mapView, deviceBean);
                Map<String, Marker> deviceMarkerMap = new HashMap<>(1);
                deviceMarkerMap.put(deviceBean.getImei(), newMarker);
                deviceMarkerList.add(deviceMarkerMap);
            }
            // Re-centres at the current zoom, then shows the selected icon with no zoom condition,
            // unlike the cluster branch.
            LatLng center = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
            float zoom = mapView.getMap().getMapStatus().zoom;
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(center).zoom(zoom).build()
            );
            mapView.getMap().setMapStatus(statusUpdate);
            showMarkerInfo(mapView, deviceBean);
        }
    }


    /**
     * 显示位移状态
     *
     * @param mapView
     * @param markerArray
     */
    @ReactProp(name = "markers")
    public void setMarkers(MapView mapView, ReadableArray markerArray) {
        // Each markers prop starts from scratch: every tracked device marker is taken off the map
        // before the list is replaced.
        for (Map<String, Marker> deviceMarkerMap : deviceMarkerList) {
            for (String key : deviceMarkerMap.keySet()) {
                deviceMarkerMap.get(key).remove();
            }
        }
        // The user location marker goes too, so the next userLocation prop adds a fresh one instead
        // of updating the old one.
        deviceMarkerList = new ArrayList<>();
        if (userLocationMarker != null) {
            userLocationMarker.remove();
        }
        userLocationMarker = null;
        //移除全部点
        mClusterManager.clearItems();
        // A null or empty array stops here, after clearing, and leaves deviceCount at its earlier
        // value.
        if (markerArray == null || markerArray.size() == 0) {
            return;
        }
        // Above 50 points the beans are also stored in mClusterItemBeanList, from which the
        // handler rebuilds the cluster items later.
        if (markerArray.size() > 50) {
            //点超过50个，需要显示聚合效果
            List<ClusterItemBean> clusters = DataAdaptor.convertToClusterBeans(markerArray);
            mClusterItemBeanList = clusters;
            deviceCount = clusters.size();
            this.setClusterMarkers(mapView, clusters);
        } else {
            // Re-runs clustering on the item set just emptied by clearItems before plain markers
            // are drawn.
            mClusterManager.cluster();
            List<DeviceBean> deviceBeans = DataAdaptor.convertToDeviceBeans(markerArray);
            deviceCount = deviceBeans.size();
            if (deviceBeans != null && deviceBeans.size() > 0) {
                // The extremes are seeded from the first device, not from zero. Example: devices
                // at (30.1, 120.2) and (30.5, 119.9) give southwest (30.1, 119.9) and northeast
                // (30.5, 120.2), and the map fits that box.
                double minLat = 0;
                double maxLat = 0;
                double minLng = 0;
                double maxLng = 0;
                for (int i = 0; i < deviceBeans.size(); i++) {
                    DeviceBean deviceBean = deviceBeans.get(i);
                    Marker marker = MarkerUtil.addMarker(mapView, deviceBean);
                    LatLng latlng = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
                    Map<String, Marker> deviceMarkerMap = new HashMap<>(1);
                    deviceMarkerMap.put(deviceBean.getImei(), marker);
                    deviceMarkerList.add(deviceMarkerMap);
                    if (i == 0) {
                        minLat = latlng.latitude;
                        maxLat = latlng.latitude;
                        minLng = latlng.longitude;
                        maxLng = latlng.longitude;
                    } else {
                        minLat = Math.min(minLat, latlng.latitude);
                        maxLat = Math.max(maxLat, latlng.latitude);
                        minLng = Math.min(minLng, latlng.longitude);
                        maxLng = Math.max(maxLng, latlng.longitude);
                    }
                }
                LatLng northeast = new LatLng(maxLat, maxLng);
                LatLng southwest = new LatLng(minLat, minLng);
                // Two or more devices fit the bounds; a single device would give a box of zero
                // size, so it is centred at zoom 20 instead.
                if (deviceBeans.size() > 1) {
                    LatLngBounds.Builder build = new LatLngBounds.Builder();
                    build = build.include(northeast);
                    build = build.include(southwest);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(build.build());
                    mapView.getMap().setMapStatus(mapStatusUpdate);
                } else {
                    // 仅仅一个点，设置zoom即可
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder().zoom(20f).target(southwest).build()
                    );
                    mapView.getMap().setMapStatus(statusUpdate);
                }
            }
        }
    }

    /**
     * Wraps each bean with its position as a cluster item, hands them to the cluster manager and
     * lets map status changes drive re-clustering.
     */
    public void setClusterMarkers(MapView mapView, List<ClusterItemBean> clusterBeans) {

        List<MyItem> items = new ArrayList<>();
        for (int i = 0; i < clusterBeans.size(); i++) {
            ClusterItemBean clusterItemBean = clusterBeans.get(i);
            LatLng latLng = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
            items.add(new MyItem(latLng, clusterItemBean));
        }
        mClusterManager.addItems(items);

        //设置地图监听，当地图状态发生改变时，进行点聚合运算
        mapView.getMap().setOnMapStatusChangeListener(mClusterManager);
        // 地图缩放级别显示的比例尺
        float zoom = mapView.getMap().getMapStatus().zoom;
        // Re-applying the current zoom issues a status update, which reaches the cluster manager
        // just registered as the status-change listener.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
        mapView.getMap().setMapStatus(mapStatusUpdate);
        //添加ClusterManager点击事件
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                ClusterItemBean clusterItemBean = item.getClusterItemBean();
                WritableMap event = Arguments.createMap();
                event.putString("imei", clusterItemBean.getImei());
                sendEvent(mapView, "onHomeDeviceClick", event);
                LatLng latLng = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                //设置当前地图展示的比例尺
                mapView.getMap().setMapStatus(mapStatusUpdate);
                showMarkerInfo(mapView, clusterItemBean);
                // 缩放地图
                LatLng//缩放后的地图中心位置
                        ll2 = new LatLng(item.getPosition().latitude, item.getPosition().longitude);
                panToCenter(mapView, ll2, mapView.getMap().getMapStatus().zoom);
                return false;
            }
        });
    }

    /**
     * 当前告警详情
     *
     * @param mapView
     * @param readableMap
     */
    @ReactProp(name = "alarmDetail")
    public void setAlarmDetail(MapView mapView, ReadableMap readableMap) {
        // Each non-null value adds one alarm marker, opens its detail popup and centres at zoom
        // 15; nothing here removes a marker from an earlier value.
        if (readableMap != null) {
            AlarmDetailBean bean = DataAdaptor.convertToAlarmDetailBean(readableMap);
            LatLng latLng = MarkerUtil.getAlarmLatLngFromBean(bean);
            MarkerUtil.addAlarmDetailMarker(mapView, bean);
            this.showAlarmDetail(mapView, bean);
            this.panToCenter(mapView, latLng, 15.0f);
        }
    }

    private void showAlarmDetail(MapView mapView, AlarmDetailBean bean) {
        Context context = mapView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A freshly inflated layout carries no tag, so this branch builds the holder that the
        // lines below fill.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.alarm_detail_layout, null);
        if (linearLayout.getTag() == null) {
            AlarmInfoWindowHolder holder = new AlarmInfoWindowHolder();
            holder.tv_deviceName = linearLayout.findViewById(R.id.deviceName);
            holder.tv_alarmTypeName = linearLayout.findViewById(R.id.alarmTypeName);
            holder.tv_speedIcon = linearLayout.findViewById(R.id.speedIcon);
            holder.tv_alarmTimeIcon = linearLayout.findViewById(R.id.alarmTimeIcon);
            holder.tv_addressIcon = linearLayout.findViewById(R.id.addressIcon);
            holder.tv_speed = linearLayout.findViewById(R.id.speed);
            holder.tv_alarmTime = linearLayout.findViewById(R.id.alarmTime);
            holder.tv_address = linearLayout.findViewById(R.id.address);
            linearLayout.setTag(holder);
        }
        AlarmInfoWindowHolder holder = (AlarmInfoWindowHolder) linearLayout.getTag();
        holder.tv_deviceName.setText(AlarmTextViewUtil.getTitleSpannableString(mReactContext, bean));
        holder.tv_alarmTypeName.setText(AlarmTextViewUtil.getAlarmTypeNameSpannableString(mReactContext, bean));
        holder.tv_speedIcon.setText(AlarmTextViewUtil.getIconSpannableString(mReactContext, R.mipmap.ic_icon_status));
        holder.tv_alarmTimeIcon.setText(AlarmTextViewUtil.getIconSpannableString(mReactContext, R.mipmap.ic_icon_gpstime));
        holder.tv_addressIcon.setText(AlarmTextViewUtil.getIconSpannableString(mReactContext, R.mipmap.ic_icon_address));
        holder.tv_speed.setText(AlarmTextViewUtil.getSpeedSpannableString(mReactContext, bean));
        // The location type, when given, is appended to the speed line rather than given a row of
        // its own.
        if (bean.getLocationType() != null) {
            holder.tv_speed.append(AlarmTextViewUtil.getLocationTypeSpannableString(mReactContext, bean));
        }
        holder.tv_alarmTime.setText(AlarmTextViewUtil.getAlarmTimeSpannableString(mReactContext, bean));
        holder.tv_address.setText(AlarmTextViewUtil.getAddressSpannableString(mReactContext, bean));
        // Lifts the popup by the alarm icon's height so it sits above the marker.
        BitmapDescriptor bitmapUser = BitmapDescriptorFactory.fromResource(R.mipmap.ic_alarm_position);
        int yOffset = -bitmapUser.getBitmap().getHeight();
        LatLng ll = MarkerUtil.getAlarmLatLngFromBean(bean);
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(linearLayout),
                ll, yOffset, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * 在设备位置显示选中图标
     *
     * @param mapView
     * @param bean
     */
    private void showMarkerInfo(MapView mapView, DeviceBean bean) {
        // The info window is just the selected-icon image at the device position with zero offset,
        // so it sits over the device marker; showing it replaces the map's current info window.
        LatLng ll = MarkerUtil.getLatLngFromDeviceBean(bean);

        //定义用于显示该InfoWindow的View
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromResource(R.mipmap.ic_icon_selected),
                ll, 0, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                System.out.println("");
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * Same as the DeviceBean version, with the position taken from a cluster item.
     */
    private void showMarkerInfo(MapView mapView, ClusterItemBean bean) {
        LatLng ll = MarkerUtil.getLatLngFromClusterItemBean(bean);
        //定义用于显示该InfoWindow的View
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromResource(R.mipmap.ic_icon_selected),
                ll, 0, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                System.out.println("");
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * 追踪明细
     *
     * @param mapView
     * @param readableMap
     */
    @ReactProp(name = "trackingData")
    public void setTrackingData(MapView mapView, ReadableMap readableMap) {
        // Clears every overlay on the map, including ones still referenced by fields such as
        // deviceMarkerList or replayMarker, then draws the single tracked device.
        mapView.getMap().clear();
        if (readableMap == null) return;
        TrackingBean bean = DataAdaptor.convertToTrackingBean(readableMap);
        MarkerUtil.addTrackingDeviceMarker(mapView, bean);
        LatLng latLng = MarkerUtil.getTrackingDeviceLatLngFromBean(bean);
        // Moves to the device at the current zoom, then opens its detail popup.
        this.panToCenter(mapView, latLng, mapView.getMap().getMapStatus().zoom);
        this.showTrackingDeviceMarkerInfo(mapView, bean);
    }

    private void showTrackingDeviceMarkerInfo(MapView mapView, TrackingBean bean) {
        Context context = mapView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A freshly inflated layout carries no tag, so this branch builds the holder that the
        // lines below fill.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.tracking_device_layout, null);
        if (linearLayout.getTag() == null) {
            TrackingInfoWindowHolder holder = new TrackingInfoWindowHolder();
            holder.tv_deviceName = linearLayout.findViewById(R.id.deviceName);
            holder.tv_gpsTimeIcon = linearLayout.findViewById(R.id.gpsTimeIcon);
            holder.tv_status = linearLayout.findViewById(R.id.status);
            holder.tv_gpsTime = linearLayout.findViewById(R.id.gpsTime);
            holder.tv_address = linearLayout.findViewById(R.id.address);
            holder.tv_chargeOrAccStatus = linearLayout.findViewById(R.id.chargeOrAccStatus);
            holder.tv_isWireless = linearLayout.findViewById(R.id.isWireless);
            linearLayout.setTag(holder);
        }
        TrackingInfoWindowHolder holder = (TrackingInfoWindowHolder) linearLayout.getTag();
        holder.tv_deviceName.setText(TrackingTextViewUtil.getTitleSpannableString(mReactContext, bean));
        holder.tv_status.setText(TrackingTextViewUtil.getSignalTimeSpannableString(mReactContext, bean));
        holder.tv_address.setText(TrackingTextViewUtil.getAddressSpannableString(mReactContext, bean));
        // The location type, when present, is appended to the address line.
        if (bean.getDeviceStatusBean().getLocationType() != null) {
            holder.tv_address.append(TrackingTextViewUtil.getLocationTypeSpannableString(mReactContext, bean));
        }

        holder.tv_gpsTime.setText(TrackingTextViewUtil.getGpsTimeSpannableString(mReactContext, bean));
        // isWireless 0 shows the ACC status and 1 the charge percentage; null, any other value or
        // a missing sub-value leaves that line as the layout defines it.
        if (bean.getIsWireless() != null) {
            if (bean.getIsWireless() == 0) {
                if (bean.getDeviceStatusBean().getAccStatus() != null) {
                    holder.tv_chargeOrAccStatus.setText(TrackingTextViewUtil.getAccStatusSpannableString(mReactContext, bean));
                }
            } else if (bean.getIsWireless() == 1) {
                if (bean.getDeviceStatusBean().getChargePercentage() != null) {
                    holder.tv_chargeOrAccStatus.setText(TrackingTextViewUtil.getChargeSpannableString(mReactContext, bean));
                }
            }
        }

        // With zero offset the popup is anchored at the device point itself.
        LatLng ll = MarkerUtil.getTrackingDeviceLatLngFromBean(bean);
        //定义用于显示该InfoWindow的View
        int yOffset = 0;
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(linearLayout),
                ll, yOffset, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * 追踪多个设备
     *
     * @param mapView
     * @param trackingDevices
     */
    @ReactProp(name = "trackingDevices")
    public void setTrackingDevices(MapView mapView, ReadableArray trackingDevices) {
        // Clears the whole map, then draws one marker per device and fits them all in view.
        mapView.getMap().clear();
        if (trackingDevices == null) return;
        List<DeviceBean> deviceBeans = DataAdaptor.convertToDeviceBeans(trackingDevices);
        LatLngBounds.Builder build = new LatLngBounds.Builder();
        if (deviceBeans != null && deviceBeans.size() > 0) {
            for (int i = 0; i < deviceBeans.size(); i++) {
                DeviceBean deviceBean = deviceBeans.get(i);
                // Devices missing either coordinate get no marker and do not widen the bounds.
                if (deviceBean.getLat() != null && deviceBean.getLng() != null) {
                    LatLng latlng = MarkerUtil.getLatLngFromDeviceBean(deviceBean);
                    build.include(latlng);
                    MarkerUtil.addMarker(mapView, deviceBean, R.mipmap.ic_launcher);
                }
            }
        }
        // Fits the bounds into an area the size of the view, with animation.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(build.build(), mapView.getWidth(), mapView.getHeight());
        mapView.getMap().animateMapStatus(mapStatusUpdate);
    }

    /**
     * Resets the stay state, clears the map and draws a replay: start, end and moving markers, the
     * track polyline and stay markers for long stops, then centres on the start.
     */
    @ReactProp(name = "replayData")
    public void setReplayData(MapView mapView, ReadableArray replayData) {
        firstStayPointData = null;
        stayMarkers.clear();
        mapView.getMap().clear();
        if (replayData == null) return;
        List<ReplayDeviceBean> replayDeviceBeans = DataAdaptor.convertToReplayDeviceBeans(replayData);
        if (replayDeviceBeans != null && replayDeviceBeans.size() > 0) {
            // With one point, first and last are the same bean, so start and end markers overlap.
            ReplayDeviceBean firstDeviceBean = replayDeviceBeans.get(0);
            ReplayDeviceBean lastDeviceBean = replayDeviceBeans.get(replayDeviceBeans.size() - 1);
            LatLng startLatLng = MarkerUtil.getLatLngFromReplayDeviceBean(firstDeviceBean);
            // Start and end markers use anchor (0.5, 0), the top centre of the image; the replay
            // marker uses (0.5, 1.0), its bottom centre, and is kept in replayMarker for
            // setReplayDataPoint to move.
            LatLng endLatLng = MarkerUtil.getLatLngFromReplayDeviceBean(lastDeviceBean);

            // 封面图的起点
            MarkerUtil.addReplayMarker(mapView, startLatLng, R.mipmap.ic_replay_start_point, 0.5f, 0);
            // 回放图标
            this.replayMarker = MarkerUtil.addReplayMarker(mapView, startLatLng, R.mipmap.ic_replay_marker, 0.5f, 1.0f);
            // 封面图的终点
            MarkerUtil.addReplayMarker(mapView, endLatLng, R.mipmap.ic_replay_end_point, 0.5f, 0f);

            // The polyline and stay detection need at least two points.
            if (replayDeviceBeans.size() > 1) {
                //绘制有个点组成的轨迹
                List<LatLng> replayPoints = new ArrayList<>(replayDeviceBeans.size());
                for (int i = 0; i < replayDeviceBeans.size(); i++) {
                    ReplayDeviceBean replayDeviceBean = replayDeviceBeans.get(i);
                    Integer status = replayDeviceBean.getStatus();
                    Long gpsTime = replayDeviceBean.getGpsTime();
                    // A stay opens at the first MOTIONLESS point and closes at the next
                    // non-MOTIONLESS point or at the last point. Example: moving, motionless at 0
                    // s, motionless at 100 s, moving at 240 s opens at the second point and closes
                    // at the fourth.
                    if (this.firstStayPointData != null) {
                        if (status != StatusEnum.MOTIONLESS.getValue() || i == replayDeviceBeans.size() - 1) {
                            //停止状态下方的时间
                            Long firstTime = firstStayPointData.getGpsTime();
                            // gpsTime is in milliseconds: 240000 minus 0 gives 240 seconds, at
                            // least 180, so a stay marker is drawn from the closing point and the
                            // opening point; a 120-second stop draws none.
                            Long stayTime = (gpsTime - firstTime) / 1000;
                            // 停车超过3分钟，显示停车标记
                            if (stayTime >= 180) {
                                // 需要在界面上画标记
                                Marker stayMarker = MarkerUtil.addStayMarker(mapView, replayDeviceBean, this.firstStayPointData);
                                stayMarkers.add(stayMarker);
                            }
                            // 停留点已经终结
                            this.firstStayPointData = null;
                        }
                    } else {
                        // A point that closes a stay cannot open a new one in the same pass, so
                        // the next motionless point starts it.
                        if (status == StatusEnum.MOTIONLESS.getValue()) {
                            //停止状态下方的时间
                            this.firstStayPointData = replayDeviceBean;
                        }
                    }
                    // 画轨迹也始终是开启的
                    replayPoints.add(MarkerUtil.getLatLngFromReplayDeviceBean(replayDeviceBean));
                }
                // The track runs through every point in order, whatever its status, 10 pixels wide
                // in a translucent ARGB colour.
                OverlayOptions polyline = new PolylineOptions().points(replayPoints).width(10)
                        .color(0xB3F05B48);
                mapView.getMap().addOverlay(polyline);
            }
            //设置地图的中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            // Ends by animating to the start point at zoom 18.
            builder.target(startLatLng);
            builder.zoom(18f);
            //以动画方式更新地图状态
            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Fills the three text rows of the stay layout and shows it as the map's info window above the
     * stay point.
     */
    private void showStayMarkerInfo(MapView mapView, StayBean stayBean) {
        Context context = mapView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.stay_layout, null);
        if (linearLayout.getTag() == null) {
            StayInfoWindowHolder holder = new StayInfoWindowHolder();
            holder.tv_item1 = linearLayout.findViewById(R.id.item1);
            holder.tv_item2 = linearLayout.findViewById(R.id.item2);
            holder.tv_item3 = linearLayout.findViewById(R.id.item3);
            linearLayout.setTag(holder);
        }
        StayInfoWindowHolder holder = (StayInfoWindowHolder) linearLayout.getTag();
        holder.tv_item1.setText(StayTextViewUtil.getItem1SpannableString(mReactContext, stayBean));
        holder.tv_item2.setText(StayTextViewUtil.getItem2SpannableString(mReactContext, stayBean));
        holder.tv_item3.setText(StayTextViewUtil.getItem3SpannableString(mReactContext, stayBean));
        LatLng ll = MarkerUtil.getLatLngFromStayBean(stayBean);
        //定义用于显示该InfoWindow的View
        BitmapDescriptor bitmapStatus = BitmapDescriptorFactory.fromResource(R.mipmap.ic_replay_stay);
        // Lifts the popup by the stay icon's height so it sits above the stay marker.
        int yOffset = -bitmapStatus.getBitmap().getHeight();
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(linearLayout),
                ll, yOffset, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        });
        mapView.getMap().showInfoWindow(mInfoWindow);
    }

    /**
     * 更新停留点并显示其信息
     *
     * @param mapView
     * @param stayData
     */
    @ReactProp(name = "stayPointData")
    public void setStayPointData(MapView mapView, ReadableMap stayData) {
        // JS answers an onStayPointClick event through this prop: the stay marker with the same
        // index is redrawn from the new data and its popup opened.
        if (stayData != null) {
            StayBean bean = DataAdaptor.convertToStayBean(stayData);
            // 找到对应的 marker，并且做相应的更新
            if (stayMarkers != null && stayMarkers.size() > 0) {
                for (Marker marker : stayMarkers) {
                    // Each stay marker's extra info holds a JSON string under info, from which the
                    // index is read.
                    Bundle bundle = marker.getExtraInfo();
                    String info = String.valueOf(bundle.get("info"));
                    JSONObject temp = (JSONObject) JSON.parse(info);
                    Integer index = temp.getInteger("index");
                    if (bean.getIndex().equals(index)) {
                        // 找到相关的点更新数据
                        marker.remove();
                        // List.set keeps the list size, so the for-each iteration goes on, and the
                        // new marker takes the old one's slot.
                        stayMarkers.set(stayMarkers.indexOf(marker), MarkerUtil.addStayMarker(mapView, bean));
                        this.showStayMarkerInfo(mapView, bean);
                    }
                }
            }

        }
    }


    /**
     * 单点回放，实时更新回放图标位置，超出可视区域时移动地图中心点
     *
     * @param mapView
     * @param replayData
     */
    @ReactProp(name = "replayDataPoint")
    public void setReplayDataPoint(MapView mapView, ReadableMap replayData) {
        // Moves the replay marker to each new point and re-centres the map when the point leaves
        // the visible area.
        if (replayData != null) {
            ReplayDeviceBean replayDeviceBean = DataAdaptor.convertToReplayDeviceBean(replayData);
            if (this.replayMarker != null) {
                LatLng latLng = MarkerUtil.getLatLngFromReplayDeviceBean(replayDeviceBean);
                this.replayMarker.setPosition(latLng);
                Point screenPt = mapView.getMap().getMapStatus().targetScreen;
                // targetScreen is the screen point of the map centre; a negative coordinate skips
                // the visibility check.
                if (screenPt.x > -1 && screenPt.y > -1) {
                    // 当前实时位置在可视区域范围之外的时候需要移动地图中心点
                    Point pt = mapView.getMap().getProjection().toScreenLocation(latLng);
                    // The visible box is taken as twice the centre point. Example: centre at (540,
                    // 960) gives x from 0 to 1080 and y from 85 to 1920; a point at (1200, 500) is
                    // outside, so the map centres on it.
                    if (pt.x < 0 || pt.x > screenPt.x * 2 || pt.y < 85 || pt.y > screenPt.y * 2) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latLng);
                        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
            }
        }
    }

    /**
     * Redraws the fence polygon being edited: old shape and vertex markers off, one marker per
     * vertex, and a filled polygon once there are at least three vertices.
     */
    @ReactProp(name = "polyonList")
    public void setPolyonList(MapView mapView, ReadableArray polyonList) {
        if (fenceOverlayPolygon != null) {
            fenceOverlayPolygon.remove();
        }
        if (polygonMarkerList != null && polygonMarkerList.size() > 0) {
            for (Marker marker : polygonMarkerList) {
                marker.remove();
            }
        }
        // A null or empty list returns after the removal, leaving nothing of the edit on the map.
        if (polyonList == null || polyonList.size() <= 0) return;
        List<PolygonBean> polygon = DataAdaptor.convertToPolyonBeans(polyonList);
        // Fewer than three vertices cannot form a polygon, so only their markers are drawn.
        if (polygon == null || polygon.size() < 3) {
            // 非有效数据的情况下只绘制多边形点即可
            for (PolygonBean bean : polygon) {
                Marker marker = MarkerUtil.addEditPolygonBeanMarker(mapView, bean);
                polygonMarkerList.add(marker);
            }
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> points = new ArrayList<>();
        for (PolygonBean bean : polygon) {
            LatLng ll = MarkerUtil.getLatLngFromPolygonBean(bean);
            Marker marker = MarkerUtil.addEditPolygonBeanMarker(mapView, bean);
            polygonMarkerList.add(marker);
            builder.include(ll);
            points.add(ll);
        }

        // Same translucent fill and 3-pixel edge colours as the other fence shapes.
        OverlayOptions options = new PolygonOptions()
                .points(points)
                .stroke(new Stroke(3, 0xB3F05B48))
                .fillColor(0x4DF05B48);
        fenceOverlayPolygon = mapView.getMap().addOverlay(options);
    }


    /**
     * 显示设备对应的电子围栏（圆形或多边形）
     *
     * @param mapView
     * @param fenceBean
     */
    @ReactProp(name = "fenceBean")
    public void setFenceBean(MapView mapView, ReadableMap fenceBean) {
        // Removes the previous circle marker and fence shape before drawing; a null prop just
        // clears them.
        if (circleFenceMarker != null) {
            circleFenceMarker.remove();
        }
        if (fenceOverlay != null) {
            fenceOverlay.remove();
        }
        if (fenceBean == null) return;
        FenceBean bean = DataAdaptor.convertToFenceBean(fenceBean);
        // No polygon list means a circular fence built from centre and radius; otherwise the
        // polygon is drawn.
        if (bean.getPolygon() == null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng latLng = MarkerUtil.getLatLngFromFenceBean(bean);
            this.circleFenceMarker = MarkerUtil.addFenceBeanMarker(mapView, bean);
            int radius = bean.getRadius();
            // 先调整视野
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.include(latLng).build(), radius, radius);
            mapView.getMap().animateMapStatus(mapStatusUpdate);
            // 再调整一下Zoom
            float zoom = mapView.getMap().getMapStatus().zoom;
            // Maps the radius in metres to a zoom level. Example: 300 m gives 17 and 1200 m gives
            // 14; above 2000 m the current zoom is kept.
            if (radius <= 100) {
                zoom = 19;
            } else if (radius <= 200) {
                zoom = 18;
            } else if (radius <= 500) {
                zoom = 17;
            } else if (radius <= 750) {
                zoom = 16;
            } else if (radius <= 1000) {
                zoom = 15;
            } else if (radius <= 1500) {
                zoom = 14;
            } else if (radius <= 2000) {
                zoom = 13;
            }
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(zoom).build()
            );
            mapView.getMap().setMapStatus(statusUpdate);
            //构建圆对象
            CircleOptions mCircleOptions = new CircleOptions()
                    .fillColor(0x4DF05B48)
                    .center(latLng)
                    .stroke(new Stroke(3, 0xB3F05B48))
                    .radius(radius);
            //在地图上添加圆
            this.fenceOverlay = mapView.getMap().addOverlay(mCircleOptions);
        } else {
            // The list is copied before use; an empty polygon returns with the old fence already
            // removed.
            List<PolygonBean> polygon = new ArrayList<>(bean.getPolygon());
            if (polygon == null || polygon.size() <= 0) return;
            List<LatLng> points = new ArrayList<>();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (PolygonBean polygonBean : polygon) {
                LatLng ll = MarkerUtil.getLatLngFromPolygonBean(polygonBean);
                builder = builder.include(ll);
                points.add(ll);
            }
            // Fits all vertices into an area the size of the view, with animation.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(), mapView.getHeight());
            mapView.getMap().animateMapStatus(mapStatusUpdate);
            OverlayOptions options = new PolygonOptions()
                    .points(points)
                    .stroke(new Stroke(3, 0xB3F05B48))
                    .fillColor(0x4DF05B48);
            fenceOverlay = mapView.getMap().addOverlay(options);
        }
    }

    @ReactProp(name = "localTion")
    public void setLocalTion(MapView mapView, ReadableMap location) {
        // Each non-null value adds one marker and keeps no handle, so only a call that clears the
        // whole map removes them.
        if (location != null) {
            MarkerUtil.addLocalTionMarker(mapView, DataAdaptor.convertTolocalTion(location));
        }
    }

    /**
     * 单纯用于电子围栏编辑
     *
     * @param mapView
     * @param fenceBean
     */
    @ReactProp(name = "editFence")
    public void setEditFence(MapView mapView, ReadableMap fenceBean) {
        // Draws a circular fence being edited, clearing the last editFence marker and whatever
        // fence shape fenceOverlay holds, including one from fenceBean.
        if (fenceOverlay != null) {
            fenceOverlay.remove();
        }
        if (fenceMarker != null) {
            fenceMarker.remove();
        }
        if (fenceBean == null) return;
        EditFence editFence = DataAdaptor.convertToEditFence(fenceBean);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng latLng = MarkerUtil.getLatLngFromEditFence(editFence);
        this.fenceMarker = MarkerUtil.addEditFenceMarker(mapView, editFence);
        int radius = editFence.getRadius();
        // 先调整视野
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.include(latLng).build(), radius, radius);
        mapView.getMap().animateMapStatus(mapStatusUpdate);
        // 再调整一下Zoom
        float zoom = mapView.getMap().getMapStatus().zoom;
        // Same radius-to-zoom table as in setFenceBean, applied after the one-point bounds fit.
        if (radius <= 100) {
            zoom = 19;
        } else if (radius <= 200) {
            zoom = 18;
        } else if (radius <= 500) {
            zoom = 17;
        } else if (radius <= 750) {
            zoom = 16;
        } else if (radius <= 1000) {
            zoom = 15;
        } else if (radius <= 1500) {
            zoom = 14;
        } else if (radius <= 2000) {
            zoom = 13;
        }
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(zoom).build()
        );
        // The circle is added after the zoom change and stored in fenceOverlay for the next fence
        // prop to remove.
        mapView.getMap().setMapStatus(statusUpdate);
        //构建圆对象
        CircleOptions mCircleOptions = new CircleOptions()
                .fillColor(0x4DF05B48)
                .center(latLng)
                .stroke(new Stroke(3, 0xB3F05B48))
                .radius(radius);
        //在地图上添加圆
        this.fenceOverlay = mapView.getMap().addOverlay(mCircleOptions);
    }

    /**
     * 地图行为监听，
     *
     * @param mapView
     */
    private void setListeners(MapView mapView) {
        // Registers every map callback once per view; each handler turns an SDK callback into a
        // sendEvent call or a popup change.
        BaiduMap map = mapView.getMap();
        // The TextView is made once and survives later calls.
        if (mMarkerText == null) {
            mMarkerText = new TextView(mapView.getContext());
            mMarkerText.setBackgroundResource(R.mipmap.ic_launcher);
            mMarkerText.setPadding(32, 32, 32, 32);
        }

        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // Packs the map status target, zoom and overlook into a map.
            private WritableMap getEventParams(MapStatus mapStatus) {
                WritableMap event = Arguments.createMap();

                WritableMap target = Arguments.createMap();
                target.putDouble("latitude", mapStatus.target.latitude);
                target.putDouble("longitude", mapStatus.target.longitude);

                event.putMap("target", target);
                event.putDouble("zoom", mapStatus.zoom);
                event.putDouble("overlook", mapStatus.overlook);

                return event;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // When a pan or zoom ends, JS receives the zoom level plus the new centre latitude
                // and longitude.
                WritableMap event = getMapVisualLatLng(mapView);
                event.putDouble("lat", mapStatus.target.latitude);
                event.putDouble("lng", mapStatus.target.longitude);
                if (event != null) {
                    sendEvent(mapView, "onMapRegionDidChange", event);

                }
            }
        });


        map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The scale control is hidden once loading ends, and JS gets the starting zoom
                // level.
                mapView.showScaleControl(false);

                WritableMap event = getMapVisualLatLng(mapView);
                if (event != null) {
                    sendEvent(mapView, "onMapDidLoaded", event);

                }
            }
        });

        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // A tap on empty map hides any popup, clearing the selection, before the tap
                // position is sent with isMapClick set.
                mapView.getMap().hideInfoWindow();

                WritableMap event = Arguments.createMap();
                event.putBoolean("isMapClick", true);
                event.putDouble("lat", latLng.latitude);
                event.putDouble("lng", latLng.longitude);

                sendEvent(mapView, "onMapClick", event);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                WritableMap event = Arguments.createMap();
                event.putString("name", mapPoi.getName());
                event.putString("uid", mapPoi.getUid());
                event.putDouble("latitude", mapPoi.getPosition().latitude);
                event.putDouble("longitude", mapPoi.getPosition().longitude);

                sendEvent(mapView, "onMapPoiClick", event);
                // Returning true marks the POI tap as handled after its name, uid and position are
                // sent.
                return true;
            }
        });

        map.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {
                WritableMap event = Arguments.createMap();

                event.putDouble("latitude", latLng.latitude);
                event.putDouble("longitude", latLng.longitude);

                sendEvent(mapView, "onMapDoubleClick", event);
            }
        });

        map.setOnMarkerClickListener(mClusterManager);
        // Marker taps are routed by title: a titled marker is the user position marker, an
        // untitled one is identified by the infoType in its extra-info JSON.
        map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String title = marker.getTitle();
                if (title == null) {
                    if (marker.getExtraInfo() != null) {
                        Bundle bundle = marker.getExtraInfo();
                        JSONObject temp = (JSONObject) JSON.parse(String.valueOf(bundle.get("info")));
                        Integer infoType = temp.getInteger("infoType");
                        // Alarm detail markers and markers with no infoType do nothing on tap.
                        if (infoType != null && infoType != InfoTypeEnum.ALARM_DETAIL.getValue()) {
                            if (infoType == InfoTypeEnum.HOME.getValue()) {
                                // 首页
                                DeviceBean bean = JSON.toJavaObject(temp, DeviceBean.class);
                                WritableMap event = Arguments.createMap();
                                event.putString("imei", bean.getImei());
                                sendEvent(mapView, "onHomeDeviceClick", event);
                                LatLng latLng = MarkerUtil.getLatLngFromDeviceBean(bean);
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                                //设置当前地图展示的比例尺
                                mapView.getMap().setMapStatus(mapStatusUpdate);
                                showMarkerInfo(mapView, bean);
                                // 缩放地图
                                LatLng//缩放后的地图中心位置
                                        ll2 = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                                panToCenter(mapView, ll2, mapView.getMap().getMapStatus().zoom);
                            } else if (infoType == InfoTypeEnum.TRACKING.getValue()) {
                                // 实时追踪
                                TrackingBean bean = JSON.toJavaObject(temp, TrackingBean.class);
                                // A tracking marker tap reopens the tracking detail popup and pans
                                // to the marker at the current zoom.
                                showTrackingDeviceMarkerInfo(mapView, bean);
                                // 缩放地图
                                LatLng//缩放后的地图中心位置
                                        ll2 = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                                panToCenter(mapView, ll2, mapView.getMap().getMapStatus().zoom);
                            } else if (infoType == InfoTypeEnum.REPLAY_STAY.getValue()) {
                                // 轨迹回放，停留点
                                StayBean bean = JSON.toJavaObject(temp, StayBean.class);
                                // A stay with a known address opens its popup at once; otherwise
                                // JS gets index, duration, time span and position, and is expected
                                // to send stayPointData back, which redraws the marker and opens
                                // the popup.
                                if (bean.getAddress() != null) {
                                    showStayMarkerInfo(mapView, bean);
                                } else {
                                    // 停车地址不存在，通知 JS 端获取
                                    WritableMap event = Arguments.createMap();
                                    event.putInt("index", bean.getIndex());
                                    event.putInt("stayTime", bean.getStayTime());
                                    event.putDouble("stayFirstTime", bean.getStayFirstTime());
                                    event.putDouble("stayEndTime", bean.getStayEndTime());
                                    event.putString("lat", bean.getLat());
                                    event.putString("lng", bean.getLng());
                                    sendEvent(mapView, "onStayPointClick", event);
                                }
                            }
                        }

                    }
                } else {
                    // 定位点
                    LatLng ll = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    // The marker title becomes the popup text of the user position window.
                    showUserPositionInfoWindow(mapView, ll, title);
                }
                // Returns true for every marker tap, handled or not.
                return true;
            }
        });


        map.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });

        map.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The long press is reported with null params and no position.
                sendEvent(mapView, "onMapLongClick", null);
            }
        });
    }

    /**
     * Carries only the zoom level; callers add coordinates themselves.
     */
    private WritableMap getMapVisualLatLng(MapView mapView) {
        WritableMap event = Arguments.createMap();
        event.putDouble("zoomLevel", mapView.getMap().getMapStatus().zoom);
        return event;
    }

    /**
     * Every event goes to JS as topChange on this view's id, with the name under type and the
     * payload under params, so the JS side has to switch on type.
     */
    public void sendEvent(MapView mapView, String eventName, WritableMap params) {
        WritableMap event = Arguments.createMap();
        event.putMap("params", params);
        event.putString("type", eventName);
        mReactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(mapView.getId(), "topChange", event);
    }


    /**
     * 点聚合
     */

    private ClusterManager<MyItem> mClusterManager;
    private TextView mMarkerText;
    /**
     * Message code handed to the cluster manager in createViewInstance along with the handler.
     */
    private final int MAP_STATUS_CHANGE = 100;
    /**
     * Set by setMarkers when more than 50 points arrive; the handler rebuilds cluster items from
     * it.
     */
    private List<ClusterItemBean> mClusterItemBeanList;

    /**
     * Created with the looper of the thread that builds the manager, so messages from the cluster
     * manager are handled on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Acts only in clustered mode and on messages carrying an object.
            if (msg.obj != null && deviceCount > 50) {
                for (Map<String, Marker> deviceMarkerMap : deviceMarkerList) {
                    for (String imei : deviceMarkerMap.keySet()) {
                        deviceMarkerMap.get(imei).remove();
                    }
                }
                // Every individual device marker, such as one placed by setMarker for a chosen
                // device, is removed so the cluster layer shows alone again.
                deviceMarkerList.clear();
                List<MyItem> items = new ArrayList<>();
                for (int i = 0; i < mClusterItemBeanList.size(); i++) {
                    ClusterItemBean clusterItemBean = mClusterItemBeanList.get(i);
                    LatLng latLng = MarkerUtil.getLatLngFromClusterItemBean(clusterItemBean);
                    items.add(new MyItem(latLng, clusterItemBean));
                }
                // Items are rebuilt from the stored beans and fully replace the manager's item
                // set.
                mClusterManager.clearItems();
                mClusterManager.addItems(items);
            }
        }
    };

    /**
     * 轨迹
     *
     * @param mapView
     * @param deviceBean
     * @return
     */
    private SpannableString getTrackSpannableString(MapView mapView, DeviceBean deviceBean) {
        // Makes the two-character label a clickable span over both characters, drawn black without
        // underline; a tap sends the device IMEI and name as onDeviceTrackClick.
        SpannableString spanText = new SpannableString("追踪");
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                WritableMap event = Arguments.createMap();
                event.putString("trackDeviceIMEI", deviceBean.getImei());
                event.putString("trackDeviceName", deviceBean.getName());
                sendEvent(mapView, "onDeviceTrackClick", event);
            }
        }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 回放
     *
     * @param mapView
     * @param deviceBean
     * @return
     */
    private SpannableString getReplaySpannableString(MapView mapView, DeviceBean deviceBean) {
        // Same clickable label pattern; a tap sends the device IMEI and name as
        // onDeviceReplayClick.
        SpannableString spanText = new SpannableString("回放");
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                WritableMap event = Arguments.createMap();
                event.putString("replayDeviceIMEI", deviceBean.getImei());
                event.putString("replayDeviceName", deviceBean.getName());
                sendEvent(mapView, "onDeviceReplayClick", event);
            }
        }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 设置
     *
     * @param mapView
     * @param deviceBean
     * @return
     */
    private SpannableString getSetSpannableString(MapView mapView, DeviceBean deviceBean) {
        // Same clickable label pattern; a tap sends only the device IMEI as onDeviceSetClick.
        SpannableString spanText = new SpannableString("设置");
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                WritableMap event = Arguments.createMap();
                event.putString("deviceSetIMEI", deviceBean.getImei());
                sendEvent(mapView, "onDeviceSetClick", event);
            }
        }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
}
