// Stand-in for AMap navigation (its native engine, GPS and route servers can't run here).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation engine: reports ready to each listener that registers, plans a route to what it
 * is given and logs each request on one line under the tag "AMapNavi". There is no GPS here, so
 * navigation and speech are only logged.
 */
public class AMapNavi {
    private static final String TAG = "AMapNavi";
    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeCount;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        mainHandler.post(listener::onInitNaviSuccess);
    }

    /**
     * Strategy code from the five preferences: one bit each, in the order given.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        boolean[] flags = {avoidCongestion, avoidHighway, avoidCost, prioritiseHighway, multipleRoute};
        int strategy = 0;
        for (int i = 0; i < flags.length; i++) {
            strategy |= flags[i] ? 1 << i : 0;
        }
        Log.i(TAG, "strategy " + strategy);
        return strategy;
    }

    /**
     * Plans a drive to the last of to, through wayPoints; the route id goes to the listeners.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        int routeId = ++routeCount;
        Log.i(TAG, "route " + routeId + " to " + to + " via " + (wayPoints == null ? "[]" : wayPoints) + " strategy " + strategy);
        mainHandler.post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(new int[]{routeId});
            }
        });
        return true;
    }

    public boolean startNavi(int naviType) {
        Log.i(TAG, "start navi type " + naviType + " on route " + routeCount);
        return true;
    }

    public void startSpeak() {
        Log.i(TAG, "start speak");
    }

    public void destroy() {
        listeners.clear();
        instance = null;
        Log.i(TAG, "destroyed");
    }
}
