/*
 * Pairs a UserEntity with a PlayInfoEntity. They are set together through the two-argument
 * constructor or one at a time by the setters.
 */
package com.dorrerio.very.pet.entities;

public class PetInfoEntity {
    private UserEntity userInfo;
    private PlayInfoEntity playInfo;

    public PetInfoEntity(UserEntity userInfo, PlayInfoEntity playInfo) {
        this.userInfo = userInfo;
        this.playInfo = playInfo;
    }

    /**
     * Leaves both parts null until the setters fill them.
     */
    public PetInfoEntity() {

    }

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public PlayInfoEntity getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoEntity playInfo) {
        this.playInfo = playInfo;
    }
}
