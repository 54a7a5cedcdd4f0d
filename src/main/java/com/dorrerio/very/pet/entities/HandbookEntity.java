/*
 * One entry of a per-level pet listing. It holds the level, an unlock flag, coin amounts and speed
 * multipliers for the offline and online states, a drawable cover, an in-use flag and an icon
 * string. The cover is a local drawable resource id, while petIcon is a string. There is no logic
 * beyond the accessors.
 */
package com.dorrerio.very.pet.entities;

import android.support.annotation.DrawableRes;

public class HandbookEntity {
    private int level;
    private boolean unlock;
    private long offlineCoin;
    private long onlineCoin;
    private long offlineFrequency;//离线倍速
    private long onlineFrequency;//在线倍速
    @DrawableRes
    private int figureCover;
    private boolean useing;
    private String petIcon;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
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

    public long getOfflineFrequency() {
        return offlineFrequency;
    }

    public void setOfflineFrequency(long offlineFrequency) {
        this.offlineFrequency = offlineFrequency;
    }

    public long getOnlineFrequency() {
        return onlineFrequency;
    }

    public void setOnlineFrequency(long onlineFrequency) {
        this.onlineFrequency = onlineFrequency;
    }

    @DrawableRes
    public int getFigureCover() {
        return figureCover;
    }

    public void setFigureCover(@DrawableRes int figureCover) {
        this.figureCover = figureCover;
    }

    public boolean isUseing() {
        return useing;
    }

    public void setUseing(boolean useing) {
        this.useing = useing;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public void setPetIcon(String petIcon) {
        this.petIcon = petIcon;
    }
}
