/*
 * Shows the user's income summary, withdrawal rules and coin/score detail tabs, all from one
 * income-info request. getData shows a progress view and makes the request that also builds the
 * tabs. onResume, pull-to-refresh and a RESULT_OK from the exchange or cash screens repeat the
 * request silently and refresh each detail fragment. Each response is stored in infos, its coin
 * count is written into the cached user and it is rendered; infos is also what the exchange and
 * cash buttons pass on.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.IncomeInfoEntity;
import com.dorrerio.very.pet.entities.TabPagerEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.dialogs.InvitationTipDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.uis.fragments.user.EarningsDetailFragment;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseTabActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import java.util.HashMap;

/**
 * Income summary with coin and score detail tabs. The tabs are added only by a request made with
 * initData true, and only while there are none.
 */
public class EarningsDetailedActivity extends BaseTabActivity<TabPagerEntity> implements PlatformActionListener {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.pre_refresh)
    SwipeRefreshLayout preRefresh;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    /**
     * Built on first use in showInvite and reused on later calls.
     */
    private InviteFriendsDialog dialog;
    private UserEntity userInfo;
    /**
     * Null until the first successful response; UpdateUI and the exchange and cash clicks read it.
     */
    private IncomeInfoEntity infos;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        preVRight.setText("好友明细");
        userInfo = DataSharedPreferences.getUserBean();
        preRefresh.setColorSchemeResources(R.color.colorAccent);
        // A pull refreshes the summary without touching the tabs, then reloads every attached
        // detail fragment.
        preRefresh.setOnRefreshListener(() -> {
            requestIncomeInfo(false);
            update();
        });
        initStateLayout();
    }


    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // Tapping the error or empty view retries the full load, which also creates the tabs if
        // they are still missing.
        stateLayout.setErrorAndEmptyAction(view -> getData());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorAccent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so numbers changed elsewhere are reloaded without a
        // progress view.
        requestIncomeInfo(false);
    }

    @Override
    protected void getData() {
        stateLayout.showProgressView(getString(R.string.loading));
        requestIncomeInfo(true);
    }

    /**
     * Writes the new coin count into the cached user before rendering. The rate line is filled
     * from the response: for example, scoreRate 100 and moneyRate 10 give
     * "今日汇率：100金币=1金分、10金分=1元". The fourth and fifth tips read infos rather than bean, so infos
     * must be assigned before this is called.
     */
    private void UpdateUI(IncomeInfoEntity bean) {
        userInfo = DataSharedPreferences.getUserBean();
        userInfo.setCoin(bean.getCoin());
        DataSharedPreferences.saveUserBean(userInfo);
        tvGold.setText(String.format("%s", CommonUtil.getLevelValueText(bean.getCoin())));
        tvScore.setText(String.format("%s", CommonUtil.getLevelValueText(bean.getScore())));
        tvExchange.setText(String.format("今日汇率：%s金币=1金分、%s金分=1元", bean.getScoreRate(), bean.getMoneyRate()));
        String s3 = String.format("3.每次提现金额必须大于%s元，每日提现次数上限为%s次。", CommonUtil.getTwoMoney(bean.getMinWithdraw()),
                bean.getMaxWithdrawNum());
        String s4 = String.format("4.当前平台每日提现额度（可提现/总额度）：%s/%s。", infos.getPlatformCanWithdraw(), infos.getPlatformTotalAmount());
        String s5 = String.format("5.当前平台每日个人提现额度（可提现/总额度）：%s/%s。", CommonUtil.getMayTwoMoney(infos.getPersonageCanWithdraw()), CommonUtil.getMayTwoMoney(infos.getPersonageTotalAmount()));
        tvTipContent.setText("1.每日兑换比例会随着不同情况而发生变化。\n2.金币预计会延迟1分钟到账，部分流水会合并展示。\n" + s3 + "\n" + s4 + "\n" + s5 + "\n");
    }

    @OnClick({R.id.tv_invite_friends, R.id.pre_v_right, R.id.ll_gold_score, R.id.ll_extract_cash})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_invite_friends:
                // With no cached user, the invite button opens login instead of the QR-code
                // screen.
                if (DataSharedPreferences.getUserBean() != null) {
                    startActivity(MyQrCodeActivity.class);
                } else {
                    JumpUtils.getInstance().openLoginActivity(this);
                }
                break;
            case R.id.pre_v_right:
                startActivity(FriendsEarningsActivity.class);
                break;
            case R.id.ll_gold_score:
                // Both targets use request code 4001, each under the key "value_1". The exchange
                // screen receives the score rate and the cash screen receives the whole income
                // entity.
                bundle.putInt("value_1", infos.getScoreRate());
                startActivityForResult(ExchangeActivity.class,4001, bundle);
                break;
            case R.id.ll_extract_cash:
                bundle.putParcelable("value_1", infos);
                startActivityForResult(ExtractCashActivity.class,4001, bundle);
                break;
        }

    }

    private void showInvite() {
        if (dialog == null) {
            // Dialog choices by index: 0 shares to WeChat, 1 opens the QR-code screen, 2 shares to
            // WeChat Moments, and 3 shows a tip dialog whose confirm copies the account ID to the
            // clipboard.
            dialog = new InviteFriendsDialog(this, false, which -> {
                switch (which) {
                    case 0:
                        showShare(Wechat.NAME);
                        break;
                    case 1:
                        startActivity(MyQrCodeActivity.class);
                        break;
                    case 2:
                        showShare(WechatMoments.NAME);
                        break;
                    case 3:
                        new InvitationTipDialog(this, userInfo.getAccountId(), () -> {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb != null) {
                                // The clip label is the app's process name; nothing is copied if
                                // the clipboard service is unavailable.
                                cmb.setPrimaryClip(ClipData.newPlainText(AFUtil.getAppProcessName(this), userInfo.getAccountId()));
                                ToastShowUtils.getToast().layoutToast(this, "ID复制成功，快去邀请好友吧！");
                            }
                        }).show();
                        break;
                }
            });
        }
        dialog.show();
    }

    private void showShare(String platformname) {
        // Shares a web page with the app name as title, the nick in the invite text, the signed
        // avatar URL as image and the invite URL as link. A null nick or URL is replaced through
        // getNotNullStr.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(AFUtil.getAppName(this));
        sp.setText(String.format("%s邀请你一起来养宠物，省钱还赚钱，天天能提现，本地生活优惠券发不停", CommonUtil.getNotNullStr(userInfo.getNick())));
        sp.setImageUrl(GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(this, userInfo.getAvatar())));
        sp.setUrl(CommonUtil.getNotNullStr(userInfo.getInviteUrl()));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform plat = ShareSDK.getPlatform(platformname);
        plat.share(sp);
    }

    @Override
    public Fragment getContent(int position) {
        // Each tab's fragment is built from the type name stored in its TabPagerEntity, COIN or
        // SCORE.
        return EarningsDetailFragment.newInstance(mItems.get(position).getType());
    }

    // initData: also builds the coin/score tabs once the first response arrives
    private void requestIncomeInfo(boolean initData) {
        NetService.getInstance()
                .incomeInfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<IncomeInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failure shows the error view even when the request came from a silent
                        // refresh, replacing the content.
                        preRefresh.setRefreshing(false);
                        stateLayout.showErrorView(getString(R.string.error));
                    }

                    @Override
                    protected void onResultNext(IncomeInfoEntity bean) {
                        stateLayout.showContentView();
                        preRefresh.setRefreshing(false);
                        infos = bean;
                        UpdateUI(bean);
                        // The emptiness check keeps a repeated full load, such as a retry, from
                        // adding the two tabs again.
                        if (initData && mItems.isEmpty()) {
                            mItems.add(new TabPagerEntity("金币明细", Constants.EarningsType.COIN.name()));
                            mItems.add(new TabPagerEntity("金分明细", Constants.EarningsType.SCORE.name()));
                            // Keeping every page within the offscreen limit leaves both detail
                            // fragments attached, so update reaches them.
                            mPager.setOffscreenPageLimit(Integer.MAX_VALUE);
                            initPager();
                            mTabLayout.setTextSize(ScreenUtil.sp2px(14f));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK triggers the same silent reload of the summary and
        // the tabs.
        if (resultCode == RESULT_OK) {
            requestIncomeInfo(false);
            update();
        }
    }

    private void update() {
        // Calls onfresh on each EarningsDetailFragment the fragment manager holds; before the tabs
        // exist there are none and nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EarningsDetailFragment) {
                ((EarningsDetailFragment) fragment).onfresh();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_returns_detailed;
    }

    @Override
    protected String getTitleText() {
        return "收益明细";
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
