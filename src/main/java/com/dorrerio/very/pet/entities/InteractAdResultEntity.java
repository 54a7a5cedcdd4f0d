/*
 * Result of an ad watched during an interaction: an ad count and the extra task coins. These are
 * the same two fields that BoxOpenEntity and InteractResultEntity also carry.
 */
package com.dorrerio.very.pet.entities;

public class InteractAdResultEntity {
    private int adNum;
    private long taskCoin;

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public long getTaskCoin() {
        return taskCoin;
    }

    public void setTaskCoin(long taskCoin) {
        this.taskCoin = taskCoin;
    }
}
