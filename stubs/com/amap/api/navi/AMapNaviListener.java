// Stand-in for AMap navigation (its native engine, GPS and route servers can't run here).
package com.amap.api.navi;

/**
 * What the engine reports, on the main thread.
 */
public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);
}
