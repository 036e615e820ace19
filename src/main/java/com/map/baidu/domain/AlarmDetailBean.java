/*
 * Alarm record for one device, all fields boxed and null until set, except infoType. Position
 * comes as strings, the alarm time as milliseconds, and the type as a nested bean.
 */
package com.map.baidu.domain;

/**
 * 告警详情。infoType is preset to ALARM_DETAIL.
 */
public class AlarmDetailBean {
    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 报警类型
     */
    private AlarmTypeBean alarmTypeBean;

    /**
     * 速度，km/h
     */
    private Integer speed;

    /**
     * 定位类型：0 基站，1 GPS，2 WIFI
     */
    private Integer locationType;

    /**
     * 报警时间，毫秒
     */
    private Long alarmTime;

    /**
     * 地址
     */
    private String address;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 经度
     */
    private String lng;

    /**
     * Preset so a click on the alarm marker does nothing.
     */
    private Integer infoType = InfoTypeEnum.ALARM_DETAIL.getValue();

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public AlarmTypeBean getAlarmTypeBean() {
        return alarmTypeBean;
    }

    public void setAlarmTypeBean(AlarmTypeBean alarmTypeBean) {
        this.alarmTypeBean = alarmTypeBean;
    }

    /**
     * In km/h; null when unset, so unboxing it throws.
     */
    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    /**
     * Milliseconds, as a boxed Long that may be null.
     */
    public Long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A string, not a number; it must be parsed before it can build a map position.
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

    /**
     * Never null at first, because the field starts as ALARM_DETAIL's value.
     */
    public Integer getInfoType() {
        return infoType;
    }

    /**
     * Overwriting this changes which kind of click the record is treated as.
     */
    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }
}
