/*
 * Read-only login reply with no setters. needFill defaults to false, so a missing flag reads as a
 * profile that needs no filling.
 */
package com.dorrerio.very.pet.entities;

/**
 * What a login answers: the session token, the user, and whether the profile must still be
 * filled in.
 */
public class LoginResultEntity {
    private String token;
    private UserEntity user;
    private boolean needFill;

    public String getToken() {
        return token;
    }

    public UserEntity getUser() {
        return user;
    }

    public boolean isNeedFill() {
        return needFill;
    }
}
