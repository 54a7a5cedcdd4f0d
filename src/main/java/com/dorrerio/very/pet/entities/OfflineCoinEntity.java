/*
 * Plain holder of an offline coin amount as a long and an ad count as an int, both zero until set.
 */
package com.dorrerio.very.pet.entities;

public class OfflineCoinEntity {
    private long offlineCoin;
    private int adNum;

    public long getOfflineCoin() {
        return offlineCoin;
    }

    public void setOfflineCoin(long offlineCoin) {
        this.offlineCoin = offlineCoin;
    }

    public int getAdNum() {
        return adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }
}
