/*
 * Read-only share payload with no setters, carried inside LifeShopDetailsEntity. Any field is null
 * if the source leaves it out.
 */
package com.dorrerio.very.pet.entities;

/**
 * What a shop page shares: title, text, picture and link.
 */
public class BeanshareInfo {
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareLink;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }
}
