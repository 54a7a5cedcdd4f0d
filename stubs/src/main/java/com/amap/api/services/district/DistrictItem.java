/* Stand-in for AMap search's DistrictItem: a district's adcode and name. */
package com.amap.api.services.district;

public class DistrictItem {
    private final String adcode, name;

    DistrictItem(String adcode, String name) {
        this.adcode = adcode;
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getName() {
        return name;
    }
}
