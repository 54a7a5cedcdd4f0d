/* Stand-in for AMap location's AMapLocation: a successful fix (error code 0) with the address of the nearest PlaceList place. */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceList;

public class AMapLocation extends Location {
    private final PlaceList.Place place;

    AMapLocation(double latitude, double longitude) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        place = PlaceList.nearest(latitude, longitude);
    }

    /**
     * Always 0 here, so no fix fails; AMap's client gives nonzero codes for failed fixes.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAoiName() {
        return place.name;
    }

    public String getCity() {
        return place.city;
    }

    public String getAdCode() {
        return place.adcode;
    }

    public String getAddress() {
        return place.fullAddress();
    }

    public String getDistrict() {
        return place.district;
    }
}
