/* Stand-in for AMap's BitmapDescriptor: an icon handle; the stand-in map draws no icons. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
