// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
        Log.i("BaiduMap", "SDK initialised");
    }

    /**
     * The context given to initialize; the SDK reads its resources through it.
     */
    public static Context getContext() {
        return context;
    }
}
