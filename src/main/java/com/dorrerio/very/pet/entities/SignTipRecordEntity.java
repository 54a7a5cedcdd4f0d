/*
 * Stores a date string with a user id as a LitePal record, since the class extends LitePalSupport
 * and so gains its save methods.
 */
package com.dorrerio.very.pet.entities;

import org.litepal.crud.LitePalSupport;

public class SignTipRecordEntity extends LitePalSupport {
    private String dateText;
    private long userId;

    /**
     * Lets an empty record be built first and then filled by the setters.
     */
    public SignTipRecordEntity() {
    }

    public SignTipRecordEntity(String dateText, long userId) {
        this.dateText = dateText;
        this.userId = userId;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
