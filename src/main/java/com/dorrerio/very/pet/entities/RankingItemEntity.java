/*
 * Read-only ranking row with no setters. The rank order comes from the position in the list, since
 * this class holds no rank field.
 */
package com.dorrerio.very.pet.entities;

/**
 * One row of a ranking.
 */
public class RankingItemEntity {
    private String userAvatar;
    private String userNick;
    private int level;
    private long coin;
    private long exp;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public int getLevel() {
        return level;
    }

    public long getCoin() {
        return coin;
    }

    public long getExp() {
        return exp;
    }
}
