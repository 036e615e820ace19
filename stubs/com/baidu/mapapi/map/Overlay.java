// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.util.Log;

/**
 * Something drawn on the map. Polygons and polylines are plain overlays; markers, circles and
 * texts have their own classes.
 */
public class Overlay {
    private final String kind;
    private final String detail;
    private Bundle extraInfo;
    private String logged;
    BaiduMap map;

    Overlay(String kind, String detail) {
        this.kind = kind;
        this.detail = detail;
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
            Log.i("BaiduMap", "remove " + this);
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        changed();
    }

    /**
     * Logs the overlay as it now is, if it is on the map and looks different from what was last
     * logged of it.
     */
    void changed() {
        if (map != null && !toString().equals(logged)) {
            Log.i("BaiduMap", (logged == null ? "add " : "update ") + this);
            logged = toString();
        }
    }

    String describe() {
        return detail;
    }

    @Override
    public String toString() {
        return kind + " " + describe() + (extraInfo == null ? "" : " info=" + extraInfo.get("info"));
    }
}
