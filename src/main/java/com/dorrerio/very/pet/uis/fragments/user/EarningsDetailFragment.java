/*
 * Shows a paged list of income records of one kind, chosen by the type string passed to
 * newInstance. The type travels through the argument bundle and is read back when the base class
 * asks for the layout. It is then used to request each page from NetService and to decide how each
 * row's amount is signed. Each page response fills the shared mItems list that the adapter draws,
 * and the refresh layout held by the base class is switched off.
 */
package com.dorrerio.very.pet.uis.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.IncomeRecordsEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

public class EarningsDetailFragment extends BaseStateRefreshLoadingFragment<IncomeRecordsEntity> implements LazyFragmentPagerAdapter.Laziable {

    private String type;

    /**
     * Stores type under "value_1", the same key getContentViewId reads it back from.
     */
    public static EarningsDetailFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        EarningsDetailFragment fragment = new EarningsDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must follow super.init, because it acts on mLayoutRefresh, the refresh layout the base
        // class holds; disabling it turns that layout off for this list.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    public int getContentViewId() {
        // type is only filled here, so convert and loadData see it only after the base class has
        // asked for the content view; a fragment built without newInstance has no arguments bundle
        // and getArguments() returns null here.
        type = getArguments().getString("value_1");
        return R.layout.fragment_earnings_deatil;
    }

    @Override
    protected MultiItemTypeAdapter<IncomeRecordsEntity> getAdapter() {
        return new BaseAdapter<IncomeRecordsEntity>(getContext(), R.layout.item_earnings_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, IncomeRecordsEntity item, int position) {
                holder.setText(R.id.tv_describe, CommonUtil.getNotNullStr(item.getIntro()));
                holder.setText(R.id.tv_time, TimeUtil.getYmdHmTime(item.getTime()));
                // The sign comes from num when num is nonzero, and from the item's own flag only
                // when num is zero: num 5 gives true, num -3 gives false, and num 0 gives
                // item.isType().
                boolean isType = false;
                if (item.getNum() == 0) {
                    isType = item.isType();
                } else {
                    if (item.getNum() < 0) {
                        isType = false;
                    } else {
                        isType = true;
                    }
                }
                // Selection on tv_num mirrors isType, so a gain and a loss can be drawn
                // differently by the row layout.
                holder.setSelected(R.id.tv_num, isType);
                // For COIN records a zero entry whose flag is false shows as "-0"; for other types
                // the same entry shows "0". Traced: num 5 gives "+5", num -3 gives "-3" because
                // the number carries its own minus, and num 0 with a true flag gives "+0".
                if (TextUtils.equals(type, Constants.EarningsType.COIN.name())) {
                    holder.setText(R.id.tv_num, String.format("%s%s", isType ? "+" : item.getNum() == 0 ? "-" : "", item.getNum()));
                } else {
                    holder.setText(R.id.tv_num, String.format("%s%s", isType ? "+" : "", item.getNum()));
                }
            }
        };
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().incomeRecords(type, page)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<IncomeRecordsEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the base class is told loading did not succeed, with 10000 as
                        // its second argument, and the error's display text is toasted.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }


                    @Override
                    protected void onResultNext(PageListEntity<IncomeRecordsEntity> data) {
                        // Page 1 replaces the list and later pages append to it; a page with null
                        // or empty content adds nothing but still ends loading with the server's
                        // total page count.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });

    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
