package com.map.baidu;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the native modules and the map view manager to React Native.
 */
public class BaiduMapPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NavModule(reactContext));
        modules.add(new PanoModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        BaiduMapViewManager mapViewManager = new BaiduMapViewManager();
        // The SDK must be initialised before a MapView is made.
        mapViewManager.initSDK(reactContext);
        List<ViewManager> managers = new ArrayList<>();
        managers.add(mapViewManager);
        return managers;
    }
}
