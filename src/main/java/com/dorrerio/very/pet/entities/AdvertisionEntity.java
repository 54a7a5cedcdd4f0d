/*
 * Read-only ad record with no setters. Which of relatedId or web matters depends on relatedType;
 * the other one keeps its default of 0 or null.
 */
package com.dorrerio.very.pet.entities;

/**
 * The app's own advertisement (splash and reward cover). relatedType is "SHOP" or "WEB":
 * relatedId names the shop, web the page.
 */
public class AdvertisionEntity {
    private long adId;
    private String picture;
    private String relatedType;
    private long relatedId;
    private String web;

    public long getAdId() {
        return adId;
    }

    public String getPicture() {
        return picture;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public String getWeb() {
        return web;
    }
}
