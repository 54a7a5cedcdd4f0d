/*
 * Invite-task summary: the count and coin earnings for direct invites, the same for second-level
 * invites, and a rule text. The counts are ints, while the coin earnings are longs and so can
 * exceed the int range the counts are limited to. There is no logic beyond the getters and
 * setters.
 */
package com.dorrerio.very.pet.entities;

/**
 * 邀请好友接口信息
 */

public class InviteTaskInfoEntity {

    /**
     directNum	直接邀请人数	含成功人数
     directCoin	直接邀请获取收益	单位：金币
     diffusionNum	间接邀请人数	含成功人数
     diffusionCoin	间接邀请获取收益	单位：金币
     rule	规则	文本
     */
    private int directNum;//邀请好友数，含成功人数
    private long directCoin;//直接邀请好友获取收益
    private int diffusionNum;//二级邀请好友数，含成功人数
    private long diffusionCoin;//二级邀请好友获取收益
    private String rule;//邀请规则描述

    public int getDirectNum() {
        return directNum;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public long getDirectCoin() {
        return directCoin;
    }

    public void setDirectCoin(long directCoin) {
        this.directCoin = directCoin;
    }

    public int getDiffusionNum() {
        return diffusionNum;
    }

    public void setDiffusionNum(int diffusionNum) {
        this.diffusionNum = diffusionNum;
    }

    public long getDiffusionCoin() {
        return diffusionCoin;
    }

    public void setDiffusionCoin(long diffusionCoin) {
        this.diffusionCoin = diffusionCoin;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
