/*
 * Outcome of an interaction: an adView flag, the coins and growth gained, and the same adNum and
 * taskCoin pair found in InteractAdResultEntity. It has plain accessors only. The booleans and
 * numbers stay false or 0 when absent.
 */
package com.dorrerio.very.pet.entities;

public class InteractResultEntity{
    private boolean adView;
    private long coin;
    private long growth;
    private int adNum;
    private long taskCoin;

    public boolean isAdView() {
        return adView;
    }

    public void setAdView(boolean adView) {
        this.adView = adView;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getGrowth() {
        return growth;
    }

    public void setGrowth(long growth) {
        this.growth = growth;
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
