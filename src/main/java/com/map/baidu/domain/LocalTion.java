/*
 * Carries one located point as a boxed latitude and longitude, and either value stays null until
 * it is set.
 */
package com.map.baidu.domain;

/**
 * 定位点
 */
public class LocalTion {
    /**
     * 纬度
     */
    private Double lat;

    /**
     * 经度
     */
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
