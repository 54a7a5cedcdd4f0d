/*
 * Shows a two-tab ranking screen with one RankingListFragment per ranking type, under a header
 * placed below a transparent status bar. getData fills the tab entries and calls initPager.
 * getContent turns each entry's type into its fragment.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.TabPagerEntity;
import com.dorrerio.very.pet.uis.fragments.RankingListFragment;
import com.dorrerio.very.pet.uis.widgets.ProportionFrameLayout;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

/**
 * @describe 排行榜
 */
public class RankingListActivity extends BaseTabActivity<TabPagerEntity> {
    @BindView(R.id.pfl_head)
    ProportionFrameLayout pflHead;

    @Override
    protected String getTitleText() {
        return "排行榜";
    }

    @Override
    public int getContentViewId() {
        // The status bar is made transparent before the layout id is returned, and initViews then
        // pads pflHead through StatusBarUtil.setHeadViewPadding.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, pflHead);
    }

    @Override
    public Fragment getContent(int position) {
        return RankingListFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    protected void getData() {
        // Clearing first means a repeated call rebuilds exactly two tabs instead of adding
        // duplicates. The entries must exist before initPager runs.
        mItems.clear();
        mItems.add(new TabPagerEntity("金币排行 ", Constants.RankingType.COIN.name()));
        mItems.add(new TabPagerEntity("经验排行 ", Constants.RankingType.LEVEL.name()));
        // An offscreen limit of Integer.MAX_VALUE keeps every tab's fragment alive, so switching
        // tabs does not recreate it.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    protected void initTabView() {
        mTabLayout.setTextSize(ScreenUtil.sp2px(14f));
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }
}
