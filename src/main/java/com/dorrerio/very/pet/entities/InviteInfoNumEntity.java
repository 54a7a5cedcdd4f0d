/*
 * Two invite counts, direct and second-level, stored as ints with accessors. FirendsDetailEntity
 * pairs this object with a page of invitees.
 */
package com.dorrerio.very.pet.entities;

public class InviteInfoNumEntity {
    private int directNum;//直接邀请人数，下级
    private int diffusionNum;//间接邀请人数，下下级

    public int getDirectNum() {
        return directNum;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public int getDiffusionNum() {
        return diffusionNum;
    }

    public void setDiffusionNum(int diffusionNum) {
        this.diffusionNum = diffusionNum;
    }
}
