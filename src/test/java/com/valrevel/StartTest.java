/*
 * Checks the app's start and the React Native bridge. MainActivity is the first screen, and
 * BaiduMapPackage names two native modules and one view manager. Events sent by NavModule and
 * BaiduMapViewManager arrive as JS calls that the host's context records. DataAdaptor turns bridge
 * maps and arrays into DeviceBeans.
 */
package com.valrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;
import com.map.baidu.BaiduMapPackage;
import com.map.baidu.BaiduMapViewManager;
import com.map.baidu.NavModule;
import com.map.baidu.domain.DeviceBean;
import com.map.baidu.util.DataAdaptor;

import org.junit.Test;

import java.util.List;

/**
 * The app's start and the React Native bridge that joins its native code.
 */
public class StartTest extends AppCase {

    @Test
    public void mainActivityStartsAndThePackageGivesTheNativeCode() {
        // The first opened screen is the same object as MainActivity's static instance.
        assertSame(app.screens.get(0).get(), MainActivity.sInstance);
        BaiduMapPackage reactPackage = new BaiduMapPackage();
        // Order matters: the module list must hold NavModule at index 0 and PanoModule at index 1.
        assertEquals("NavModule", reactPackage.createNativeModules(app.host.getReactApplicationContext()).get(0).getName());
        assertEquals("PanoModule", reactPackage.createNativeModules(app.host.getReactApplicationContext()).get(1).getName());
        List<ViewManager> managers = reactPackage.createViewManagers(app.host.getReactApplicationContext());
        assertEquals(1, managers.size());
        assertEquals("RCTBaiduMapView", managers.get(0).getName());
    }

    @Test
    public void moduleAndMapEventsReachTheJsSide() {
        ((NavModule) app.host.getModule("NavModule")).sendEvent("navEnd", 3);
        // A device event sent from the map view with an imei param.
        WritableMap params = Arguments.createMap();
        params.putString("imei", "1");
        ((BaiduMapViewManager) app.host.getViewManager("RCTBaiduMapView")).sendEvent(app.map, "onHomeDeviceClick", params);
        List<List<Object>> calls = app.host.getReactApplicationContext().getJSCalls();
        // The last two recorded JS calls are the two events, in the order they were sent.
        List<Object> emit = calls.get(calls.size() - 2);
        // A module event goes to RCTDeviceEventEmitter.emit as name and value.
        assertEquals("RCTDeviceEventEmitter.emit", emit.get(0));
        assertEquals("navEnd", emit.get(1));
        assertEquals(3, emit.get(2));
        List<Object> event = calls.get(calls.size() - 1);
        assertEquals("RCTEventEmitter.receiveEvent", event.get(0));
        // A view event is addressed to the view's id under topChange, with the event name in type
        // and the params nested beside it.
        assertEquals(app.map.getId(), event.get(1));
        assertEquals("topChange", event.get(2));
        assertEquals("onHomeDeviceClick", ((ReadableMap) event.get(3)).getString("type"));
        assertEquals("{\"imei\":\"1\"}", JSON.toJSONString(((ReadableMap) event.get(3)).toHashMap().get("params")));
    }

    @Test
    public void dataAdaptorReadsTheBridgeValues() {
        // lat and lng are strings and must stay strings, while the numeric status becomes Integer
        // 0.
        String device = "{\"imei\":\"1\",\"lat\":\"30.1\",\"lng\":\"120.2\",\"status\":0}";
        DeviceBean bean = DataAdaptor.convertToDeviceBean(Arguments.makeNativeMap(JSON.parseObject(device)));
        assertEquals("1", bean.getImei());
        assertEquals("30.1", bean.getLat());
        assertEquals("120.2", bean.getLng());
        assertEquals(Integer.valueOf(0), bean.getStatus());
        // Replacing the quoted "1" changes only the imei, since "30.1" has no quote right after
        // the 1; the second bean's imei is "2" and its lng is unchanged.
        List<DeviceBean> beans = DataAdaptor.convertToDeviceBeans(Arguments.makeNativeArray(JSON.parseArray("[" + device + "," + device.replace("\"1\"", "\"2\"") + "]")));
        assertEquals(2, beans.size());
        assertEquals("2", beans.get(1).getImei());
        assertEquals("120.2", beans.get(1).getLng());
    }
}
