/*
 * Profile of the signed-in user as parsed from the server, with the pet nested as a PetEntity;
 * only coin and aliAccount can be changed after parsing.
 */
package com.dorrerio.very.pet.entities;

/**
 * The signed-in user. sex is "M" or "F"; birthday in ms; coin in coins. accountId is the shown ID
 * and invite code.
 */
public class UserEntity {
    private long userId;
    private String accountId;
    private String nick;
    private String avatar;
    private String mobile;
    private String sex;
    private long birthday;
    private long coin;
    private String aliAccount;
    private String inviteUrl;
    private boolean hasBindInvite;
    /**
     * null when the answer carries no pet, as the field has no initializer.
     */
    private PetEntity pet;

    public long getUserId() {
        return userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public long getCoin() {
        return coin;
    }

    /**
     * Changes only this object; nothing here sends the new balance to the server.
     */
    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    /**
     * Same local-only change as setCoin, applied to aliAccount.
     */
    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public boolean isHasBindInvite() {
        return hasBindInvite;
    }

    public PetEntity getPet() {
        return pet;
    }
}
