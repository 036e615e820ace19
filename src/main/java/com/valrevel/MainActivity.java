/*
 * Hosts the React Native root component named Valrevel and stores itself in a static field on
 * every create. Its three launcher methods put their arguments into an Intent as extras and start
 * the navigation, web view or street view activity. The static field stays null until the first
 * onCreate has run.
 */
package com.valrevel;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.map.baidu.PanoActivity;

public class MainActivity extends ReactActivity {
    /**
     * NavModule and PanoModule open their screens through this instance.
     */
    public static MainActivity sInstance;

    @Override
    protected String getMainComponentName() {
        return "Valrevel";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is set after super.onCreate, so a module that calls into it during that call
        // still sees the previous instance.
        sInstance = this;
    }

    /**
     * 导航到设备
     */
    public void NavActivity(String imei, String cookie, int refreshTime) {
        Intent intent = new Intent(this, com.map.baidu.NavActivity.class);
        intent.putExtra("imei", imei);
        intent.putExtra("cookie", cookie);
        intent.putExtra("refreshTime", refreshTime);
        startActivity(intent);
    }

    public void WebViewActivity(String title, String url) {
        Intent intent = new Intent(this, com.valrevel.WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 街景
     */
    public void PanoActivity(Double lat, Double lon) {
        Intent intent = new Intent(this, PanoActivity.class);
        // Both coordinates are unboxed here, so a null lat or lon throws a NullPointerException
        // before the screen starts.
        intent.putExtra("lat", lat.doubleValue());
        intent.putExtra("lon", lon.doubleValue());
        startActivity(intent);
    }
}
