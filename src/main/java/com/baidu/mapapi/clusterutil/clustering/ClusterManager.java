package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 点聚合：groups the items for the map's current zoom. Items whose screen positions lie within
 * CLUSTER_DISTANCE pixels of a group's first item join that group, drawn as one marker showing
 * the count at the group's centre; an item alone is drawn with its own icon. It is the map's
 * status listener (each finished change clusters again and tells the handler) and one of its
 * marker click listeners.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private static final int CLUSTER_DISTANCE = 100;

    private final Context context;
    private final BaiduMap baiduMap;
    private final List<T> items = new ArrayList<>();
    private final MarkerCollection markers = new MarkerCollection();
    private final MarkerCollection clusterMarkers = new MarkerCollection();
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private Handler handler;
    private int what;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    /**
     * Drops the items; their markers stay until the next cluster().
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Replaces the markers of the last run with those of the items at the current zoom.
     */
    public void cluster() {
        markers.clear();
        clusterMarkers.clear();
        Projection projection = baiduMap.getProjection();
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            Point first = projection.toScreenLocation(left.get(0).getPosition());
            List<T> group = new ArrayList<>();
            for (T item : left) {
                Point at = projection.toScreenLocation(item.getPosition());
                if (Math.hypot(at.x - first.x, at.y - first.y) <= CLUSTER_DISTANCE) {
                    group.add(item);
                }
            }
            left.removeAll(group);
            if (group.size() == 1) {
                markers.add(group.get(0).getBitmapDescriptor(), group.get(0).getPosition(), group);
            } else {
                double lat = 0;
                double lng = 0;
                for (T item : group) {
                    lat += item.getPosition().latitude / group.size();
                    lng += item.getPosition().longitude / group.size();
                }
                clusterMarkers.add(countIcon(group.size()), new LatLng(lat, lng), group);
            }
        }
    }

    private BitmapDescriptor countIcon(int count) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(count));
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(30, 136, 229));
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        return BitmapDescriptorFactory.fromView(view);
    }

    public MarkerCollection getMarkerCollection() {
        return markers;
    }

    public MarkerCollection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.clusterItemClickListener = listener;
    }

    /**
     * After each finished status change the handler gets a message with code what and the new
     * status as obj. The map view is the one whose map this manager clusters.
     */
    public void setHandler(Handler handler, int what, MapView mapView) {
        this.handler = handler;
        this.what = what;
    }

    /**
     * A single item's marker goes to the item click listener; a cluster's marker zooms in on the
     * cluster. Other markers are left to the map's other listeners.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        List<T> group = markers.get(marker);
        if (group != null) {
            return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(group.get(0));
        }
        if (clusterMarkers.get(marker) == null) {
            return false;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(marker.getPosition()).zoom(baiduMap.getMapStatus().zoom + 2).build()));
        return true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        cluster();
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, mapStatus));
        }
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /**
     * Markers this manager put on the map, each with the items it stands for.
     */
    public class MarkerCollection {
        private final Map<Marker, List<T>> markerItems = new LinkedHashMap<>();

        void add(BitmapDescriptor icon, LatLng position, List<T> group) {
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().icon(icon).position(position).anchor(0.5f, 0.5f));
            markerItems.put(marker, group);
        }

        List<T> get(Marker marker) {
            return markerItems.get(marker);
        }

        /**
         * Removes these markers from the map.
         */
        public void clear() {
            for (Marker marker : markerItems.keySet()) {
                marker.remove();
            }
            markerItems.clear();
        }
    }
}
