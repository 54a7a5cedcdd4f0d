/*
 * Stand-in for AMap's Projection: a linear projection around the camera target, which sits at the
 * map's centre point; 256 * 2^zoom pixels span 360 degrees, on both axes.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int centerX, centerY;
    private final double pixelsPerDegree;

    Projection(CameraPosition camera, int centerX, int centerY) {
        this.camera = camera;
        this.centerX = centerX;
        this.centerY = centerY;
        // Latitude is scaled like longitude; AMap's Mercator projection stretches it increasingly
        // away from the equator.
        pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(centerX + (latLng.longitude - camera.target.longitude) * pixelsPerDegree),
                (int) Math.round(centerY - (latLng.latitude - camera.target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(camera.target.latitude - (point.y - centerY) / pixelsPerDegree,
                camera.target.longitude + (point.x - centerX) / pixelsPerDegree);
    }
}
