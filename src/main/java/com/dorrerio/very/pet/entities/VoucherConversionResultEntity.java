/*
 * Holds a coin amount, an adView flag, an ad count and a task coin amount, and travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherConversionResultEntity implements Parcelable {
    private long coin;
    private boolean adView;
    private int adNum;
    private long taskCoin;

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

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

    public long getTaskCoin() {
        return taskCoin;
    }

    public void setTaskCoin(long taskCoin) {
        this.taskCoin = taskCoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.coin);
        // The flag is sent as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.adView ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.adNum);
        parcel.writeLong(this.taskCoin);
    }

    /**
     * Leaves coin, adNum and taskCoin at 0 and adView false until the setters run.
     */
    public VoucherConversionResultEntity() {
    }

    /**
     * Reads coin, adView, adNum and taskCoin in write order. Any nonzero byte reads back as true.
     */
    protected VoucherConversionResultEntity(Parcel parcel) {
        this.coin = parcel.readLong();
        this.adView = parcel.readByte() != 0;
        this.adNum = parcel.readInt();
        this.taskCoin = parcel.readLong();
    }

    /**
     * The framework uses createFromParcel and newArray from this field to rebuild instances and
     * allocate typed arrays.
     */
    public static final Creator<VoucherConversionResultEntity> CREATOR = new Creator<VoucherConversionResultEntity>() {
        @Override
        public VoucherConversionResultEntity createFromParcel(Parcel in) {
            return new VoucherConversionResultEntity(in);
        }

        @Override
        public VoucherConversionResultEntity[] newArray(int size) {
            return new VoucherConversionResultEntity[size];
        }
    };
}
