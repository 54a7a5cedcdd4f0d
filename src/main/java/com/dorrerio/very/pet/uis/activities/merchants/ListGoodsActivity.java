/*
 * Tab screen for a merchant's goods split by review state, with three tabs that each show a
 * GoodsListFragment created with the GoodsState name as its type. When a screen started with
 * request code 4001 returns RESULT_OK, every GoodsListFragment held by the fragment manager is
 * refreshed.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.TabPagerEntity;
import com.dorrerio.very.pet.uis.fragments.user.GoodsListFragment;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;

import java.util.List;

public class ListGoodsActivity extends BaseTabActivity<TabPagerEntity> {
    @Override
    public int getContentViewId() {
        return R.layout.activity_list_goods;
    }

    @Override
    protected String getTitleText() {
        return "商品";
    }

    @Override
    protected void getData() {
        mItems.add(new TabPagerEntity(Constants.GoodsState.AUDIO.getAlias(), Constants.GoodsState.AUDIO.name()));
        mItems.add(new TabPagerEntity(Constants.GoodsState.PASSED.getAlias(), Constants.GoodsState.PASSED.name()));
        mItems.add(new TabPagerEntity(Constants.GoodsState.REJECT.getAlias(), Constants.GoodsState.REJECT.name()));
        // An offscreen limit of Integer.MAX_VALUE keeps all three pages alive, so update finds
        // each tab's fragment and not only the visible one's neighbours.
        mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
        initPager();
    }

    @Override
    public Fragment getContent(int position) {
        // position indexes mItems, so tab order follows the order of the adds in getData.
        return GoodsListFragment.newInstance(mItems.get(position).getType());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4001 with RESULT_OK triggers a refresh; every other result goes only
        // to super.
        if (resultCode == RESULT_OK && requestCode == 4001) {
            update();
        }
    }

    /**
     * Walks all fragments the manager holds and skips any that are not goods lists.
     */
    private void update() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment item : fragments) {
            if (item instanceof GoodsListFragment) {
                ((GoodsListFragment) item).autoRefresh();
            }
        }
    }
}
