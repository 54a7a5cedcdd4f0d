/*
 * Read-only banner with no setters, usable wherever a BannerInterface is expected. The link field
 * that relatedType doesn't use stays at 0 or null.
 */
package com.dorrerio.very.pet.entities;

/**
 * A banner of the life page. relatedType is "SHOP" or "WEB", like AdvertisionEntity: relatedId
 * names the shop, web the page.
 */
public class LifeBannerEntity implements BannerInterface {
    private String cover;
    private String relatedType;
    private long relatedId;
    private String web;

    public String getCover() {
        return cover;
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
