/*
 * Plain holder of an offline income amount, an ad count, a task coin amount and an adView flag.
 * The numbers stay zero and the flag false until the setters run.
 */
package com.dorrerio.very.pet.entities;

public class OfflineIncomeEntity {
    private long offlineIncome;
    private int adNum;
    private long taskCoin;
    private boolean adView;

    public boolean isAdView() {
        return adView;
    }

    public void setAdView(boolean adView) {
        this.adView = adView;
    }

    public long getOfflineIncome() {
        return offlineIncome;
    }

    public void setOfflineIncome(long offlineIncome) {
        this.offlineIncome = offlineIncome;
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
