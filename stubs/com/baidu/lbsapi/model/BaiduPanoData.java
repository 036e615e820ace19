// Stand-in for the Baidu panorama SDK (Baidu's panorama servers can't be reached from here).
package com.baidu.lbsapi.model;

/**
 * The answer of a panorama lookup.
 */
public class BaiduPanoData {
    private final boolean streetPano;

    public BaiduPanoData(boolean streetPano) {
        this.streetPano = streetPano;
    }

    public boolean hasStreetPano() {
        return streetPano;
    }
}
