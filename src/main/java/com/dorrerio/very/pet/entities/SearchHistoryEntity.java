/*
 * Search keyword stored per user through LitePal. Only the keyword has a getter; latestTime and
 * userId are stored but not read through this class.
 */
package com.dorrerio.very.pet.entities;

import org.litepal.crud.LitePalSupport;

/**
 * A search keyword a user entered, stored through LitePalSupport; latestTime is when it was last
 * used.
 */
public class SearchHistoryEntity extends LitePalSupport {
    private String keyWord;
    private long latestTime;
    private long userId;

    /**
     * Allows rows to be built without arguments; the fields start as null or 0.
     */
    public SearchHistoryEntity() {
    }

    public SearchHistoryEntity(String keyWord, long latestTime, long userId) {
        this.keyWord = keyWord;
        this.latestTime = latestTime;
        this.userId = userId;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
