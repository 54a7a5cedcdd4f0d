/*
 * Plain holder of a pet's state: level and experience, an animation reference, offline and online
 * coin figures, ad-view counters and a figure level. Every getter and setter just reads or writes
 * its own field. Nothing checks related values against each other, such as value against
 * upgradeValue.
 */
package com.dorrerio.very.pet.entities;

public class PetEntity {
    private int level;//宠物等级
    private long upgradeValue;//升级需要的经验值
    private long value;//宠物经验值
    private String petIcon;//宠物动画
    /**
     * offlineCoin, onlineCoin and nextOnlineCoin are separate longs, and nothing here derives one
     * from another.
     */
    private long offlineCoin;//离线1小时收益
    private long onlineCoin;//当前这次离线收益
    private long nextOnlineCoin;//下次离线收益
    /**
     * The two frequency counters are independent ints. Each setter stores whatever it is given.
     */
    private int offlineFrequency;//离线观看广告次数
    private int onlineFrequency;//在线观看广告次数
    /**
     * An int field starts at 0, so a PetEntity whose figureLevel was never set reads as the
     * unknown case, not as level 1.
     */
    private int figureLevel;//雕像等级 从1开始,0不知道的时候

    public int getFigureLevel() {
        return figureLevel;
    }

    public void setFigureLevel(int figureLevel) {
        this.figureLevel = figureLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUpgradeValue() {
        return upgradeValue;
    }

    public void setUpgradeValue(long upgradeValue) {
        this.upgradeValue = upgradeValue;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public void setPetIcon(String petIcon) {
        this.petIcon = petIcon;
    }

    public long getOfflineCoin() {
        return offlineCoin;
    }

    public void setOfflineCoin(long offlineCoin) {
        this.offlineCoin = offlineCoin;
    }

    public long getOnlineCoin() {
        return onlineCoin;
    }

    public void setOnlineCoin(long onlineCoin) {
        this.onlineCoin = onlineCoin;
    }

    public int getOfflineFrequency() {
        return offlineFrequency;
    }

    public void setOfflineFrequency(int offlineFrequency) {
        this.offlineFrequency = offlineFrequency;
    }

    public int getOnlineFrequency() {
        return onlineFrequency;
    }

    public void setOnlineFrequency(int onlineFrequency) {
        this.onlineFrequency = onlineFrequency;
    }

    public long getNextOnlineCoin() {
        return nextOnlineCoin;
    }

    public void setNextOnlineCoin(long nextOnlineCoin) {
        this.nextOnlineCoin = nextOnlineCoin;
    }
}
