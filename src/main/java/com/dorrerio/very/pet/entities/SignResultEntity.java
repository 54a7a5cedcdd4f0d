/*
 * Plain holder of a coin amount, an ad count and an adView flag. The values stay zero or false
 * until set.
 */
package com.dorrerio.very.pet.entities;

public class SignResultEntity {
    private boolean adView;
    private int adNum;
    private long coin;

    public boolean isAdView() {
        return adView;
    }

    public void setAdView(boolean adView) {
        this.adView = adView;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }
}
