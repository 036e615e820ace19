/*
 * Live status of a device: the motion, position, ACC and charge fields of DeviceBean, without
 * identity, name, address, plate, wired flag or infoType. Every field is boxed and null until set,
 * lat and lng are strings, and times are milliseconds.
 */
package com.map.baidu.domain;

/**
 * 设备实时状态
 */
public class DeviceStatusBean {
    /**
     * 状态：1 行驶，0 静止，10 离线
     */
    private Integer status;

    /**
     * 速度，km/h
     */
    private Integer speed;

    /**
     * GPS定位时间，毫秒
     */
    private Long gpsTime;

    /**
     * 心跳时间，毫秒
     */
    private Long heartTime;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 经度
     */
    private String lng;

    /**
     * 定位类型：0 基站，1 GPS，2 WIFI
     */
    private Integer locationType;

    /**
     * 航向，度
     */
    private Integer course;

    /**
     * ACC true 开，false 关
     */
    private Boolean accStatus;

    /**
     * ACC状态时间，毫秒
     */
    private Long accTime;

    /**
     * 电量百分比
     */
    private Integer chargePercentage;

    /**
     * 设备状态时间，毫秒
     */
    private Long statusTime;

    /**
     * Uses the same codes as DeviceBean: 1 moving, 0 still, 10 offline.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(Long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public Long getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(Long heartTime) {
        this.heartTime = heartTime;
    }

    /**
     * A string, so it must be parsed, like lng, before it can make a position.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public Integer getCourse() {
        return course;
    }

    public void setCourse(Integer course) {
        this.course = course;
    }

    /**
     * A Boolean, true on and false off, unlike DeviceBean's 0/1 Integer; null means unknown.
     */
    public Boolean getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(Boolean accStatus) {
        this.accStatus = accStatus;
    }

    public Long getAccTime() {
        return accTime;
    }

    public void setAccTime(Long accTime) {
        this.accTime = accTime;
    }

    public Integer getChargePercentage() {
        return chargePercentage;
    }

    public void setChargePercentage(Integer chargePercentage) {
        this.chargePercentage = chargePercentage;
    }

    /**
     * Milliseconds, in step with DeviceBean's statusTime.
     */
    public Long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(Long statusTime) {
        this.statusTime = statusTime;
    }
}
