/*
 * Groups a continuousNum count, one SignTaskInfoEntity and three TaskItemEntity slots for invite,
 * shop and advertising tasks. The three slots share one type, so only the field a caller picks
 * tells them apart. The object fields stay null and the count 0 until set.
 */
package com.dorrerio.very.pet.entities;

public class TaskInfoEntity {
    private int continuousNum;
    private SignTaskInfoEntity signTaskInfo;
    /**
     * inviteTask, shopTask and advertisingTask are separate references, and setting one never
     * touches the others.
     */
    private TaskItemEntity inviteTask;
    private TaskItemEntity shopTask;
    private TaskItemEntity advertisingTask;

    public int getContinuousNum() {
        return continuousNum;
    }

    public void setContinuousNum(int continuousNum) {
        this.continuousNum = continuousNum;
    }

    public SignTaskInfoEntity getSignTaskInfo() {
        return signTaskInfo;
    }

    public void setSignTaskInfo(SignTaskInfoEntity signTaskInfo) {
        this.signTaskInfo = signTaskInfo;
    }

    public TaskItemEntity getInviteTask() {
        return inviteTask;
    }

    public void setInviteTask(TaskItemEntity inviteTask) {
        this.inviteTask = inviteTask;
    }

    public TaskItemEntity getShopTask() {
        return shopTask;
    }

    public void setShopTask(TaskItemEntity shopTask) {
        this.shopTask = shopTask;
    }

    public TaskItemEntity getAdvertisingTask() {
        return advertisingTask;
    }

    public void setAdvertisingTask(TaskItemEntity advertisingTask) {
        this.advertisingTask = advertisingTask;
    }
}
