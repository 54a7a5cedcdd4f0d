/*
 * Stand-in for AMap search's RegeocodeAddress: the address of one PlaceList place; the place is
 * also its POI and AOI, except for a city centre entry, which has neither.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private final PlaceList.Place place;

    RegeocodeAddress(PlaceList.Place place) {
        this.place = place;
    }

    public String getFormatAddress() {
        return place.fullAddress();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getAdCode() {
        return place.adcode;
    }

    public List<PoiItem> getPois() {
        return place.isCityCenter() ? Collections.emptyList() : Collections.singletonList(new PoiItem(place));
    }

    public List<AoiItem> getAois() {
        return place.isCityCenter() ? Collections.emptyList() : Collections.singletonList(new AoiItem(place.name));
    }
}
