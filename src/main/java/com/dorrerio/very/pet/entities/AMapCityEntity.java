/*
 * City record read from the city asset. Only the name can be set in code, through the one-argument
 * constructor.
 */
package com.dorrerio.very.pet.entities;

/**
 * A city of the city list: pinyin and its first letter for sorting and the side bar, ad code,
 * center "lng,lat", and whether it is a hot city.
 */
public class AMapCityEntity {
    private String name;
    private String pingYin;
    private String acronyms;
    private String adcode;
    private String center;
    private boolean hot;

    public String getName() {
        return name;
    }

    public String getPingYin() {
        return pingYin;
    }

    public String getAcronyms() {
        return acronyms;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCenter() {
        return center;
    }

    public boolean isHot() {
        return hot;
    }

    /**
     * Leaves every field at its default: null strings and hot false.
     */
    public AMapCityEntity() {
    }

    /**
     * Builds an entry that has only a name; the other strings stay null and hot stays false.
     */
    public AMapCityEntity(String name) {
        this.name = name;
    }
}
