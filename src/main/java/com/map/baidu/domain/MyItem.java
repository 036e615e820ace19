/*
 * Map cluster item that pairs a position with an optional ClusterItemBean and chooses the marker
 * icon from that bean's status.
 */
package com.map.baidu.domain;

import android.content.Context;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.valrevel.R;

public class MyItem implements ClusterItem {
    private final LatLng mPosition;
    private ClusterItemBean mClusterItemBean;
    private Context context;


    /**
     * Without a bean the item always shows the default green icon.
     */
    public MyItem(LatLng position) {
        mPosition = position;
    }

    public MyItem(LatLng position, ClusterItemBean mClusterItemBean) {
        mPosition = position;
        this.mClusterItemBean = mClusterItemBean;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public ClusterItemBean getClusterItemBean() {
        return mClusterItemBean;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {

        // Green is the default. It is used when there is no bean or when the status matches
        // none of the cases below.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_green);
        // MOTIONLESS maps to blue, OFFLINE to grey and SLEEEP to yellow; a new descriptor is made
        // from the resource on each call.
        if (mClusterItemBean != null) {
            if (StatusEnum.MOTIONLESS.getValue() == mClusterItemBean.getStatus().intValue()) {
                descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_blue);
            } else if (StatusEnum.OFFLINE.getValue() == mClusterItemBean.getStatus().intValue()) {
                descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_grey);
            } else if (StatusEnum.SLEEEP.getValue() == mClusterItemBean.getStatus().intValue()) {
                descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_yellow);
            }
        }

        return descriptor;
    }

}
