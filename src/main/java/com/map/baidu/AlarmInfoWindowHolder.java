/*
 * Plain holder with no logic; each Icon field sits beside the value field of the same subject:
 * speed, alarm time and address.
 */
package com.map.baidu;

import android.widget.TextView;

/**
 * 告警详情弹窗的视图，保存在布局的 tag 中
 */
public class AlarmInfoWindowHolder {
    public TextView tv_deviceName;
    public TextView tv_alarmTypeName;
    public TextView tv_speedIcon;
    public TextView tv_alarmTimeIcon;
    public TextView tv_addressIcon;
    public TextView tv_speed;
    public TextView tv_alarmTime;
    public TextView tv_address;
}
