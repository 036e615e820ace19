/*
 * Device record for the home map, with identity, last position, motion, ACC, charge and address.
 * Every field is boxed and null until set, except infoType, which starts at HOME's value. Position
 * comes as strings, and times as milliseconds in Long. ClusterItemBean extends it, so the same
 * fields and preset reach clustered items.
 */
package com.map.baidu.domain;

/**
 * 首页设备。infoType is preset to HOME.
 */
public class DeviceBean {
    /**
     * Has no getter-side checks: an unset imei stays null.
     */
    private String imei;

    /**
     * 设备名称
     */
    private String name;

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
     * ACC 0关 1开
     */
    private Integer accStatus;

    /**
     * ACC状态时间，毫秒
     */
    private Long accTime;

    /**
     * 电量百分比
     */
    private Integer chargePercentage;

    /**
     * 地址
     */
    private String address;

    /**
     * 设备状态时间，毫秒
     */
    private Long statusTime;

    /**
     * 车牌
     */
    private String licenseNumber;

    /**
     * 0 有线，1 无线
     */
    private Integer isWireless;

    /**
     * Preset so a home marker's click is dispatched as HOME.
     */
    private Integer infoType = InfoTypeEnum.HOME.getValue();

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds one of 1 (moving), 0 (still) or 10 (offline); any other value passes through
     * unchecked.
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

    /**
     * Milliseconds since the last heartbeat, separate from gpsTime, so a device can report
     * heartbeats without a new fix.
     */
    public Long getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(Long heartTime) {
        this.heartTime = heartTime;
    }

    /**
     * lat and lng are strings and must both be parsed before they can make a LatLng.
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
     * An Integer, 0 off and 1 on, whereas DeviceStatusBean keeps ACC as a Boolean, so copying
     * between the two needs a conversion.
     */
    public Integer getAccStatus() {
        return accStatus;
    }

    public void setAccStatus(Integer accStatus) {
        this.accStatus = accStatus;
    }

    public Long getAccTime() {
        return accTime;
    }

    public void setAccTime(Long accTime) {
        this.accTime = accTime;
    }

    /**
     * A percentage, expected in 0 to 100 but not checked here.
     */
    public Integer getChargePercentage() {
        return chargePercentage;
    }

    public void setChargePercentage(Integer chargePercentage) {
        this.chargePercentage = chargePercentage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(Long statusTime) {
        this.statusTime = statusTime;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /**
     * 0 wired, 1 wireless; null when the source did not say.
     */
    public Integer getIsWireless() {
        return isWireless;
    }

    public void setIsWireless(Integer isWireless) {
        this.isWireless = isWireless;
    }

    /**
     * Starts at HOME's value, so it is non-null unless a caller sets null.
     */
    public Integer getInfoType() {
        return infoType;
    }

    /**
     * A different value changes how a click on this device's marker is dispatched.
     */
    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }
}
