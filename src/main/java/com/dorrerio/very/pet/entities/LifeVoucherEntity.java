/*
 * Describes a voucher: its name, id, face value, validity window, coin price, rule text, stock,
 * per-person limit and converted counts, and an ad discount. getDiscountValue works out the value
 * after the ad discount, clamped at zero. The class is Parcelable: writeToParcel and the Parcel
 * constructor handle all eleven fields in the same order and with the same types. Changing one
 * without the other corrupts every field that follows.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LifeVoucherEntity implements Parcelable {
    private String name;//名称
    private long voucherId;//优惠券id
    private long value;//金额
    private long indateStart;//生效时间
    private long indateEnd;//过期时间
    private long price;//金币价格
    private String rule;//说明
    private int salesVolume;//总存在量
    private int limitNum;//每人限购数量
    private int convertedNum;//已转换数量
    private long adDiscount;//观看广告减免

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(long voucherId) {
        this.voucherId = voucherId;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getIndateStart() {
        return indateStart;
    }

    public void setIndateStart(long indateStart) {
        this.indateStart = indateStart;
    }

    public long getIndateEnd() {
        return indateEnd;
    }

    public void setIndateEnd(long indateEnd) {
        this.indateEnd = indateEnd;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getConvertedNum() {
        return convertedNum;
    }

    public void setConvertedNum(int convertedNum) {
        this.convertedNum = convertedNum;
    }

    public long getAdDiscount() {
        return adDiscount;
    }

    public void setAdDiscount(long adDiscount) {
        this.adDiscount = adDiscount;
    }

    //观看广告减免后的价格
    public long getDiscountValue() {
        // Subtracts adDiscount from value and floors the result at 0. For example, value 100 with
        // adDiscount 30 gives 70, and adDiscount 150 gives 0 instead of -50.
        return Math.max(value - adDiscount, 0);
    }

    /**
     * Leaves the numeric fields at 0 and the strings null until the setters run.
     */
    public LifeVoucherEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence: a string, five longs (id, value, start, end, price), a string, three ints,
        // then a long. The constructor below reads exactly this sequence back.
        dest.writeString(this.name);
        dest.writeLong(this.voucherId);
        dest.writeLong(this.value);
        dest.writeLong(this.indateStart);
        dest.writeLong(this.indateEnd);
        dest.writeLong(this.price);
        dest.writeString(this.rule);
        dest.writeInt(this.salesVolume);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.convertedNum);
        dest.writeLong(this.adDiscount);
    }

    protected LifeVoucherEntity(Parcel in) {
        this.name = in.readString();
        this.voucherId = in.readLong();
        this.value = in.readLong();
        this.indateStart = in.readLong();
        this.indateEnd = in.readLong();
        this.price = in.readLong();
        this.rule = in.readString();
        this.salesVolume = in.readInt();
        this.limitNum = in.readInt();
        this.convertedNum = in.readInt();
        this.adDiscount = in.readLong();
    }

    /**
     * Android calls createFromParcel through this static CREATOR, and that call runs the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LifeVoucherEntity> CREATOR = new Parcelable.Creator<LifeVoucherEntity>() {
        @Override
        public LifeVoucherEntity createFromParcel(Parcel source) {
            return new LifeVoucherEntity(source);
        }

        @Override
        public LifeVoucherEntity[] newArray(int size) {
            return new LifeVoucherEntity[size];
        }
    };
}
