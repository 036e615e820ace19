/*
 * Holds one tracked device: its imei, wireless flag, address, licence number and user location. It
 * also carries a nested device-status bean, the list of track points and two selection flags.
 * infoType defaults to TRACKING so the object can be told apart from other info beans such as
 * StayBean.
 */
package com.map.baidu.domain;

import java.util.List;

public class TrackingBean {

    private String imei;

    /**
     * 0.单片,1 无线
     */
    private Integer isWireless;

    private String address;

    /**
     * Nested status record for the device.
     */
    private TrackingDeviceBean deviceStatusBean;

    private String licenseNumber;

    private String userLocationLat;

    private String userLocationLng;

    /**
     * Separate from isChoose: this one starts as null, isChoose starts as false.
     */
    private Boolean choose;

    /**
     * 轨迹详细
     */
    private List<TrackPositionBean> pointArray;

    private Integer infoType = InfoTypeEnum.TRACKING.getValue();

    private Boolean isChoose = false;


    public Integer getInfoType() {
        return infoType;
    }

    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Integer getIsWireless() {
        return isWireless;
    }

    public void setIsWireless(Integer isWireless) {
        this.isWireless = isWireless;
    }

    /**
     * The getter/setter pair is named GpsAddress although the field is address, so getter-based
     * mappers see a property called gpsAddress.
     */
    public String getGpsAddress() {
        return address;
    }

    public void setGpsAddress(String address) {
        this.address = address;
    }

    public TrackingDeviceBean getDeviceStatusBean() {
        return deviceStatusBean;
    }

    public void setDeviceStatusBean(TrackingDeviceBean deviceStatusBean) {
        this.deviceStatusBean = deviceStatusBean;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public Boolean getChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }


    public Boolean getIsChoose() {
        return isChoose;
    }

    public List<TrackPositionBean> getPointArray() {
        return pointArray;
    }

    public void setPointArray(List<TrackPositionBean> pointArray) {
        this.pointArray = pointArray;
    }

    /**
     * A null argument is ignored, so isChoose keeps its previous value and stays non-null from its
     * false default.
     */
    public void setIsChoose(Boolean isChoose) {
        if (isChoose != null) {
            this.isChoose = isChoose;
        }
    }
}
