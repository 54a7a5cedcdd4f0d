/*
 * Carries one voucher row of the merchant's voucher list as parsed from the server, with read-only
 * access to every field except using.
 */
package com.dorrerio.very.pet.entities;

/**
 * A voucher the merchant offers. state is a Constants.VouchersState name; using tells whether it
 * is on sale.
 */
public class ShopVoucherEntity {
    private long voucherId;
    private String name;
    private long price;
    private long value;
    private long indateStart;
    private long indateEnd;
    private String state;
    private boolean using;

    public long getVoucherId() {
        return voucherId;
    }

    public String getName() {
        return name;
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

    public String getState() {
        return state;
    }

    public boolean isUsing() {
        return using;
    }

    /**
     * using is the only field with a setter, so it is the one value that can be changed in place
     * after parsing.
     */
    public void setUsing(boolean using) {
        this.using = using;
    }
}
