// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * An icon at a position. The anchor is the point of the icon (0..1 of its width and height) that
 * sits on the position; a tap within the icon is a tap on the marker.
 */
public class Marker extends Overlay {
    private BitmapDescriptor icon;
    private LatLng position;
    private float anchorX;
    private float anchorY;
    private float rotate;
    private String title;

    Marker(BitmapDescriptor icon, LatLng position, float anchorX, float anchorY, String title) {
        super("marker", null);
        this.icon = icon;
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.title = title;
        changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    boolean contains(Point tap, Projection projection) {
        Point at = projection.toScreenLocation(position);
        float left = at.x - anchorX * icon.getBitmap().getWidth();
        float top = at.y - anchorY * icon.getBitmap().getHeight();
        return tap.x >= left && tap.x <= left + icon.getBitmap().getWidth()
                && tap.y >= top && tap.y <= top + icon.getBitmap().getHeight();
    }

    @Override
    String describe() {
        return position + " icon=" + icon + (rotate == 0 ? "" : " rotate=" + rotate) + (title == null ? "" : " title=" + title);
    }
}
