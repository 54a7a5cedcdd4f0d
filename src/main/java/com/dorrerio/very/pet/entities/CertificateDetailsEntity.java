/*
 * Read-only voucher detail with no setters. It pairs the held voucher with its shop and with the
 * order number it came from.
 */
package com.dorrerio.very.pet.entities;

/**
 * One voucher the user holds, in detail. state is a Constants.VouchersType name; code is the
 * text of its QR code.
 */
public class CertificateDetailsEntity {
    private String code;
    private String orderSn;
    private long createTime;
    private String state;
    private String useRules;
    /**
     * The nested records are filled along with this object, and either one stays null when the
     * source leaves it out.
     */
    private LifeShopItemEntity shop;
    private LifeVoucherEntity voucher;

    public String getCode() {
        return code;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getUseRules() {
        return useRules;
    }

    public LifeShopItemEntity getShop() {
        return shop;
    }

    public LifeVoucherEntity getVoucher() {
        return voucher;
    }
}
