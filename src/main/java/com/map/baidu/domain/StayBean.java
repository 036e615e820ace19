/*
 * Holds one stop of a replayed track: where it happened, as an address and lat/lng strings, plus
 * when it started, when it ended and how long it lasted. It also records the stop's list index,
 * and infoType marks the bean as a stay record.
 */
package com.map.baidu.domain;

public class StayBean {
    private String address;
    /**
     * Tags the object as a stay entry; TrackingBean uses the TRACKING value in its own infoType.
     */
    private Integer infoType = InfoTypeEnum.REPLAY_STAY.getValue();
    /**
     * 当前停留 app列表下标
     */
    private Integer index;
    /**
     * 停留时长，单位秒
     */
    private Integer stayTime;
    /**
     * <p>
     * 停留发生第一次时间
     * </p>
     */
    private Long stayFirstTime;

    /**
     * <p>
     * 停留发生结束时间
     * </p>
     */
    private Long stayEndTime;
    /**
     * 停车位置纬度
     */
    private String lat;

    /**
     * 停车位置经度
     */
    private String lng;

    public Integer getInfoType() {
        return infoType;
    }

    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getStayTime() {
        return stayTime;
    }

    public void setStayTime(Integer stayTime) {
        this.stayTime = stayTime;
    }

    public Long getStayFirstTime() {
        return stayFirstTime;
    }

    public void setStayFirstTime(Long stayFirstTime) {
        this.stayFirstTime = stayFirstTime;
    }

    public Long getStayEndTime() {
        return stayEndTime;
    }

    public void setStayEndTime(Long stayEndTime) {
        this.stayEndTime = stayEndTime;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
