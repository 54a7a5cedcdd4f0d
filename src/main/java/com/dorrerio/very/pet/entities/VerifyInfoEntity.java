/*
 * Read-only result of a code lookup, with the voucher the code belongs to nested as a
 * LifeVoucherEntity.
 */
package com.dorrerio.very.pet.entities;

/**
 * A voucher code a merchant is about to redeem. state is a Constants.AuditState name.
 */
public class VerifyInfoEntity {
    private String code;
    private String state;
    private LifeVoucherEntity voucher;

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public LifeVoucherEntity getVoucher() {
        return voucher;
    }
}
