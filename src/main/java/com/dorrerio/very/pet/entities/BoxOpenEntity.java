/*
 * Result of opening a box: the coins from the box, an ad count and the extra coins for the ad
 * task. These are plain fields with accessors. adNum is an int while both coin amounts are longs.
 */
package com.dorrerio.very.pet.entities;

public class BoxOpenEntity {
    private long boxCoin;
    private int adNum;
    private long taskCoin;//完成广告任务额外增加的金币

    public long getBoxCoin() {
        return boxCoin;
    }

    public void setBoxCoin(long boxCoin) {
        this.boxCoin = boxCoin;
    }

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
