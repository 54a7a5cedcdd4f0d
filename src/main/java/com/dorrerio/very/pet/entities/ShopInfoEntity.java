/*
 * Read-only record of the merchant's own shop with no setters. It holds the shop's details, its
 * documents, its review state, its location, its opening window and its classifies. The opening
 * window runs from weekStart to weekEnd, and on each of those days from timeStart to timeEnd.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * The merchant's own shop as entered. state is a Constants.MerchantsState name; images is a
 * comma-joined list, businessIdCards "front,back"; weekStart/weekEnd count from 1 = Monday.
 */
public class ShopInfoEntity {
    private String name;
    private String contact;
    private String address;
    private String intro;
    private String cover;
    private String images;
    /**
     * Split on the comma: index 0 is the front picture and index 1 is the back.
     */
    private String businessIdCards;
    private String businessLicense;
    private String state;
    /**
     * Defaults to 0 when absent, and 0 is a real coordinate rather than a marker for a missing
     * value.
     */
    private double longitude;
    private double latitude;
    private int weekStart;
    private int weekEnd;
    private long timeStart;
    private long timeEnd;
    /**
     * Defaults to false when absent.
     */
    private boolean canBrowser;
    private List<ClassifyBean> classify;

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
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

    public String getBusinessIdCards() {
        return businessIdCards;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getState() {
        return state;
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

    public boolean isCanBrowser() {
        return canBrowser;
    }

    public List<ClassifyBean> getClassify() {
        return classify;
    }

    /**
     * A classify the shop belongs to.
     */
    public static class ClassifyBean {
        /**
         * A primitive, so a missing id reads as 0, unlike the nullable Long in ShopClassifyEntity.
         */
        private long classifyId;
        private String classifyName;
        private String parentClassifyCode;

        public long getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getParentClassifyCode() {
            return parentClassifyCode;
        }
    }
}
