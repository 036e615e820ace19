// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * The map's view. Its map is "loaded" once the view is first laid out; taps, double taps and long
 * presses (Android touch events) go to the map at the touched point.
 */
public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final GestureDetector gestures;
    private boolean loaded;

    public MapView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onTap(new Point((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.onDoubleTap(new Point((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongPress(new Point((int) e.getX(), (int) e.getY()));
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        Log.i("BaiduMap", "setting zoomControls=" + show);
    }

    public void showScaleControl(boolean show) {
        Log.i("BaiduMap", "setting scaleControl=" + show);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!loaded && right > left && bottom > top) {
            loaded = true;
            map.onLoaded();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }
}
