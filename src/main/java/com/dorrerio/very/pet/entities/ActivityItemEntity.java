/*
 * Has no setters and no constructor arguments, so only reflection-based parsing fills its two
 * fields.
 */
package com.dorrerio.very.pet.entities;

/**
 * One activity in the activities list: its cover picture and the page it opens.
 */
public class ActivityItemEntity {
    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
