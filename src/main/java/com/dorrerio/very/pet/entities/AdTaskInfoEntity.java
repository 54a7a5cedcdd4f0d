/*
 * Plain holder for the ad-browsing task figures: total ads viewed and coins earned, how many views
 * and coins remain, and the rule text. The counts are longs that stay 0 when unset. Nothing here
 * checks them, so any long value is accepted.
 */
package com.dorrerio.very.pet.entities;

public class AdTaskInfoEntity {
    private long browserNum;//广告浏览总次数
    private long browserCoin;//累计获取金币
    private long residueNum;//你还可以浏览**次
    private long residueCoin;//最多还能获取**金币
    private String rule;//规则

    public long getBrowserNum() {
        return browserNum;
    }

    public void setBrowserNum(long browserNum) {
        this.browserNum = browserNum;
    }

    public long getBrowserCoin() {
        return browserCoin;
    }

    public void setBrowserCoin(long browserCoin) {
        this.browserCoin = browserCoin;
    }

    public long getResidueNum() {
        return residueNum;
    }

    public void setResidueNum(long residueNum) {
        this.residueNum = residueNum;
    }

    public long getResidueCoin() {
        return residueCoin;
    }

    public void setResidueCoin(long residueCoin) {
        this.residueCoin = residueCoin;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
