/*
 * Read-only record with no setters.
 */
package com.dorrerio.very.pet.entities;

/**
 * One line of the earnings records. num is signed: positive is income, negative is spent.
 */
public class IncomeRecordsEntity {
    private String intro;
    private long time;
    /**
     * Example: 50 is a gain and -20 a spend, so summing rows gives the net change.
     */
    private long num;
    /**
     * A boolean kept apart from num's sign; this class doesn't define what true means.
     */
    private boolean type;

    public String getIntro() {
        return intro;
    }

    public long getTime() {
        return time;
    }

    public long getNum() {
        return num;
    }

    public boolean isType() {
        return type;
    }
}
