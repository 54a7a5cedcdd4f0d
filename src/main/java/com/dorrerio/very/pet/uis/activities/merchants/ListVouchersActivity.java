/*
 * Lists the shop's vouchers page by page, with a banner ad above the list and an add button on the
 * right of the title bar. Each row shows the review state, value, price and validity, plus a
 * switch that asks the server to flip the voucher's in-use flag. The local flag changes only after
 * the server confirms, and on failure the switch is set back. Tapping a row or the add button
 * opens VouchersInfoActivity for a result, and any RESULT_OK return reloads the list. The banner
 * is loaded in initViews and released in onDestroy.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ShopVoucherEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.widgets.TriStateToggleButton;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

public class ListVouchersActivity extends BaseStateRefreshingLoadingActivity<ShopVoucherEntity> {
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.pre_v_right)
    TextView preVRight;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        preVRight.setText("新增");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
    }

    @Override
    protected String getTitleText() {
        return "代金券";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_vouchers;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected MultiItemTypeAdapter<ShopVoucherEntity> getAdapter() {
        return new BaseAdapter<ShopVoucherEntity>(this, R.layout.item_vouchers_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ShopVoucherEntity item, int position) {
                // Every state other than PASSED, including a null or unknown one, marks the row as
                // selected, so the layout can style those rows differently.
                holder.setSelected(R.id.ll_vouchers, !TextUtils.equals(Constants.VouchersState.PASSED.name(), item.getState()));
                holder.setText(R.id.tv_title, item.getName());
                holder.setText(R.id.tv_num, String.format("%s", CommonUtil.getLevelValueText(item.getValue())));
                holder.setText(R.id.tv_price, String.format("价值：%s", CommonUtil.getTwoMoney(item.getPrice())));
                holder.setText(R.id.tv_time, String.format("有效期：%s 至 %s", TimeUtil.getYmdHmTimeDot(item.getIndateStart()), TimeUtil.getYmdHmTimeDot(item.getIndateEnd())));
                // States are matched by comparing the server's string with the enum constant
                // names, each of the three known states getting its own label and color.
                if (TextUtils.equals(Constants.VouchersState.PASSED.name(), item.getState())) {
                    holder.setText(R.id.tv_audit, "（已审核）");
                    holder.setTextColor(R.id.tv_audit, 0xff30c27c);
                } else if (TextUtils.equals(Constants.VouchersState.AUDIO.name(), item.getState())) {
                    holder.setText(R.id.tv_audit, "（审核中）");
                    holder.setTextColor(R.id.tv_audit, 0xff0091ff);
                } else if (TextUtils.equals(Constants.VouchersState.REJECT.name(), item.getState())) {
                    holder.setText(R.id.tv_audit, "（已驳回）");
                    holder.setTextColor(R.id.tv_audit, 0xffe02020);
                }

                // The switch is set from the stored isUsing flag on each bind, so rebinding a row
                // shows the last confirmed state.
                TriStateToggleButton ttbSwitch = holder.getView(R.id.ttb_switch);
                if (item.isUsing()) {
                    ttbSwitch.setToggleStatus(TriStateToggleButton.ToggleStatus.on);
                } else {
                    ttbSwitch.setToggleStatus(TriStateToggleButton.ToggleStatus.off);
                }
                // The listener is replaced on every bind, so a recycled row acts only on the item
                // it currently shows.
                ttbSwitch.setOnToggleChanged((toggleStatus, booleanToggleStatus, buttonIndex) -> voucherOperate(item, ttbSwitch));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ShopVoucherEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", item.getVoucherId());
        // Opens the detail screen with this voucher's id under value_1; onActivityResult reloads
        // the list on any RESULT_OK.
        startActivityForResult(VouchersInfoActivity.class, 4001, bundle);
    }

    private void voucherOperate(ShopVoucherEntity item, TriStateToggleButton ttbSwitch) {
        // Sends the opposite of the current flag. The item is left unchanged until the server
        // confirms, so isUsing keeps the last confirmed state.
        NetService.getInstance().voucherOperate(item.getVoucherId(), !item.isUsing()).compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        // On failure the switch is reset to match the unchanged isUsing flag,
                        // undoing the user's flip on screen.
                        if (item.isUsing()) {
                            ttbSwitch.setToggleStatus(TriStateToggleButton.ToggleStatus.on);
                        } else {
                            ttbSwitch.setToggleStatus(TriStateToggleButton.ToggleStatus.off);
                        }
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // On success the local flag flips to the value that was sent, so the data
                        // agrees with the switch.
                        item.setUsing(!item.isUsing());
                    }
                });
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().shopVoucher(page)
                .compose(this.<PageListEntity<ShopVoucherEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ShopVoucherEntity>>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        loadingComplete(false, 10000);
                        showToast(exception.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ShopVoucherEntity> data) {
                        // Page 1 replaces the list and later pages append. getTotalPages tells the
                        // base class how many pages exist.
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

    @OnClick({R.id.pre_v_right})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        // Opens the same detail screen with the same request code as a row tap, but without a
        // value_1 voucher id.
        startActivityForResult(VouchersInfoActivity.class, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return reloads the list, whatever the request code.
        if (resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the banner loaded in initViews before the base class finishes destruction.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }
}
