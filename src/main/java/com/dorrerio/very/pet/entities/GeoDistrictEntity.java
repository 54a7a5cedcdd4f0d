/*
 * Pair set once by its constructor. Only adCode has a getter, so nothing here reads name.
 */
package com.dorrerio.very.pet.entities;

/**
 * A district found by the map search: its ad code and name.
 */
public class GeoDistrictEntity {
    private String adCode;
    private String name;

    public String getAdCode() {
        return adCode;
    }

    public GeoDistrictEntity(String adCode, String name) {
        this.adCode = adCode;
        this.name = name;
    }
}
