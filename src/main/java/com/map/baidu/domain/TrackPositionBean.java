package com.map.baidu.domain;

/**
 * 轨迹明细中的一个点。TrackingBean only carries the list; nothing reads its points yet.
 */
public class TrackPositionBean {
}
