/*
 * Shows one commodity's details as a refreshable list of mixed Object items: the commodity itself,
 * its intro text and one ShopImages entry per image path, all drawn by
 * LifeCommodityDetailsAdapter. The id comes from the "value_1" extra and loadData fetches it with
 * a lifecycle-bound request. The status bar is transparent, the header and back button are padded
 * below it, and the header fades in as the list scrolls.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.ShopImages;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.adapters.LifeCommodityDetailsAdapter;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeCommodityDetailsActivity extends BaseStateRefreshingLoadingActivity<Object> {
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.head_back)
    LinearLayout headBack;

    @Override
    protected String getTitleText() {
        // Also stores the id from the intent, 0 when the extra is absent, so loadData can request
        // it.
        commodityId = getIntent().getLongExtra("value_1", 0);
        return "商品详情";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_life_commodity_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        headBack.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Places the refresh spinner below the status bar plus a 48dp bar, travelling from 40dp
        // above that line down to it. Example at density 3 with a 72px status bar: the end is
        // 72+144=216 and the start is 216-120=96.
        int toRefreshDistance = StatusBarUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(48);
        mLayoutRefresh.setProgressViewOffset(false, toRefreshDistance - ScreenUtil.dp2px(40), toRefreshDistance);
        this.initScrollListener();
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        return new LifeCommodityDetailsAdapter(this, mItems);
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    private long commodityId;


    /**
     * Only page 1 sets the title from the name and rebuilds the list, in the order commodity,
     * intro, images. Completion is reported as page 1 on both success and error.
     */
    @Override
    protected void loadData(int page) {
        NetService.getInstance().lifeCommodityDetails(commodityId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<LifeCommodityEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(LifeCommodityEntity data) {
                if (1 == page) {
                    tvTitle.setText(CommonUtil.getNotNullStr(data.getName()));
                    mItems.clear();
                    mItems.add(data);
                    mItems.add(CommonUtil.getNotNullStr(data.getIntro()));
                    // The image string is split by CommonUtil.splitToList and each path is wrapped
                    // in ShopImages. An empty or null string adds no image items.
                    if (!TextUtils.isEmpty(data.getImages())) {
                        List<ShopImages> imagesList = new ArrayList<>();
                        List<String> imagePaths = CommonUtil.splitToList(data.getImages());
                        for (String s : imagePaths) {
                            imagesList.add(new ShopImages(s));
                        }
                        mItems.addAll(imagesList);
                    }
                }
                loadingComplete(true, 1);
            }
        });
    }

    private int mConsumeY;

    private int maxDistance;
    private int limitDistance;

    // Fades the header in over the first 600px of scrolling
    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mConsumeY += dy;
                // mConsumeY adds up dy as the total vertical scroll. Example: 300px gives alpha
                // 0.5, anything over 600 gives 1, and exactly 0 keeps the header fully hidden.
                float alpha = mConsumeY > 600 ? 1 : (mConsumeY / (600f));
                llHead.setAlpha(mConsumeY == 0 ? 0 : alpha);
            }
        });
    }

    /**
     * Returns maxDistance unless the first item is on screen and contains an ll_info view. In that
     * case it returns that view's window y, but never less than limitDistance: a y of 150 with a
     * limitDistance of 200 gives 200.
     */
    private int getSearchMoveScrollDistance() {
        int distance = maxDistance;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
            View view = layoutManager.findViewByPosition(0);
            if (view != null) {
                CommonHolder holder = (CommonHolder) mRecyclerView.getChildViewHolder(view);
                View v = holder.getView(R.id.ll_info);
                if (v != null) {
                    int[] xy = new int[2];
                    v.getLocationInWindow(xy);
                    distance = Math.max(xy[1], limitDistance);
                }
            }
        }
        return distance;
    }
}
