/*
 * Bundles a banner list with one page of shop items so they can be stored or returned together.
 */
package com.dorrerio.very.pet.entities;

import com.leo.afbaselibrary.nets.entities.PageListEntity;

import java.util.List;

public class LifeInfoCache {
    private List<LifeBannerEntity> banners;
    private PageListEntity<LifeShopItemEntity> pageData;

    /**
     * This constructor leaves banners null, so code reading getBanners on such an instance has to
     * handle null.
     */
    public LifeInfoCache(PageListEntity<LifeShopItemEntity> pageData) {
        this.pageData = pageData;
    }

    public LifeInfoCache(List<LifeBannerEntity> banners, PageListEntity<LifeShopItemEntity> pageData) {
        this.banners = banners;
        this.pageData = pageData;
    }

    public List<LifeBannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<LifeBannerEntity> banners) {
        this.banners = banners;
    }

    public PageListEntity<LifeShopItemEntity> getPageData() {
        return pageData;
    }

    public void setPageData(PageListEntity<LifeShopItemEntity> pageData) {
        this.pageData = pageData;
    }
}
