/*
 * Pairs the invite-count summary with one page of invitee rows, so both can be handed around as a
 * single object.
 */
package com.dorrerio.very.pet.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

public class FirendsDetailEntity {
    private InviteInfoNumEntity infoNumEntity;
    private PageListEntity<InviteListEntity> pageListData;

    /**
     * Stores both references exactly as given. Nothing checks for null, so either getter can
     * return null.
     */
    public FirendsDetailEntity(InviteInfoNumEntity infoNumEntity, PageListEntity<InviteListEntity> pageListData) {
        this.infoNumEntity = infoNumEntity;
        this.pageListData = pageListData;
    }

    public InviteInfoNumEntity getInfoNumEntity() {
        return infoNumEntity;
    }

    public void setInfoNumEntity(InviteInfoNumEntity infoNumEntity) {
        this.infoNumEntity = infoNumEntity;
    }

    public PageListEntity<InviteListEntity> getPageListData() {
        return pageListData;
    }

    public void setPageListData(PageListEntity<InviteListEntity> pageListData) {
        this.pageListData = pageListData;
    }
}
