// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float overlook;
    /**
     * The map centre on screen, in pixels.
     */
    public final Point targetScreen;

    MapStatus(LatLng target, float zoom, float overlook, Point targetScreen) {
        this.target = target;
        this.zoom = zoom;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
    }

    /**
     * What is not set keeps the map's current value when the status is applied.
     */
    public static class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, 0, null);
        }
    }
}
