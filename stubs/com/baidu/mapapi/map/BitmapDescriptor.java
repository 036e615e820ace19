// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An image for the map, named after what it was made from (a resource, or a view's texts).
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final String name;

    BitmapDescriptor(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return name;
    }
}
