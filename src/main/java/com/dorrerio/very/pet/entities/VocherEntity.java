/*
 * Pairs a VocherDetailsEntity with a VoucherRateEntity. The names keep the spelling Vocher for the
 * details half and Voucher for the rate half.
 */
package com.dorrerio.very.pet.entities;

public class VocherEntity {
    private VocherDetailsEntity vocherDetailsEntity;
    private VoucherRateEntity voucherRateEntity;

    /**
     * Both parts are stored as given, so either may be null.
     */
    public VocherEntity(VocherDetailsEntity vocherDetailsEntity, VoucherRateEntity voucherRateEntity) {
        this.vocherDetailsEntity = vocherDetailsEntity;
        this.voucherRateEntity = voucherRateEntity;
    }

    public VocherDetailsEntity getVocherDetailsEntity() {
        return vocherDetailsEntity;
    }

    public void setVocherDetailsEntity(VocherDetailsEntity vocherDetailsEntity) {
        this.vocherDetailsEntity = vocherDetailsEntity;
    }

    public VoucherRateEntity getVoucherRateEntity() {
        return voucherRateEntity;
    }

    public void setVoucherRateEntity(VoucherRateEntity voucherRateEntity) {
        this.voucherRateEntity = voucherRateEntity;
    }
}
