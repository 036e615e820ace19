/*
 * Holds one track-replay point: its index in the app's list, its coordinates as strings, its GPS
 * time in milliseconds and a status code in which 0 means stopped. The bean only stores these
 * values and runs no checks or conversions.
 */
package com.map.baidu.domain;

/**
 * 轨迹回放的一个点
 */
public class ReplayDeviceBean {
    /**
     * 当前点 app列表下标
     */
    private Integer index;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 经度
     */
    private String lng;

    /**
     * GPS定位时间，毫秒
     */
    private Long gpsTime;

    /**
     * 状态：0 为停止
     */
    private Integer status;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Latitude is stored as text, so any caller doing map arithmetic must parse it first, and a
     * null or non-numeric string is stored just as it is given.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(Long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
