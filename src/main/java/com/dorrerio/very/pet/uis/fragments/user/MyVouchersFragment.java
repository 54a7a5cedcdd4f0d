/*
 * Shows a paged list of the user's vouchers, filtered by the type string passed to newInstance.
 * Each row is drawn from the entity's nested voucher and from its state, and WAIT is handled apart
 * from every other state. The type comes through the argument bundle, is read when the layout is
 * requested, and is sent with each page request, whose results fill the shared mItems list.
 * Tapping a row opens VouchersDetailsActivity for that certificate.
 */
package com.dorrerio.very.pet.uis.fragments.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.CertificateListEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.user.VouchersDetailsActivity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

public class MyVouchersFragment extends BaseStateRefreshLoadingFragment<CertificateListEntity> implements LazyFragmentPagerAdapter.Laziable {

    private String type;

    public static MyVouchersFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        MyVouchersFragment fragment = new MyVouchersFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        // type is set here, before loadData sends it with each page request.
        type = getArguments().getString("value_1");
        return R.layout.fragment_my_vouchers;
    }

    @Override
    protected MultiItemTypeAdapter<CertificateListEntity> getAdapter() {
        return new BaseAdapter<CertificateListEntity>(getContext(), R.layout.item_my_vouchers_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, CertificateListEntity item, int position) {
                // ll_vouchers is selected for every state except WAIT, the same test that picks
                // the tv_to text below.
                holder.setSelected(R.id.ll_vouchers, !TextUtils.equals(Constants.VouchersType.WAIT.name(), item.getState()));
                // Every item must carry a voucher, because its name, value, price and validity
                // dates are read from it without a null check.
                holder.setText(R.id.tv_title, CommonUtil.getNotNullStr(item.getVoucher().getName()));
                holder.setText(R.id.tv_num, String.format("%s", item.getVoucher().getValue()));
                // The price is formatted by getMayTwoMoney behind a "value" label; the validity
                // line joins the start and end times with "to".
                holder.setText(R.id.tv_price, String.format("价值：%s", CommonUtil.getMayTwoMoney(item.getVoucher().getPrice())));
                holder.setText(R.id.tv_time, String.format("有效期：%s 至 %s", TimeUtil.getYmdHmTimeDot(item.getVoucher().getIndateStart())
                        , TimeUtil.getYmdHmTimeDot(item.getVoucher().getIndateEnd())));
                // A WAIT voucher shows a prompt to view its code; any other state shows the alias
                // that VouchersType gives for it.
                if (TextUtils.equals(Constants.VouchersType.WAIT.name(), item.getState())) {
                    holder.setText(R.id.tv_to, "查看券码");
                } else {
                    holder.setText(R.id.tv_to, Constants.VouchersType.getAlias(item.getState()));
                }
            }
        };
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, CertificateListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        // The certificate id goes under "value_1", and the details screen is started without
        // asking for a result.
        bundle.putLong("value_1", item.getCertificateId());
        startActivity(VouchersDetailsActivity.class, bundle);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().certificateList(page, type)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<CertificateListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the base class is told loading did not succeed, with 10000 as
                        // its second argument, and the error's display text is toasted.
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }


                    @Override
                    protected void onResultNext(PageListEntity<CertificateListEntity> data) {
                        // Page 1 replaces the list and later pages append to it; a null or empty
                        // page adds nothing but still ends loading with the server's total page
                        // count.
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
