/*
 * Read-only detail of one merchant voucher, holding the same price, value, indate and using fields
 * as ShopVoucherEntity plus rule and limitNum, but no voucherId and no setter; limitNum is an int
 * while price and value are longs.
 */
package com.dorrerio.very.pet.entities;

/**
 * A merchant's voucher as edited. state is a Constants.VouchersState name.
 */
public class VocherDetailsEntity {
    private String name;
    private String rule;
    private String state;
    private long price;
    private long value;
    private long indateStart;
    private long indateEnd;
    private int limitNum;
    private boolean using;

    public String getName() {
        return name;
    }

    public String getRule() {
        return rule;
    }

    public String getState() {
        return state;
    }

    public long getPrice() {
        return price;
    }

    public long getValue() {
        return value;
    }

    public long getIndateStart() {
        return indateStart;
    }

    public long getIndateEnd() {
        return indateEnd;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public boolean isUsing() {
        return using;
    }
}
