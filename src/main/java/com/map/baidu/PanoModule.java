/*
 * Exposes "PanoModule" to React Native. It asks the Baidu panorama SDK whether street-level
 * panorama exists at a coordinate. If none exists it shows a toast; otherwise it opens the
 * panorama screen through MainActivity.sInstance.
 */
package com.map.baidu;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.valrevel.MainActivity;

public class PanoModule extends ReactContextBaseJavaModule {

    public PanoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "PanoModule";
    }

    @ReactMethod
    public void setNavData(Double lat, Double lon) {
        PanoramaRequest panoramaRequest =
                PanoramaRequest.getInstance(MainActivity.sInstance);
        // The SDK call takes longitude first, so lon and lat are passed in swapped order compared
        // with this method's parameters.
        boolean hasStreetPano = panoramaRequest.getPanoramaInfoByLatLon(lon, lat).hasStreetPano();
        if (!hasStreetPano) {
            Toast.makeText(MainActivity.sInstance, "该位置没有街景", Toast.LENGTH_LONG).show();
        }else{
            // Coordinates go on in lat, lon order.
            MainActivity.sInstance.PanoActivity(lat, lon);
        }

    }

    public void sendEvent(String eventName, int params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
