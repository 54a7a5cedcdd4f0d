/*
 * Shows a paged list of activity cards, each drawn as a rounded cover image, and opens an item's
 * URL in HtmlActivity when it is tapped. loadData fetches one page. Page 1 replaces the shared
 * mItems list and later pages append to it, then loadingComplete receives the server's total page
 * count. The adapter built in getAdapter renders that same mItems list, so what loadData writes
 * into it is exactly what appears on screen.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.ActivityItemEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.HtmlActivity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class ActivitiesListActivity extends BaseStateRefreshingLoadingActivity<ActivityItemEntity> {

    @Override
    protected MultiItemTypeAdapter<ActivityItemEntity> getAdapter() {
        // The adapter is handed mItems itself rather than a copy, so clearing or appending in
        // loadData changes what it renders.
        return new BaseAdapter<ActivityItemEntity>(this, R.layout.activities_list_activity_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, ActivityItemEntity entity, int position) {
                // Each row binds only the cover image, rounded with a radius of 8.
                holder.setRoundImage(R.id.img_cover, entity.getCover(), 8, false);
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ActivityItemEntity entity, int position) {
        super.onItemClick(view, holder, entity, position);
        // Items with an empty or missing URL do nothing on tap, and a tap is also dropped when
        // beFastItemClick returns true; an empty title is passed to HtmlActivity.
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            if (!beFastItemClick())
                HtmlActivity.start(this, "", entity.getUrl());
        }
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().activities(page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ActivityItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the current items stay in the list, and loadingComplete gets
                        // false with a fixed count of 100000 in place of a server value.
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ActivityItemEntity> entity) {
                        // Page 1 is treated as a refresh, and clearing first keeps old rows from
                        // sitting ahead of the new first page; loading page 1 and then page 2
                        // leaves page-1 items followed by page-2 items.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // A null or empty content list adds nothing but still completes the load
                        // with the reported totalPages.
                        if (CommonUtil.isNotEmpty(entity.getContent())) {
                            mItems.addAll(entity.getContent());
                        }
                        loadingComplete(true, entity.getTotalPages());
                    }
                });
    }

    @Override
    protected void setDivider() {
        // The space between cards comes from a transparent divider 16dp high, not from item
        // margins.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_16)
                .build());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activities_list_activity;
    }

    @Override
    protected String getTitleText() {
        return "活动";
    }
}
