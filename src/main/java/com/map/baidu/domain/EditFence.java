/*
 * Holds the circle fence that is being edited: a centre given by latitude and longitude, and a
 * radius in metres. Each value is a nullable boxed field with a plain getter and setter.
 */
package com.map.baidu.domain;

/**
 * 编辑中的圆形围栏
 */
public class EditFence {
    /**
     * 圆心纬度
     */
    private Double lat;

    /**
     * 圆心经度
     */
    private Double lng;

    /**
     * 半径，米
     */
    private Integer radius;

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

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }
}
