/*
 * Stand-in for AMap's AMap: draws nothing but keeps the camera position. Camera moves and "map loaded"
 * are reported through MapView.post, so they arrive once the view is attached, in call order.
 * Turning on my-location activates the LocationSource, whose fixes are drawn nowhere.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraListener;
    private int centerX = -1, centerY = -1;

    AMap(MapView view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Turning it off does nothing here; AMap deactivates the LocationSource then.
        if (enabled && locationSource != null)
            locationSource.activate(location -> { });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        view.post(listener::onMapLoaded);
    }

    /** Screen point (in the view) where the camera target is shown; by default the view's centre. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, centerX < 0 ? view.getWidth() / 2 : centerX, centerY < 0 ? view.getHeight() / 2 : centerY);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, options);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition position = camera = update.position;
        view.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
        });
    }
}
