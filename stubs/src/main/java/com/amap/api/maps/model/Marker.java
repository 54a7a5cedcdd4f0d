/*
 * Stand-in for AMap's Marker: keeps its position (a map point, or a fixed screen point read back
 * through the map's projection) and whether it was removed. It is drawn nowhere, so its icon,
 * z-order, clickability and animations are dropped.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private final LatLng position;
    private Point pixels;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public LatLng getPosition() {
        return pixels != null ? map.getProjection().fromScreenLocation(pixels) : position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void setZIndex(float zIndex) {
    }

    public void setClickable(boolean clickable) {
    }

    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
    }

    public void destroy() {
        removed = true;
    }
}
