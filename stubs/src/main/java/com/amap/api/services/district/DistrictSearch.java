/* Stand-in for AMap search's DistrictSearch: answers a city name or adcode with the city centre entries of PlaceList. */
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;

public class DistrictSearch {
    private DistrictSearchQuery query;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public DistrictResult searchDistrict() {
        ArrayList<DistrictItem> items = new ArrayList<>();
        for (PlaceList.Place p : PlaceList.PLACES) {
            // Matches only exact city names or adcodes; AMap also finds provinces and districts.
            if (p.isCityCenter() && (p.city.equals(query.keywords) || p.adcode.equals(query.keywords)))
                items.add(new DistrictItem(p.adcode, p.city));
        }
        return new DistrictResult(items);
    }
}
