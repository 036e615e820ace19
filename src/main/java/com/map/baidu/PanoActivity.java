/*
 * Shows the street panorama for one point and passes its own resume, pause and destroy on to the
 * panorama view.
 */
package com.map.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/**
 * 街景：shows the panorama at the point given in the extras "lat" and "lon".
 */
public class PanoActivity extends Activity {
    private PanoramaView mPanoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPanoView = new PanoramaView(this);
        setContentView(mPanoView);
        // Missing extras default to 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lon = getIntent().getDoubleExtra("lon", 0);
        // The panorama is given longitude first, then latitude.
        mPanoView.setPanorama(lon, lat);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPanoView.onResume();
    }

    @Override
    protected void onPause() {
        // The panorama is paused before the activity's own pause, and on destroy it is released
        // before the activity.
        mPanoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPanoView.destroy();
        super.onDestroy();
    }
}
