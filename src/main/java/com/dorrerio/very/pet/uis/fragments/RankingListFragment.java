/*
 * Shows one paged leaderboard, and the type string in its arguments picks both the server ranking
 * and whether rows show coins or experience. The factory stores the type, init reads it back and
 * derives the coin flag, and the adapter and loader read those fields. loadData asks NetService
 * for a page: page 1 replaces the shared item list, later pages append to it, and the base class
 * is then told the outcome. Rows mark the first three places with medal images and number the
 * rest.
 */
package com.dorrerio.very.pet.uis.fragments;

import android.os.Bundle;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RankingItemEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.Objects;

public class RankingListFragment extends BaseStateRefreshLoadingFragment<RankingItemEntity> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * The type is stored under "value_1", the key init reads. A fragment created without arguments
     * makes init throw a NullPointerException.
     */
    public static RankingListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String type;
    private boolean coinRanking;

    @Override
    public void init(Bundle savedInstanceState) {
        type = Objects.requireNonNull(getArguments()).getString("value_1");
        // Only the exact name of the COIN enum constant turns on coin mode. Null or any other type
        // shows experience.
        coinRanking = Constants.RankingType.COIN.name().equals(type);
        // Both fields are set before super.init, so they already hold values for any adapter or
        // load call it makes.
        super.init(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<RankingItemEntity> getAdapter() {
        return new BaseAdapter<RankingItemEntity>(getContext(), R.layout.fragment_ranking_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, RankingItemEntity item, int position) {
                // position is the 0-based row index. Rows 0 to 2 get medal images, and later rows
                // show position + 1, e.g. position 3 shows "4". Both views are toggled on every
                // bind because holders are reused across rows.
                switch (position) {
                    case 0:
                        holder.setImageResource(R.id.img_ranking, R.drawable.ic_ranking_first);
                        holder.setVisible(R.id.tv_ranking, false);
                        holder.setVisible(R.id.img_ranking, true);
                        break;
                    case 1:
                        holder.setImageResource(R.id.img_ranking, R.drawable.ic_ranking_second);
                        holder.setVisible(R.id.tv_ranking, false);
                        holder.setVisible(R.id.img_ranking, true);
                        break;
                    case 2:
                        holder.setImageResource(R.id.img_ranking, R.drawable.ic_ranking_third);
                        holder.setVisible(R.id.tv_ranking, false);
                        holder.setVisible(R.id.img_ranking, true);
                        break;
                    default:
                        holder.setTextNotHide(R.id.tv_ranking, String.valueOf(position + 1));
                        holder.setVisible(R.id.img_ranking, false);
                        holder.setVisible(R.id.tv_ranking, true);
                        break;
                }
                holder.setAvatarImage(R.id.img_avatar, item.getUserAvatar());
                holder.setTextNotHide(R.id.tv_name, item.getUserNick());
                // The level is prefixed with "Lv.", e.g. level 5 shows "Lv.5".
                holder.setTextNotHide(R.id.tv_level, String.format("Lv.%s", item.getLevel()));
                // In coin mode both the number and its left icon switch to coins; otherwise both
                // show experience.
                holder.setTextNotHide(R.id.tv_num, coinRanking ? CommonUtil.getCoinText(item.getCoin()) : CommonUtil.getLevelValueText(item.getExp()));
                holder.setTextDrawableLeft(R.id.tv_num, coinRanking ? R.drawable.ic_ranking_coin : R.drawable.ic_ranking_exp);
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected void loadData(final int page) {
        // bindLifeCycle ties the request to the fragment's lifecycle. page is final because the
        // callback reads it.
        NetService.getInstance().ranking(type, page)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<RankingItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The server's display message is shown, then the base class is told the
                        // load failed.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<RankingItemEntity> data) {
                        // Page 1 is a refresh, so old rows are cleared; other pages append, e.g.
                        // page 2 rows follow page 1's.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // Null or empty content adds nothing, but loading is still marked
                        // complete.
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // The server's total page count goes to the base class along with the
                        // success flag.
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranking_list;
    }
}
