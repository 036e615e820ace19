package com.map.baidu.domain;

/**
 * TrackingBean's device status. DataAdaptor reads it exactly like DeviceStatusBean, so it is that
 * class under a second name.
 */
public class TrackingDeviceBean extends DeviceStatusBean {
}
