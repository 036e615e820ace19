// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Circle extends Overlay {
    private LatLng center;
    private int radius;

    Circle(LatLng center, int radius) {
        super("circle", null);
        this.center = center;
        this.radius = radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    String describe() {
        return center + " radius=" + radius + "m";
    }
}
