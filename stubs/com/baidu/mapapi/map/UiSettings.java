// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.util.Log;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
        Log.i("BaiduMap", "setting overlookingGestures=" + enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        Log.i("BaiduMap", "setting rotateGestures=" + enabled);
    }
}
