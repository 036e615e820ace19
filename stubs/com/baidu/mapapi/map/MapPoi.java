// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A named place on the map; taps near one of PLACES, the stand-in's own small table, are POI taps.
 */
public class MapPoi {
    static final MapPoi[] PLACES = {
            new MapPoi("天安门", "poi-tiananmen", new LatLng(39.908823, 116.397470)),
            new MapPoi("西湖", "poi-xihu", new LatLng(30.246026, 120.150418)),
            new MapPoi("东方明珠", "poi-dongfangmingzhu", new LatLng(31.239692, 121.499755)),
            new MapPoi("广州塔", "poi-guangzhouta", new LatLng(23.106414, 113.324553)),
    };

    private final String name;
    private final String uid;
    private final LatLng position;

    MapPoi(String name, String uid, LatLng position) {
        this.name = name;
        this.uid = uid;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public LatLng getPosition() {
        return position;
    }
}
