/*
 * Shows a paged list of voucher records, filtered by the type string passed to newInstance, each
 * with the user who made it and its audit state. It reuses the fragment_my_vouchers layout but has
 * its own row layout. The type passes through the argument bundle, is read when the layout is
 * requested, and goes out with every shopCertificateList call, whose pages fill the shared mItems
 * list. Rows have no click handling here.
 */
package com.dorrerio.very.pet.uis.fragments.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ShopCertificateListEntity;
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

public class VouchersExchangeListFragment extends BaseStateRefreshLoadingFragment<ShopCertificateListEntity> implements LazyFragmentPagerAdapter.Laziable {

    private String type;

    public static VouchersExchangeListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        VouchersExchangeListFragment fragment = new VouchersExchangeListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        type = getArguments().getString("value_1");
        // Same screen layout as the voucher list; only the row layout used below differs.
        return R.layout.fragment_my_vouchers;
    }

    @Override
    protected MultiItemTypeAdapter<ShopCertificateListEntity> getAdapter() {
        return new BaseAdapter<ShopCertificateListEntity>(getContext(), R.layout.item_vouchers_exchange_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ShopCertificateListEntity item, int position) {
                // Each item must carry both a voucher and a user, because both are read without
                // null checks.
                holder.setText(R.id.tv_title, CommonUtil.getNotNullStr(item.getVoucher().getName()));
                holder.setAvatarImage(R.id.iv_header, item.getUser().getAvatar());
                holder.setText(R.id.tv_name, CommonUtil.getNotNullStr(item.getUser().getNick()));
                holder.setText(R.id.tv_time, TimeUtil.getYmdTime(item.getCreateTime()));
                // The audit state's alias appears inside full-width parentheses, and tv_audit is
                // selected for any state except WAIT.
                holder.setText(R.id.tv_audit, String.format("（%s）", Constants.AuditState.getAlias(item.getState())));
                holder.setSelected(R.id.tv_audit, !TextUtils.equals(item.getState(), Constants.AuditState.WAIT.name()));
            }
        };
    }


    @Override
    protected void loadData(int page) {
        NetService.getInstance().shopCertificateList(page, type)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ShopCertificateListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the base class is told loading did not succeed, with 10000 as
                        // its second argument, and the error's display text is toasted.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }


                    @Override
                    protected void onResultNext(PageListEntity<ShopCertificateListEntity> data) {
                        // Page 1 replaces the list and later pages append to it; null or empty
                        // content adds nothing, and loading still ends with the server's total
                        // page count.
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
