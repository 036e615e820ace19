/*
 * Turns React Native bridge values into domain beans using fastjson. Each map converter serializes
 * the ReadableMap with toString and parses it as a JSON object. It then reads the object under the
 * "NativeMap" key and maps that onto the target class. Each array converter parses the
 * ReadableArray's string as a JSON array and maps every element, in order, onto the target class.
 * Two further overloads copy a TrackingBean's fields into a DeviceBean or a ClusterItemBean. The
 * class holds no state, so the methods can be called in any order.
 */
package com.map.baidu.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ReadableArray;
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
import com.map.baidu.domain.StayBean;
import com.map.baidu.domain.TrackingBean;

import java.util.ArrayList;
import java.util.List;

public class DataAdaptor {

    /**
     * 转换成成 DeviceBean 对象
     *
     * @param readableMap ReadableMap 对象
     */
    public static DeviceBean convertToDeviceBean(ReadableMap readableMap) {

        // A null input returns null, the same as in every bridge converter in this class.
        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        // The cast assumes the text parses to a JSON object; text that parses to anything else
        // throws ClassCastException here.
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        // A map without the wrapper key yields null rather than an empty bean, so callers must
        // treat null as "no data".
        if (o == null) {
            return null;
        }
        // If the wrapper key holds a non-object value, this cast throws instead of returning null.
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, DeviceBean.class);
    }

    /**
     * 转换成成 List<DeviceBean>  对象
     * @param readableArray ReadableArray
     */
    public static List<DeviceBean> convertToDeviceBeans(ReadableArray readableArray) {
        // Array converters return null only for a null array; an empty array gives an empty list.
        if (readableArray == null) {
            return null;
        }
        List<DeviceBean> deviceBeans = new ArrayList<>();
        // The array's string form must parse to a JSON array, and each element must be a JSON
        // object for the cast in the loop.
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            // Elements are mapped one by one in array order, so list index i matches bridge index
            // i.
            DeviceBean deviceBean = JSON.toJavaObject((JSONObject) j, DeviceBean.class);
            deviceBeans.add(deviceBean);
        }
        return deviceBeans;
    }

    /**
     * 转换成成 List<ClusterItemBean>  对象
     * @param readableArray ReadableArray
     */
    public static List<ClusterItemBean> convertToClusterBeans(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<ClusterItemBean> clusterItemBeans = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            // Same path as the device list: one ClusterItemBean per element, order kept.
            ClusterItemBean clusterItemBean = JSON.toJavaObject((JSONObject) j, ClusterItemBean.class);
            clusterItemBeans.add(clusterItemBean);
        }
        return clusterItemBeans;
    }


    /**
     * 转换成成 List<DeviceStatusBean>  对象
     * @param readableArray ReadableArray
     */
    public static List<DeviceStatusBean> convertToDeviceStatusBeans(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<DeviceStatusBean> deviceStatusBeans = new ArrayList<>();
        // Each element becomes its own DeviceStatusBean; duplicates in the input stay duplicates
        // in the list.
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            DeviceStatusBean deviceStatusBean = JSON.toJavaObject((JSONObject) j, DeviceStatusBean.class);
            deviceStatusBeans.add(deviceStatusBean);
        }
        return deviceStatusBeans;
    }



    /**
     * 转换成成 List<ReplayDeviceBean>  对象
     * @param readableArray ReadableArray
     */
    public static List<ReplayDeviceBean> convertToReplayDeviceBeans(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<ReplayDeviceBean> replayDeviceBeans = new ArrayList<>();
        // Parses the whole array at once, so one malformed element makes the whole conversion
        // fail.
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            ReplayDeviceBean replayDeviceBean = JSON.toJavaObject((JSONObject) j, ReplayDeviceBean.class);
            replayDeviceBeans.add(replayDeviceBean);
        }
        return replayDeviceBeans;
    }


    /**
     * 转换成成 ReplayDeviceBean  对象
     *
     * @param readableMap ReadableMap
     */
    public static ReplayDeviceBean convertToReplayDeviceBean(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        // Follows the same unwrap steps as the single DeviceBean converter, but maps the payload
        // onto ReplayDeviceBean.
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;

        return JSON.toJavaObject(nativeMap, ReplayDeviceBean.class);
    }

    /**
     * 转换成成 DeviceStatusBean  对象
     *
     * @param readableMap ReadableMap
     */
    public static DeviceStatusBean convertToDeviceStatusBean(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        // The string parse and the "NativeMap" unwrap are the same for every single-object
        // converter; only the target class differs.
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, DeviceStatusBean.class);
    }


    /**
     * 围栏
     */
    public static FenceBean convertToFenceBean(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        // Fence payloads use the same wrapper; fields missing from the payload keep whatever
        // default FenceBean gives them.
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, FenceBean.class);
    }

    /**
     * 编辑围栏
     */
    public static EditFence convertToEditFence(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        // Same unwrap as for a fence, mapped onto the EditFence class instead of FenceBean.
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, EditFence.class);
    }

    /**
     * Converts a wrapped map into a LocalTion, by the same toString, parse and "NativeMap" unwrap
     * steps.
     */
    public static LocalTion convertTolocalTion(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, LocalTion.class);
    }

    /**
     * Builds a list of FenceBean, one per array element, with the same null and empty rules as the
     * other list converters.
     */
    public static List<FenceBean> convertToFenceBeans(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<FenceBean> fenceBeans = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            FenceBean fenceBean = JSON.toJavaObject((JSONObject) j, FenceBean.class);
            fenceBeans.add(fenceBean);
        }
        return fenceBeans;
    }


    /**
     * Maps each array element onto PolygonBean in order.
     */
    public static List<PolygonBean> convertToPolyonBeans(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<PolygonBean> polygonBeans = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            PolygonBean polygonBean = JSON.toJavaObject((JSONObject) j, PolygonBean.class);
            polygonBeans.add(polygonBean);
        }
        return polygonBeans;
    }

    /**
     * Performs the same steps on the same element type as convertToPolyonBeans, and returns a list
     * despite the singular name.
     */
    public static List<PolygonBean> convertToPolygonBean(ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<PolygonBean> polygonBeans = new ArrayList<>();
        JSONArray jsonArray = (JSONArray) JSON.parse(readableArray.toString());
        for (Object j : jsonArray) {
            PolygonBean polygonBean = JSON.toJavaObject((JSONObject) j, PolygonBean.class);
            polygonBeans.add(polygonBean);
        }
        return polygonBeans;
    }

    /**
     * Builds the AlarmDetailBean that the text helpers in AlarmTextViewUtil read from.
     */
    public static AlarmDetailBean convertToAlarmDetailBean(ReadableMap readableMap) {

        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, AlarmDetailBean.class);
    }



    /**
     * Unwraps a tracking payload the same way as the other single-object converters.
     */
    public static TrackingBean convertToTrackingBean(ReadableMap readableMap){
        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");

        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, TrackingBean.class);
    }


    /**
     * Unwraps a stay payload the same way; a missing wrapper key returns null.
     */
    public static StayBean convertToStayBean(ReadableMap readableMap){
        if (readableMap == null) {
            return null;
        }
        String map_data = readableMap.toString();
        JSONObject j_map = (JSONObject) JSON.parse(map_data);
        //NativeMap是RN传过来的字段
        Object o = j_map.get("NativeMap");
        if (o == null) {
            return null;
        }
        JSONObject nativeMap = (JSONObject) o;
        //取的是NativeMap里面的字段
        return JSON.toJavaObject(nativeMap, StayBean.class);
    }



    /**
     * Copies the identity fields from the tracking bean itself and the position and status fields
     * from its nested DeviceStatusBean. The nested bean must be non-null, or the first nested read
     * throws NullPointerException. This overload does not touch the bridge.
     */
    public static DeviceBean convertToDeviceBean(TrackingBean trackingBean){

        DeviceBean deviceBean = new DeviceBean();

        deviceBean.setImei(trackingBean.getImei());     //imei
        deviceBean.setIsWireless(trackingBean.getIsWireless());     //是否无线
        deviceBean.setStatus(trackingBean.getDeviceStatusBean().getStatus());   //状态
        deviceBean.setGpsTime(trackingBean.getDeviceStatusBean().getGpsTime());     //GPS时间
        deviceBean.setHeartTime(trackingBean.getDeviceStatusBean().getHeartTime());//设备心跳时间

        deviceBean.setLat(trackingBean.getDeviceStatusBean().getLat());  //纬度
        deviceBean.setLng(trackingBean.getDeviceStatusBean().getLng());  //经度

        deviceBean.setLocationType(trackingBean.getDeviceStatusBean().getLocationType());   //定位标志

        deviceBean.setCourse(trackingBean.getDeviceStatusBean().getCourse());   //航向
        deviceBean.setSpeed(trackingBean.getDeviceStatusBean().getSpeed());   //前进速度
        // The nested ACC status is a nullable Boolean: true gives 1, false gives 0, and null also
        // gives 0, so a missing value reads as off.
        if (trackingBean.getDeviceStatusBean().getAccStatus() != null) {
            deviceBean.setAccStatus(trackingBean.getDeviceStatusBean().getAccStatus() ? 1 : 0); //ACC 0关 1开
        } else {
            deviceBean.setAccStatus(0); //ACC 0关 1开
        }
        deviceBean.setAccTime(trackingBean.getDeviceStatusBean().getAccTime());
        deviceBean.setChargePercentage(trackingBean.getDeviceStatusBean().getChargePercentage());
        // The address comes from the tracking bean's GPS address, not from the nested status bean.
        deviceBean.setAddress(trackingBean.getGpsAddress());   //地址
        deviceBean.setStatusTime(trackingBean.getDeviceStatusBean().getStatusTime());   //设备状态时间
        deviceBean.setLicenseNumber(trackingBean.getLicenseNumber()); //车牌

        return deviceBean;
    }
    /**
     * Carries the same field mapping as the DeviceBean overload plus the selection flag, so a
     * field added to one mapping must be added to the other by hand.
     */
    public static ClusterItemBean convertToClusterItemBean(TrackingBean trackingBean){

        ClusterItemBean clusterItemBean = new ClusterItemBean();

        clusterItemBean.setImei(trackingBean.getImei());     //imei
        clusterItemBean.setIsWireless(trackingBean.getIsWireless());     //是否无线
        clusterItemBean.setStatus(trackingBean.getDeviceStatusBean().getStatus());   //状态
        clusterItemBean.setGpsTime(trackingBean.getDeviceStatusBean().getGpsTime());     //GPS时间
        clusterItemBean.setHeartTime(trackingBean.getDeviceStatusBean().getHeartTime());//设备心跳时间

        clusterItemBean.setLat(trackingBean.getDeviceStatusBean().getLat());  //纬度
        clusterItemBean.setLng(trackingBean.getDeviceStatusBean().getLng());  //经度

        clusterItemBean.setLocationType(trackingBean.getDeviceStatusBean().getLocationType());   //定位标志

        clusterItemBean.setCourse(trackingBean.getDeviceStatusBean().getCourse());   //航向
        clusterItemBean.setSpeed(trackingBean.getDeviceStatusBean().getSpeed());   //前进速度
        // Same Boolean-to-int rule as above: null and false both become 0.
        if (trackingBean.getDeviceStatusBean().getAccStatus() != null) {
            clusterItemBean.setAccStatus(trackingBean.getDeviceStatusBean().getAccStatus() ? 1 : 0); //ACC 0关 1开
        } else {
            clusterItemBean.setAccStatus(0); //ACC 0关 1开
        }
        clusterItemBean.setAccTime(trackingBean.getDeviceStatusBean().getAccTime());
        clusterItemBean.setChargePercentage(trackingBean.getDeviceStatusBean().getChargePercentage());
        clusterItemBean.setAddress(trackingBean.getGpsAddress());   //地址
        clusterItemBean.setStatusTime(trackingBean.getDeviceStatusBean().getStatusTime());   //设备状态时间
        clusterItemBean.setLicenseNumber(trackingBean.getLicenseNumber()); //车牌
        // The selection flag is the only field this mapping adds over the DeviceBean one.
        clusterItemBean.setIsChoose(trackingBean.getIsChoose()); //是否选中
        return clusterItemBean;
    }

}
