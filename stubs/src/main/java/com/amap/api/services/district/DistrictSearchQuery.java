/* Stand-in for AMap search's DistrictSearchQuery: the keyword (city name or adcode); no boundaries are ever returned. */
package com.amap.api.services.district;

public class DistrictSearchQuery {
    String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
    }
}
