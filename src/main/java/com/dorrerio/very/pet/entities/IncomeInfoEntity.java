/*
 * Carries a user's income figures: the coin balance, total score, the rates, withdrawal limits and
 * totals, and the fee. It is Parcelable so it can be passed between Android components. Its only
 * constructor is the protected Parcel one, which reads every field back in exactly the order
 * writeToParcel writes them. Adding or moving a field in one place but not the other shifts every
 * later value.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

/*
字段名	描述
coin	金币数
score	累计总积分
scoreRate	积分获取百分比
moneyRate	兑换比例（金币与现金兑换比）
minWithdraw	单次最小提现
maxWithdrawNum	单次最大提现次数
platformCanWithdraw	平台总体可提现
platformTotalAmount	平台总提现数
personageCanWithdraw	个人总共可提现
personageTotalAmount	个人总共提现数
withdrawalFee	提现手续费
 */
public class IncomeInfoEntity implements Parcelable {
    private long coin;
    private long score;
    private int scoreRate;
    private int moneyRate;
    private int minWithdraw;
    private int maxWithdrawNum;
    /**
     * The platform and personal amounts are ints, so they top out at 2,147,483,647, unlike coin
     * and score, which are longs.
     */
    private int platformCanWithdraw;
    private int platformTotalAmount;
    private int personageCanWithdraw;
    private int personageTotalAmount;
    private float withdrawalFee;

    /**
     * The reads mirror writeToParcel: two longs, eight ints, then one float. If score were read
     * before coin, the two values would be swapped. Reading an int field as a long would misalign
     * every field after it.
     */
    protected IncomeInfoEntity(Parcel in) {
        coin = in.readLong();
        score = in.readLong();
        scoreRate = in.readInt();
        moneyRate = in.readInt();
        minWithdraw = in.readInt();
        maxWithdrawNum = in.readInt();
        platformCanWithdraw = in.readInt();
        platformTotalAmount = in.readInt();
        personageCanWithdraw = in.readInt();
        personageTotalAmount = in.readInt();
        withdrawalFee = in.readFloat();
    }

    /**
     * Each write type must match its read. Here coin and score use writeLong and withdrawalFee
     * uses writeFloat, and the constructor uses readLong and readFloat for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(coin);
        dest.writeLong(score);
        dest.writeInt(scoreRate);
        dest.writeInt(moneyRate);
        dest.writeInt(minWithdraw);
        dest.writeInt(maxWithdrawNum);
        dest.writeInt(platformCanWithdraw);
        dest.writeInt(platformTotalAmount);
        dest.writeInt(personageCanWithdraw);
        dest.writeInt(personageTotalAmount);
        dest.writeFloat(withdrawalFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, and it is the only path
     * shown that constructs one.
     */
    public static final Creator<IncomeInfoEntity> CREATOR = new Creator<IncomeInfoEntity>() {
        @Override
        public IncomeInfoEntity createFromParcel(Parcel in) {
            return new IncomeInfoEntity(in);
        }

        @Override
        public IncomeInfoEntity[] newArray(int size) {
            return new IncomeInfoEntity[size];
        }
    };

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(int scoreRate) {
        this.scoreRate = scoreRate;
    }

    public int getMoneyRate() {
        return moneyRate;
    }

    public void setMoneyRate(int moneyRate) {
        this.moneyRate = moneyRate;
    }

    public int getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(int minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public int getMaxWithdrawNum() {
        return maxWithdrawNum;
    }

    public void setMaxWithdrawNum(int maxWithdrawNum) {
        this.maxWithdrawNum = maxWithdrawNum;
    }

    public int getPlatformCanWithdraw() {
        return platformCanWithdraw;
    }

    public void setPlatformCanWithdraw(int platformCanWithdraw) {
        this.platformCanWithdraw = platformCanWithdraw;
    }

    public int getPlatformTotalAmount() {
        return platformTotalAmount;
    }

    public void setPlatformTotalAmount(int platformTotalAmount) {
        this.platformTotalAmount = platformTotalAmount;
    }

    public int getPersonageCanWithdraw() {
        return personageCanWithdraw;
    }

    public void setPersonageCanWithdraw(int personageCanWithdraw) {
        this.personageCanWithdraw = personageCanWithdraw;
    }

    public int getPersonageTotalAmount() {
        return personageTotalAmount;
    }

    public void setPersonageTotalAmount(int personageTotalAmount) {
        this.personageTotalAmount = personageTotalAmount;
    }

    public float getWithdrawalFee() {
        return withdrawalFee;
    }

    public void setWithdrawalFee(float withdrawalFee) {
        this.withdrawalFee = withdrawalFee;
    }
}
