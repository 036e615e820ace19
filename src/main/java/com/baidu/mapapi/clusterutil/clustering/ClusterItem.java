/*
 * A map point ClusterManager can group: it gives its position, the device bean it carries, and the
 * icon it uses when drawn alone.
 */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.map.baidu.domain.ClusterItemBean;

/**
 * 可聚合的点
 */
public interface ClusterItem {
    /**
     * 点的位置
     */
    LatLng getPosition();

    ClusterItemBean getClusterItemBean();

    /**
     * 单独显示时的图标
     */
    BitmapDescriptor getBitmapDescriptor();
}
