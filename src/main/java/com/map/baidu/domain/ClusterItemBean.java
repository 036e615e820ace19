package com.map.baidu.domain;

/**
 * 聚合模式下的设备：DeviceBean plus the selection flag. infoType is HOME, as inherited.
 */
public class ClusterItemBean extends DeviceBean {
    /**
     * 是否选中
     */
    private Boolean isChoose;

    public Boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(Boolean isChoose) {
        this.isChoose = isChoose;
    }
}
