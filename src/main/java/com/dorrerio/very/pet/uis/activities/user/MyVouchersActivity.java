/*
 * Shows vouchers in four tabs, one for each of the ALL, WAIT, VERIFIED and EXPIRED voucher types.
 * Each page is a MyVouchersFragment created with that type's name. A banner ad is loaded into
 * pflAdvertising when views are set up and released when the activity is destroyed.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.TabPagerEntity;
import com.dorrerio.very.pet.uis.fragments.user.MyVouchersFragment;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;

public class MyVouchersActivity extends BaseTabActivity<TabPagerEntity> {
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    @Override
    protected void getData() {
        // Each tab's title is the type's alias, and its type key is the enum constant name, which
        // getContent passes on.
        mItems.add(new TabPagerEntity(Constants.VouchersType.ALL.getAlias(), Constants.VouchersType.ALL.name()));
        mItems.add(new TabPagerEntity(Constants.VouchersType.WAIT.getAlias(), Constants.VouchersType.WAIT.name()));
        mItems.add(new TabPagerEntity(Constants.VouchersType.VERIFIED.getAlias(), Constants.VouchersType.VERIFIED.name()));
        mItems.add(new TabPagerEntity(Constants.VouchersType.EXPIRED.getAlias(), Constants.VouchersType.EXPIRED.name()));
        // With the limit at Integer.MAX_VALUE, no page is detached once created, so all four
        // fragments stay alive while the user switches tabs.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        // position indexes mItems, so tab order follows the add order in getData.
        return MyVouchersFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        BannerAdUtils.getInstance().loadBannerAdvertising(this,null,pflAdvertising);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, pairing with the load in initViews.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_vouchers;
    }

    @Override
    protected String getTitleText() {
        return "我的代金券";
    }
}
