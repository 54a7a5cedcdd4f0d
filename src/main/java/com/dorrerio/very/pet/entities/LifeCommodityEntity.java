/*
 * Read-only commodity that a shop offers, listed inside LifeShopDetailsEntity; it has no setters.
 */
package com.dorrerio.very.pet.entities;

/**
 * A commodity a shop offers. images is a comma-joined list of URLs; price is in cents.
 */
public class LifeCommodityEntity {
    /**
     * Identifies the commodity; 0 when absent.
     */
    private long commodityId;
    private String name;
    private String cover;
    private String images;
    private String intro;
    /**
     * Example: 1500 stands for 15.00; divide by 100 for display.
     */
    private long price;

    public long getCommodityId() {
        return commodityId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public long getPrice() {
        return price;
    }
}
