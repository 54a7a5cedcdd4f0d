/*
 * Merchant list row whose only setter is for choose, which is flipped to pick rows for deletion.
 */
package com.dorrerio.very.pet.entities;

/**
 * A commodity in the merchant's list; choose marks it selected for deletion. price is in cents.
 */
public class ShopCommodityEntity {
    private long commodityId;
    private String cover;
    private String name;
    /**
     * Example: 250 shows as 2.50.
     */
    private long price;
    private int sort;
    private boolean choose;

    public long getCommodityId() {
        return commodityId;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
