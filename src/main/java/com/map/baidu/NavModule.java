/*
 * Exposes "NavModule" to React Native JavaScript. Its calls forward to the static
 * MainActivity.sInstance to open the navigation or web page screen, and sendEvent pushes an int
 * value to JS listeners. Every forwarding call dereferences MainActivity.sInstance, so that
 * instance must already exist.
 */
package com.map.baidu;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.valrevel.MainActivity;

public class NavModule extends ReactContextBaseJavaModule {

    public NavModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NavModule";
    }

    @ReactMethod
    public void setNavData(String imei, String cookie, int refreshTime) {
        MainActivity.sInstance.NavActivity(imei, cookie, refreshTime);
    }

    @ReactMethod
    public void setNavDataDefault(String imei, String cookie) {
        // Same as setNavData, but always passes 10000 as the refresh time.
        MainActivity.sInstance.NavActivity(imei, cookie, 10000);
    }

    @ReactMethod
    public void startWebUrl(String title, String url) {
        MainActivity.sInstance.WebViewActivity(title, url);
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JS receives it under eventName with params as the
     * payload.
     */
    public void sendEvent(String eventName, int params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
