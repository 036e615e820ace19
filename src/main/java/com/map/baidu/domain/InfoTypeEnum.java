package com.map.baidu.domain;

/**
 * What a marker's "info" bean stands for; the marker click listener dispatches on it.
 */
public enum InfoTypeEnum {
    // 首页设备
    HOME(1),
    // 实时追踪
    TRACKING(2),
    // 轨迹回放，停留点
    REPLAY_STAY(3),
    // 告警详情
    ALARM_DETAIL(4);

    private final int value;

    InfoTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
