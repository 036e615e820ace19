// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();

    static String describe(List<LatLng> points) {
        return points.size() + " points " + points.get(0) + " .. " + points.get(points.size() - 1);
    }
}
