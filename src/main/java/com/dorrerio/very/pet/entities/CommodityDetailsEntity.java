/*
 * Read-only commodity record with no setters. cover holds a single URL, separate from the images
 * list.
 */
package com.dorrerio.very.pet.entities;

/**
 * A merchant's commodity as edited. images is a comma-joined list of URLs; price is in cents.
 */
public class CommodityDetailsEntity {
    private String name;
    private String intro;
    private String cover;
    private String images;
    /**
     * Example: 1990 stands for 19.90; divide by 100 for display.
     */
    private long price;
    /**
     * An int ordering value, 0 when absent.
     */
    private int sort;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover() {
        return cover;
    }

    public String getImages() {
        return images;
    }

    public long getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }
}
