/*
 * Describes one electronic fence, which is either a circle (centre plus radius in metres) or a
 * polygon given by its vertex list. All fields are boxed and may be null, and the bean itself does
 * not check which of the two shapes is filled in.
 */
package com.map.baidu.domain;

import java.util.List;

/**
 * 电子围栏：圆形或多边形
 */
public class FenceBean {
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

    /**
     * 多边形顶点，为空时是圆形围栏
     */
    private List<PolygonBean> polygon;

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

    public List<PolygonBean> getPolygon() {
        return polygon;
    }

    /**
     * The field keeps the caller's own list, not a copy, so later changes to that list show
     * through getPolygon().
     */
    public void setPolygon(List<PolygonBean> polygon) {
        this.polygon = polygon;
    }
}
