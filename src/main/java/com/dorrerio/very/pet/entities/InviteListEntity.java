/*
 * Read-only row with no setters. coin is a whole count held as a long and is 0 when absent.
 */
package com.dorrerio.very.pet.entities;

/**
 * A friend the user invited, with the coins earned from them.
 */
public class InviteListEntity {
    private String avatar;
    private String nick;
    private String mobile;
    private long coin;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public long getCoin() {
        return coin;
    }
}
