/*
 * Holds only the alarm type's display name, which is null until set.
 */
package com.map.baidu.domain;

/**
 * 报警类型
 */
public class AlarmTypeBean {
    /**
     * 报警类型名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
