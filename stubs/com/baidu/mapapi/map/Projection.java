// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Web Mercator at the map's zoom (a world of 256 * 2^zoom pixels), around the map centre.
 */
public class Projection {
    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize(status.zoom);
        return new Point((int) Math.round(status.targetScreen.x + (x(latLng, size) - x(status.target, size))),
                (int) Math.round(status.targetScreen.y + (y(latLng, size) - y(status.target, size))));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(status.zoom);
        double x = x(status.target, size) + point.x - status.targetScreen.x;
        double y = y(status.target, size) + point.y - status.targetScreen.y;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, x / size * 360 - 180);
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(LatLng latLng, double size) {
        return (latLng.longitude + 180) / 360 * size;
    }

    static double y(LatLng latLng, double size) {
        double lat = Math.toRadians(latLng.latitude);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
    }
}
