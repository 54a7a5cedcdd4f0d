/*
 * Tab screen of voucher redemption records in three states, each tab showing a
 * VouchersExchangeListFragment created with the VouchersType name. getData adds plain tab titles
 * and builds the pager. stateNumber fetches per-state counts and, on success, rebuilds the same
 * three tabs with the counts in their titles, then refreshes the tab strip and adapter. A banner
 * ad is loaded in initViews and released in onDestroy, and a RESULT_OK for request 4001 refreshes
 * every list fragment held.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.StateNumberEntity;
import com.dorrerio.very.pet.entities.TabPagerEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.fragments.user.VouchersExchangeListFragment;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.List;

public class ListVouchersExchangeActivity extends BaseTabActivity<TabPagerEntity> {
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_vouchers_exchange;
    }

    @Override
    protected String getTitleText() {
        return "代金券核销明细";
    }

    @Override
    protected void getData() {
        // The count request starts before the tabs are built. If it fails, the plain titles added
        // below stay, since onResultError does nothing.
        stateNumber();
        // Clearing first keeps the list at exactly three tabs if getData runs again.
        mItems.clear();
        mItems.add(new TabPagerEntity("未核销 ", Constants.VouchersType.WAIT.name()));
        mItems.add(new TabPagerEntity("已核销 ", Constants.VouchersType.VERIFIED.name()));
        mItems.add(new TabPagerEntity("已过期 ", Constants.VouchersType.EXPIRED.name()));
        // Keeps every page alive, so update can reach each tab's fragment.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
        // Set after initPager, with 14sp converted to pixels by ScreenUtil.sp2px.
        mTabLayout.setTextSize(ScreenUtil.sp2px(14));
    }

    @Override
    public Fragment getContent(int position) {
        return VouchersExchangeListFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4001) {
            update();
        }
    }

    private void update() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment item : fragments) {
            if (item instanceof VouchersExchangeListFragment) {
                ((VouchersExchangeListFragment) item).autoRefresh();
            }
        }
    }

    private void stateNumber() {
        NetService.getInstance().stateNumber().compose(this.<StateNumberEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<StateNumberEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {

                    }

                    @Override
                    protected void onResultNext(StateNumberEntity data) {
                        // The types and order match getData, so each fragment keeps its position
                        // and only the titles change. For example, a wait count of 5 gives "未核销
                        // (5)".
                        mItems.clear();
                        mItems.add(new TabPagerEntity(String.format("未核销 (%s)", data.getWaitCount()), Constants.VouchersType.WAIT.name()));
                        mItems.add(new TabPagerEntity(String.format("已核销 (%s)", data.getVerifiedCount()), Constants.VouchersType.VERIFIED.name()));
                        mItems.add(new TabPagerEntity(String.format("已过期 (%s)", data.getExpiredCount()), Constants.VouchersType.EXPIRED.name()));
                        // Both the tab strip and the pager adapter are notified so the new titles
                        // are drawn.
                        mTabLayout.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }
}
