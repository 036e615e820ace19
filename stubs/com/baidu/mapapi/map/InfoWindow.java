// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A popup over a point, raised by yOffset pixels when negative.
 */
public class InfoWindow {
    final BitmapDescriptor view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
