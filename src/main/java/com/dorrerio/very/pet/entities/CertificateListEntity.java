/*
 * Read-only list row with no setters. certificateId identifies the held voucher and is 0 when
 * absent.
 */
package com.dorrerio.very.pet.entities;

/**
 * One voucher the user holds, as listed. state is a Constants.VouchersType name.
 */
public class CertificateListEntity {
    private long certificateId;
    private String state;
    private LifeVoucherEntity voucher;

    public long getCertificateId() {
        return certificateId;
    }

    public String getState() {
        return state;
    }

    public LifeVoucherEntity getVoucher() {
        return voucher;
    }
}
