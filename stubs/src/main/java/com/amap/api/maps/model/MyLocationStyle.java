/* Stand-in for AMap's MyLocationStyle: the stand-in map draws no location layer, so the style is dropped. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public void strokeColor(int color) {
    }

    public void radiusFillColor(int color) {
    }

    public void showMyLocation(boolean show) {
    }

    public void myLocationIcon(BitmapDescriptor icon) {
    }

    public void myLocationType(int type) {
    }
}
