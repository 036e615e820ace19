package com.map.baidu.domain;

/**
 * Device status codes. 1 (行驶) is the default case and has no entry. The sleep code is given
 * nowhere in the app; 2 is used, as 0, 1 and 10 are taken.
 */
public enum StatusEnum {
    // 静止
    MOTIONLESS(0),
    // 离线
    OFFLINE(10),
    // 休眠
    SLEEEP(2);

    private final int value;

    StatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
