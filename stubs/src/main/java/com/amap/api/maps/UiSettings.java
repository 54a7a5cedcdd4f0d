/* Stand-in for AMap's UiSettings: the stand-in map has no controls, so the settings are dropped. */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
