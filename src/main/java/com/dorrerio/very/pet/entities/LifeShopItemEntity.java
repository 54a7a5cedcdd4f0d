/*
 * Read-only shop list row with no setters. It carries the shop's coordinates, a click count, short
 * voucher texts and classify labels.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * A shop in the shop list. voucherInfo holds short voucher texts.
 */
public class LifeShopItemEntity {
    private long shopId;
    private String name;
    private String cover;
    /**
     * Doubles in degrees that default to 0 when absent, and 0,0 is a real point rather than a
     * marker for a missing value.
     */
    private double longitude;
    private double latitude;
    private int clickNumber;
    /**
     * Both lists stay null unless filled, so readers must check before iterating.
     */
    private List<String> voucherInfo;
    private List<ClassifyItemEntity> classify;

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public List<String> getVoucherInfo() {
        return voucherInfo;
    }

    public List<ClassifyItemEntity> getClassify() {
        return classify;
    }
}
