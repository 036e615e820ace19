// Stand-in for the Baidu map SDK (its native renderer and Baidu's servers can't run here).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: keeps its status, overlays and the one info window, and logs each
 * change on one line under the tag "BaiduMap". Status changes apply at once, animated or not.
 */
public class BaiduMap {
    private static final String TAG = "BaiduMap";
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;
    /**
     * How near (pixels) a tap must be to a named place to be a tap on it.
     */
    private static final int POI_TAP_RADIUS = 24;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;

    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapLongClickListener longClickListener;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only logs: no traffic layer is drawn here, while the Baidu SDK shows live traffic on the map
     * when this is enabled.
     */
    public void setTrafficEnabled(boolean enabled) {
        Log.i(TAG, "setting traffic=" + enabled);
    }

    /**
     * Only logs: no heat map is drawn here, while the Baidu SDK overlays it on the map when
     * enabled.
     */
    public void setBaiduHeatMapEnabled(boolean enabled) {
        Log.i(TAG, "setting heatMap=" + enabled);
    }

    /**
     * Only logs: the look of the map does not change here, while the Baidu SDK switches between
     * its normal and satellite maps.
     */
    public void setMapType(int mapType) {
        Log.i(TAG, "setting mapType=" + mapType);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, 0, new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
    }

    public Projection getProjection() {
        return new Projection(getMapStatus());
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /**
     * Applies the update, then tells the status listener (start, change, finish).
     */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.bounds != null) {
            int width = update.width < 0 ? mapView.getWidth() : update.width;
            int height = update.height < 0 ? mapView.getHeight() : update.height;
            target = update.bounds.getCenter();
            zoom = fittingZoom(update.bounds, width, height);
        } else {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.status.zoom));
            }
        }
        Log.i(TAG, "status centre=" + target + " zoom=" + zoom);
        if (statusChangeListener != null) {
            MapStatus status = getMapStatus();
            statusChangeListener.onMapStatusChangeStart(status);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * The largest whole zoom from 21 down to 3 at which the bounds fit width x height pixels.
     */
    private static float fittingZoom(LatLngBounds bounds, int width, int height) {
        for (float z = MAX_ZOOM; z > MIN_ZOOM; z--) {
            double size = Projection.worldSize(z);
            double w = Projection.x(bounds.northeast, size) - Projection.x(bounds.southwest, size);
            double h = Projection.y(bounds.southwest, size) - Projection.y(bounds.northeast, size);
            if (w <= width && h <= height) {
                return z;
            }
        }
        return MIN_ZOOM;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        overlay.changed();
        return overlay;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        Log.i(TAG, "clear " + overlays.size() + " overlays");
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        Log.i(TAG, "info window at " + infoWindow.position + " y=" + infoWindow.yOffset + " " + infoWindow.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            Log.i(TAG, "hide info window");
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Adds a listener: a marker tap goes to each in the order set, until one returns true.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    /**
     * The stand-in never drags markers, so the listener is not called.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    void onLoaded() {
        Log.i(TAG, "loaded " + mapView.getWidth() + "x" + mapView.getHeight());
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /**
     * A tap on a marker's icon (the top one), else on a named place, else on the map.
     */
    void onTap(Point tap) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker && ((Marker) overlays.get(i)).contains(tap, projection)) {
                Marker marker = (Marker) overlays.get(i);
                Log.i(TAG, "tap on " + marker);
                for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                    if (listener.onMarkerClick(marker)) {
                        break;
                    }
                }
                return;
            }
        }
        LatLng latLng = projection.fromScreenLocation(tap);
        Log.i(TAG, "tap at " + latLng);
        if (clickListener == null) {
            return;
        }
        for (MapPoi poi : MapPoi.PLACES) {
            Point at = projection.toScreenLocation(poi.getPosition());
            if (Math.hypot(at.x - tap.x, at.y - tap.y) <= POI_TAP_RADIUS) {
                clickListener.onMapPoiClick(poi);
                return;
            }
        }
        clickListener.onMapClick(latLng);
    }

    void onDoubleTap(Point tap) {
        LatLng latLng = getProjection().fromScreenLocation(tap);
        Log.i(TAG, "double tap at " + latLng);
        if (doubleClickListener != null) {
            doubleClickListener.onMapDoubleClick(latLng);
        }
    }

    void onLongPress(Point tap) {
        LatLng latLng = getProjection().fromScreenLocation(tap);
        Log.i(TAG, "long press at " + latLng);
        if (longClickListener != null) {
            longClickListener.onMapLongClick(latLng);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }
}
