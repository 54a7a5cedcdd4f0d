/*
 * Holds the sign-in page's state as parsed from the server, with each day of the cycle nested as a
 * SignListBean row.
 */
package com.dorrerio.very.pet.entities;

import java.util.List;

/**
 * The sign-in task: its rule, whether today is signed, and the days of the sign cycle.
 */
public class SignTaskInfoEntity {
    private String signRule;
    private boolean todaySigned;
    /**
     * Has no initializer, so the list is null rather than empty when the answer leaves it out.
     */
    private List<SignListBean> signList;

    public String getSignRule() {
        return signRule;
    }

    public boolean isTodaySigned() {
        return todaySigned;
    }

    public List<SignListBean> getSignList() {
        return signList;
    }

    /**
     * One day of the sign cycle: its coins and whether it is signed.
     */
    public static class SignListBean {
        private long coin;
        private boolean signed;

        public long getCoin() {
            return coin;
        }

        public boolean isSigned() {
            return signed;
        }
    }
}
