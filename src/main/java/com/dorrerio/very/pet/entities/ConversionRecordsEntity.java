/*
 * One conversion-record row: a description, a time, a signed coin amount, the money withdrawn and
 * the exchange rate at that moment. It has only getters and setters.
 */
package com.dorrerio.very.pet.entities;

/**
 * 转换记录实体
 */

public class ConversionRecordsEntity {
    private String intro;//转换说明
    private long time;//转换时间
    /**
     * The sign carries the direction. For example, num = 500 is 500 coins converted in and num =
     * -500 is 500 coins converted out. Nothing here checks or normalises the sign.
     */
    private long num;//转化数量，正数表示转入金币，负数表示转出金币
    private long withdrawalMoney;//提现资金数
    private long moneyRate;//当前兑换比

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public void setWithdrawalMoney(long withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }

    public long getMoneyRate() {
        return moneyRate;
    }

    public void setMoneyRate(long moneyRate) {
        this.moneyRate = moneyRate;
    }
}
