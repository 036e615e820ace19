// Stand-in for AMap navigation (its native engine, GPS and route servers can't run here).
package com.amap.api.navi;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The navigation view; with no renderer here it shows nothing.
 */
public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context) {
        super(context);
    }
}
