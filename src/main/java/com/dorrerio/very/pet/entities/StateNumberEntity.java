/*
 * Plain holder of three independent int counts: verified, wait and expired. Each starts at 0, and
 * nothing here relates them, for example by summing.
 */
package com.dorrerio.very.pet.entities;

public class StateNumberEntity {
    private int verifiedCount;
    private int waitCount;
    private int expiredCount;

    public int getVerifiedCount() {
        return verifiedCount;
    }

    public void setVerifiedCount(int verifiedCount) {
        this.verifiedCount = verifiedCount;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }

    public int getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(int expiredCount) {
        this.expiredCount = expiredCount;
    }
}
