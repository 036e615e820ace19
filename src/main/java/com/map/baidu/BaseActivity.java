package com.map.baidu;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;

/**
 * 导航界面的基类：shows the navigation view and owns the navigation engine, whose callbacks
 * subclasses override.
 */
public class BaseActivity extends Activity implements AMapNaviListener {
    protected AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new AMapNaviView(this));
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // The engine reports ready once this listener is registered.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine, with its listeners.
        mAMapNavi.destroy();
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
    }
}
