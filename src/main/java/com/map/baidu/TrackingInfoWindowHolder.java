/*
 * Plain holder with no logic; the gpsTime value has a matching icon field, and the others stand
 * alone.
 */
package com.map.baidu;

import android.widget.TextView;

/**
 * 实时追踪弹窗的视图，保存在布局的 tag 中
 */
public class TrackingInfoWindowHolder {
    public TextView tv_deviceName;
    public TextView tv_gpsTimeIcon;
    public TextView tv_status;
    public TextView tv_gpsTime;
    public TextView tv_address;
    public TextView tv_chargeOrAccStatus;
    public TextView tv_isWireless;
}
