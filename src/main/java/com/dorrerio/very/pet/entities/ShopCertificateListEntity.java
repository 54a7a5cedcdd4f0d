/*
 * Read-only redemption row with no setters. Its state uses the audit names, not the voucher states
 * of CertificateListEntity.
 */
package com.dorrerio.very.pet.entities;

/**
 * A voucher a customer redeemed at the merchant's shop. state is a Constants.AuditState name.
 */
public class ShopCertificateListEntity {
    private long createTime;
    private String state;
    private UserEntity user;
    private LifeVoucherEntity voucher;

    public long getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public UserEntity getUser() {
        return user;
    }

    public LifeVoucherEntity getVoucher() {
        return voucher;
    }
}
