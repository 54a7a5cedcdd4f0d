/*
 * Runs the daily task screen: onRefresh fetches task info and fills a six-column sign-in grid, a
 * last-day cell, the sign button and three task rows (invite, shop, advertising), putting empty
 * entities in place of any part the response leaves null. A sign tap goes through onSignClick,
 * which stops early when tvSign is selected, and then requestSign, which sends the request guarded
 * by the signing flag. On success the page is refreshed and one of two dialogs opens; the
 * SignSuccessDialog can launch a reward ad, and an OK result for request code 5001 in
 * onActivityResult sends a doubled sign request. A banner ad is loaded into pflAdvertising in
 * initViews and released in onDestroy.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.SignResultEntity;
import com.dorrerio.very.pet.entities.SignTaskInfoEntity;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.entities.TaskInfoEntity;
import com.dorrerio.very.pet.entities.TaskItemEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.adapters.TaskSignListAdapter;
import com.dorrerio.very.pet.uis.dialogs.SignSuccessDialog;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.DealScrollRecyclerView;
import com.dorrerio.very.pet.utils.GridSpacingItemDecoration;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.tv_sign_notice)
    TextView tvSignNotice;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.tv_sign_last)
    TextView tvSignLast;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.fl_sign_last)
    FrameLayout flSignLast;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.tv_invite_info)
    TextView tvInviteInfo;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_advertising_name)
    TextView tvAdvertisingName;
    @BindView(R.id.tv_advertising_info)
    TextView tvAdvertisingInfo;
    @BindView(R.id.tv_advertising_num)
    TextView tvAdvertisingNum;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    /**
     * Filled only by refreshDatas on each successful refresh, which replaces the whole grid list.
     */
    private TaskSignListAdapter signListAdapter;
    /**
     * True while a sign request is in flight. It is set before the request and cleared in both
     * callbacks, so repeated taps or an ad result that arrives mid-request send no second request.
     */
    private boolean signing;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, flHead);
        // The decoration's column count of 6 matches the GridLayoutManager span count below;
        // change both together or the spacing no longer lines up with the columns.
        rvSign.addItemDecoration(new GridSpacingItemDecoration(6, ScreenUtil.dp2px(10.0F), false));
        signListAdapter = new TaskSignListAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(signListAdapter, rvSign, new GridLayoutManager(this, 6));
        // Tapping any day cell acts like the sign button and uses the same fast-click guard as
        // onViewClicked.
        signListAdapter.setOnItemClickListener((view, position, data, otherType) -> {
            if (beFastClick()) {
                return;
            }
            onSignClick();
        });
        // The banner placed here is released in onDestroy.
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
    }

    @Override
    public void onRefresh() {
        NetService.getInstance()
                .taskInfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<TaskInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(TaskInfoEntity data) {
                        SignTaskInfoEntity signTaskInfo = data.getSignTaskInfo();
                        // TextUtils.isEmpty treats both null and "" as empty, so a missing rule
                        // hides the notice.
                        if (TextUtils.isEmpty(signTaskInfo.getSignRule())) {
                            tvSignNotice.setVisibility(View.GONE);
                        } else {
                            tvSignNotice.setVisibility(View.VISIBLE);
                            // The text is applied 10 ms later through the view's message queue,
                            // after the visibility change, by updateMarqueeNotice.
                            tvSignNotice.postDelayed(() -> updateMarqueeNotice(signTaskInfo.getSignRule()), 10);
                        }
                        // tvSign's selected state also serves as the "signed today" flag that
                        // onSignClick reads, so its text and selection are both driven by
                        // isTodaySigned.
                        tvSign.setText(signTaskInfo.isTodaySigned() ? String.format("已连续签到%s天", data.getContinuousNum()) : "签到");
                        tvSign.setSelected(signTaskInfo.isTodaySigned());

                        List<SignTaskInfoEntity.SignListBean> signList;
                        if (signTaskInfo.getSignList() != null) {
                            signList = signTaskInfo.getSignList();
                        } else {
                            signList = new ArrayList<>();
                        }
                        signListAdapter.refreshDatas(signList);
                        // For a list of 7 entries this reads index 6. When no item comes back, the
                        // null check below puts in a blank bean so the last-day views are still
                        // filled.
                        SignTaskInfoEntity.SignListBean lastSign = CommonUtil.getSafeListItem(signList, signList.size() - 1);
                        if (lastSign == null) {
                            lastSign = new SignTaskInfoEntity.SignListBean();
                        }
                        tvSignLast.setText(String.format("× %s", CommonUtil.getCoinText(lastSign.getCoin())));
                        // The day label is the list size, so a seven-entry list labels the last
                        // cell as day 7.
                        tvSignDay.setText(String.format("第%s天", signList.size()));
                        tvSignLast.setSelected(lastSign.isSigned());
                        flSignLast.setSelected(lastSign.isSigned());

                        // One variable is reused for all three task rows. Each null part is
                        // replaced by a new TaskItemEntity so that setText and showTaskNum still
                        // run for every row.
                        TaskItemEntity taskItemEntity;
                        if (data.getInviteTask() != null) {
                            taskItemEntity = data.getInviteTask();
                        } else {
                            taskItemEntity = new TaskItemEntity();
                        }
                        tvInviteName.setText(taskItemEntity.getName());
                        tvInviteInfo.setText(taskItemEntity.getIntro());
                        showTaskNum(tvInviteNum, taskItemEntity.getCompleted(), taskItemEntity.getTotal());

                        if (data.getShopTask() != null) {
                            taskItemEntity = data.getShopTask();
                        } else {
                            taskItemEntity = new TaskItemEntity();
                        }
                        tvShopName.setText(taskItemEntity.getName());
                        tvShopInfo.setText(taskItemEntity.getIntro());
                        showTaskNum(tvShopNum, taskItemEntity.getCompleted(), taskItemEntity.getTotal());

                        if (data.getAdvertisingTask() != null) {
                            taskItemEntity = data.getAdvertisingTask();
                        } else {
                            taskItemEntity = new TaskItemEntity();
                        }
                        tvAdvertisingName.setText(taskItemEntity.getName());
                        tvAdvertisingInfo.setText(taskItemEntity.getIntro());
                        showTaskNum(tvAdvertisingNum, taskItemEntity.getCompleted(), taskItemEntity.getTotal());

                        loadingComplete(0);
                    }
                });
    }

    /**
     * Shows "completed/total" in darker grey while completed < total; for example, 2 and 5 give
     * "2/5". Once completed reaches or passes total (including 0 and 0), it shows the done text in
     * lighter grey.
     */
    private void showTaskNum(TextView numView, int completed, int total) {
        if (completed < total) {
            numView.setText(String.format("%s/%s", completed, total));
            numView.setTextColor(0xFF666666);
        } else {
            numView.setText("已完成");
            numView.setTextColor(0xFF999999);
        }
    }

    /**
     * A TextView set to marquee ellipsizing scrolls only while it is selected or focused, so the
     * view is selected and given focus along with its text.
     */
    private void updateMarqueeNotice(String signRule) {
        tvSignNotice.setSelected(true);
        tvSignNotice.setText(CommonUtil.getNotNullStr(signRule));
        tvSignNotice.setFocusable(true);
        tvSignNotice.requestFocus();
    }

    @OnClick({R.id.fl_sign_last, R.id.tv_sign, R.id.img_back, R.id.ll_task_invite,
            R.id.ll_task_shop, R.id.ll_task_advertising})
    public void onViewClicked(View view) {
        // This fast-click guard sits on top of the debounced listeners that the binding attaches
        // to each clickable view.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_sign_last:
            case R.id.tv_sign:
                onSignClick();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_task_invite:
                startActivity(InviteTaskInfoActivity.class);
                break;
            case R.id.ll_task_shop:
                // Closes the other screens and posts TabEntity(1) on the default EventBus; the tab
                // change itself is left to whoever subscribes to that event.
                ActivityUtil.finishAllNotMain();
                EventBus.getDefault().post(new TabEntity(1));
                break;
            case R.id.ll_task_advertising:
                startActivity(AdTaskInfoActivity.class);
                break;
        }
    }

    /**
     * A selected tvSign means today's sign-in is done, so the tap only shows a toast; otherwise a
     * normal, non-doubled sign is requested.
     */
    private void onSignClick() {
        if (tvSign.isSelected()) {
            showToast("今日已签到，请明天再来~");
            return;
        }
        requestSign(false);
    }

    /**
     * isDouble is true only when called from onActivityResult after the reward ad. The doubled
     * request is resubscribed up to 3 times on error, and the normal one is not retried.
     */
    private void requestSign(boolean isDouble) {
        if (signing) {
            return;
        }
        signing = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .signComplete(isDouble)
                .retry(isDouble ? 3 : 0)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SignResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        signing = false;
                    }

                    @Override
                    protected void onResultNext(SignResultEntity data) {
                        autoRefresh();
                        hideProgress();
                        // When the response asks for an ad view, a SIGN_DOUBLE task-success dialog
                        // with the awarded coin opens; otherwise the sign dialog is shown, and it
                        // offers the reward ad itself.
                        if (data.isAdView()) {
                            JumpUtils.getInstance().openTaskSuccessDialog(TaskActivity.this,
                                    Constants.TaskSuccessDialogType.SIGN_DOUBLE, data.getCoin(), true);
                        } else {
                            showSignSuccessDialog(data);
                        }
                        signing = false;
                    }
                });
    }

    private void showSignSuccessDialog(SignResultEntity data) {
        SignSuccessDialog dialog = new SignSuccessDialog(TaskActivity.this);
        // The reward ad result comes back through onActivityResult with request code 5001
        dialog.setOnOperateClickListener(() ->
                RewardAdUtils.getInstance().openRewardAd(this, 5001, Constants.AdType.SIGN_DOUBLE));
        dialog.show(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5001, the reward ad launched from showSignSuccessDialog,
        // triggers the doubled sign. Other request codes and cancelled results only reach super.
        if (RESULT_OK == resultCode && 5001 == requestCode) {
            requestSign(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while pflAdvertising still refers to the banner
        // container.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected String getTitleText() {
        return "每日任务";
    }
}
