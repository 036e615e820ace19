// Stand-in for the Baidu panorama SDK (Baidu's panorama servers can't be reached from here).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The street view; with no panorama service it logs each panorama it is asked to show, on one
 * line under the tag "Pano".
 */
public class PanoramaView extends FrameLayout {
    public PanoramaView(Context context) {
        super(context);
    }

    /**
     * Longitude first, as PanoramaRequest takes it.
     */
    public void setPanorama(double lon, double lat) {
        Log.i("Pano", "show panorama at (" + lat + ", " + lon + ")");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
