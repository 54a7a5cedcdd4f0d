/*
 * Plain holder of an introduce text and a double rate, null and 0.0 until set.
 */
package com.dorrerio.very.pet.entities;

public class VoucherRateEntity {
    private String introduce;
    private double rate;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
