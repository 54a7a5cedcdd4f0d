/*
 * Lists goods of one kind, requested page by page with the type string, and lets the user tick
 * rows and delete them in one batch. The ticked state lives on each ShopCommodityEntity through
 * setChoose, while hasAllSelected records whether every row is ticked and drives the select-all
 * control. Deleting runs in a fixed order: getGoodsId collects the ticked rows and their
 * comma-joined ids, a TipDialog asks for confirmation, and deleteGoodsl sends the ids and removes
 * those same rows from mItems when the server accepts. Tapping a row or the add control opens
 * ShopInfoActivity for a result.
 */
package com.dorrerio.very.pet.uis.fragments.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ShopCommodityEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.merchants.ShopInfoActivity;
import com.dorrerio.very.pet.uis.dialogs.TipDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseStateRefreshLoadingFragment<ShopCommodityEntity> implements LazyFragmentPagerAdapter.Laziable {
    @BindView(R.id.tv_allcheck)
    TextView tvAllcheck;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private String type;
    /**
     * The ticked rows gathered by the latest getGoodsId call; deleteGoodsl removes exactly these
     * from mItems after a successful delete.
     */
    private List<ShopCommodityEntity> seleteShopEntituy = new ArrayList<>();
    /**
     * True while every row is ticked; hasAll and allhasAllSelected rewrite it, and it decides
     * whether select-all ticks or unticks all rows.
     */
    private boolean hasAllSelected;
    /**
     * Comma-joined commodity ids of the ticked rows, rebuilt by getGoodsId and sent as the delete
     * request's id list.
     */
    private StringBuffer sbId = new StringBuffer();

    public static GoodsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        // type is read here before the adapter and page loads use it; deleteGoodsl also compares
        // it with GoodsState.PASSED.
        type = getArguments().getString("value_1");
        return R.layout.fragment_goods_list;
    }

    @Override
    protected MultiItemTypeAdapter<ShopCommodityEntity> getAdapter() {
        return new BaseAdapter<ShopCommodityEntity>(getContext(), R.layout.item_goods_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ShopCommodityEntity item, int position) {
                holder.setSelected(R.id.iv_check, item.isChoose());
                holder.setRoundImage(R.id.iv_image, item.getCover(), 6, true);
                holder.setText(R.id.tv_name, CommonUtil.getNotNullStr(item.getName()));
                holder.setText(R.id.tv_sorting, String.format("排序：%s", item.getSort()));
                holder.setText(R.id.tv_price, String.format("%s", CommonUtil.getTwoMoney(item.getPrice())));
                // Toggling one box recomputes hasAll so the select-all control tracks the rows,
                // then redraws the whole list rather than only this row.
                holder.setOnClickListener(R.id.iv_check, (v) -> {
                    item.setChoose(!item.isChoose());
                    tvAllcheck.setSelected(hasAll());
                    mAdapter.notifyDataSetChanged();
                });
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ShopCommodityEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", item.getCommodityId());
        // The commodity id goes under "value_1"; tv_add starts the same activity with the same
        // request code 4001 but without a bundle.
        startActivityForResult(ShopInfoActivity.class, 4001, bundle);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().shopCommodity(page, type)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ShopCommodityEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }


                    @Override
                    protected void onResultNext(PageListEntity<ShopCommodityEntity> data) {
                        // Page 1 replaces the list and later pages append to it; null or empty
                        // content adds nothing.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        // The delete and select-all controls are hidden whenever the list is empty
                        // and shown otherwise.
                        tvDelete.setVisibility(mItems.size() == 0 ? View.GONE : View.VISIBLE);
                        tvAllcheck.setVisibility(mItems.size() == 0 ? View.GONE : View.VISIBLE);
                        // New rows come unchecked, so select-all follows the rows again.
                        tvAllcheck.setSelected(hasAll());
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @OnClick({R.id.tv_add, R.id.tv_allcheck, R.id.tv_delete})
    public void onViewClicked(View view) {
        // beFastClick from the base class drops rapid repeat taps before any branch runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_add:
                startActivityForResult(ShopInfoActivity.class, 4001);
                break;
            case R.id.tv_allcheck:
                allhasAllSelected();
                break;
            case R.id.tv_delete:
                // getGoodsId must run first, because it rebuilds sbId and seleteShopEntituy from
                // the current ticks, and the emptiness test and the dialog's count both read them.
                // With rows 12 and 15 ticked, sbId becomes "12,15" and the dialog asks about 2
                // goods.
                getGoodsId();
                if (TextUtils.isEmpty(sbId.toString())) {
                    // With nothing ticked the user is asked to choose goods, and no dialog opens.
                    showToast("请选择商品");
                    return;
                }
                TipDialog<String> stringTipDialog = new TipDialog<>(getContext());
                stringTipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String entity) {
                        // Only confirming sends the deletion; cancelling does nothing and the
                        // ticks stay as they were.
                        deleteGoodsl();
                    }

                    @Override
                    public void onCancelClick(String entity) {

                    }
                });
                stringTipDialog.show("确认将这" + seleteShopEntituy.size() + "个商品删除？", "确认", "取消", null);
                break;
            default:
                break;
        }
    }

    private void deleteGoodsl() {
        showProgressDialog(getString(R.string.wait));
        // The second argument is true only when type equals the name of GoodsState.PASSED.
        NetService.getInstance().deleteComodity(sbId.toString(), TextUtils.equals(type, Constants.GoodsState.PASSED.name()))
                .compose(GoodsListFragment.this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        // Removes the rows collected when delete was tapped. If that empties the
                        // list, the base class is told loading finished with 1, and select-all is
                        // unticked directly rather than through hasAll, which returns true on an
                        // empty list.
                        mItems.removeAll(seleteShopEntituy);
                        if (mItems.size() == 0) {
                            loadingComplete(true, 1);
                            hasAllSelected = false;
                            tvAllcheck.setSelected(hasAllSelected);
                        }
                        tvDelete.setVisibility(mItems.size() == 0 ? View.GONE : View.VISIBLE);
                        tvAllcheck.setVisibility(mItems.size() == 0 ? View.GONE : View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        showToast("已删除");

                    }
                });

    }

    private void allhasAllSelected() {
        // Sets every row to the opposite of the current all-ticked flag: with 3 of 4 rows ticked
        // the flag is false, so all 4 rows become ticked.
        if (hasAllSelected) {
            for (ShopCommodityEntity item : mItems) {
                item.setChoose(false);
            }
            hasAllSelected = false;
        } else {
            for (ShopCommodityEntity item : mItems) {
                item.setChoose(true);
            }
            hasAllSelected = true;
        }
        tvAllcheck.setSelected(hasAllSelected);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when no row is unticked, and stores the answer in hasAllSelected; an empty
     * list counts as all ticked.
     */
    private boolean hasAll() {
        for (ShopCommodityEntity item : mItems) {
            if (!item.isChoose()) {
                hasAllSelected = false;
                return hasAllSelected;
            }
        }
        hasAllSelected = true;
        return hasAllSelected;
    }

    private void getGoodsId() {
        // Both outputs are cleared first so a repeat call does not keep ids from an earlier one.
        seleteShopEntituy.clear();
        sbId.setLength(0);
        for (ShopCommodityEntity item : mItems) {
            if (item.isChoose()) {
                // A comma goes before every id except the first, so the list has no leading or
                // trailing separator.
                if (sbId.length() > 0) {
                    sbId.append(",");
                }
                seleteShopEntituy.add(item);
                sbId.append(item.getCommodityId());
            }
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
