/*
 * Read-only shop page record with no setters. It bundles the shop's details with its vouchers,
 * commodities and share payload. The opening window has two parts: the days weekStart through
 * weekEnd, and the hours timeStart through timeEnd on each of those days.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * A shop's page: address, opening days (1 = Monday) and hours (ms of the day), vouchers,
 * commodities and the browse task's progress.
 */
public class LifeShopDetailsEntity {
    private long shopId;
    private String name;
    private String address;
    private String contact;
    private String intro;
    private String images;
    private double longitude;
    private double latitude;
    /**
     * Example: weekStart 1 and weekEnd 5 mean Monday to Friday.
     */
    private int weekStart;
    private int weekEnd;
    /**
     * Example: 32400000 is 09:00, since 9 × 3600 × 1000 ms, and a timeEnd of 64800000 is 18:00.
     */
    private long timeStart;
    private long timeEnd;
    private long taskCoin;
    /**
     * Read together with showBrowserTotal, for example completed 2 and total 5 show as 2/5.
     */
    private int showBrowserCompleted;
    private int showBrowserTotal;
    private List<LifeVoucherEntity> voucher;
    private List<LifeCommodityEntity> commodity;
    private BeanshareInfo shareInfo;

    public long getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getIntro() {
        return intro;
    }

    public String getImages() {
        return images;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public int getWeekEnd() {
        return weekEnd;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public long getTaskCoin() {
        return taskCoin;
    }

    public int getShowBrowserCompleted() {
        return showBrowserCompleted;
    }

    public int getShowBrowserTotal() {
        return showBrowserTotal;
    }

    public List<LifeVoucherEntity> getVoucher() {
        return voucher;
    }

    public List<LifeCommodityEntity> getCommodity() {
        return commodity;
    }

    public BeanshareInfo getShareInfo() {
        return shareInfo;
    }
}
