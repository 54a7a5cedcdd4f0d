/*
 * Shows the user's invite code and invitation earnings, and routes taps to copy, QR-code, earnings
 * and login screens. Each refresh fetches direct and diffusion counts, their coin totals and the
 * rule text. onResume rereads the invite code from AppContent, so a code that changed elsewhere
 * shows when the screen returns. The stored user is read once in initViews into userInfo, which
 * the invite dialog and share helpers draw on. The status bar is made transparent and the header
 * is padded to sit below it.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.InviteTaskInfoEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.user.FriendsEarningsActivity;
import com.dorrerio.very.pet.uis.activities.user.MyQrCodeActivity;
import com.dorrerio.very.pet.uis.dialogs.InvitationTipDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.uis.widgets.ProportionFrameLayout;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class InviteTaskInfoActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.fl_head)
    ProportionFrameLayout flHead;
    @BindView(R.id.tv_code)
    NumberTextView tvCode;
    @BindView(R.id.tv_direct_num)
    NumberTextView tvDirectNum;
    @BindView(R.id.tv_diffusion_num)
    NumberTextView tvDiffusionNum;
    @BindView(R.id.tv_direct_coin)
    NumberTextView tvDirectCoin;
    @BindView(R.id.tv_diffusion_coin)
    NumberTextView tvDiffusionCoin;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Snapshot of the stored user taken once in initViews and never reloaded; showInvite and
     * showShare call its getters directly.
     */
    private UserEntity userInfo;

    @Override
    public int getContentViewId() {
        // Makes the status bar transparent as a side effect of supplying the layout id.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_invite_task_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pads flHead so the header content clears the transparent status bar.
        StatusBarUtil.setHeadViewPadding(this, flHead);
        userInfo = DataSharedPreferences.getUserBean();
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().inviteTaskInfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<InviteTaskInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On error the counts keep their previous text and the load ends with 3; 0
                        // is passed on success below.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(InviteTaskInfoEntity data) {
                        tvDirectNum.setText(String.valueOf(data.getDirectNum()));
                        tvDirectCoin.setText(CommonUtil.getCoinText(data.getDirectCoin()));
                        tvDiffusionNum.setText(String.valueOf(data.getDiffusionNum()));
                        tvDiffusionCoin.setText(CommonUtil.getCoinText(data.getDiffusionCoin()));
                        tvRule.setText(CommonUtil.getNotEmptyStr(data.getRule(), "无"));
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than once, so tvCode follows AppContent's current value each
        // time the screen comes back; a missing code goes through getNotNullStr.
        tvCode.setText(CommonUtil.getNotNullStr(AppContent.getInstance().getSelfInviteCode()));
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @OnClick({R.id.tv_copy, R.id.img_back, R.id.ll_content, R.id.tv_qr_code, R.id.pre_v_right})
    public void onViewClicked(View view) {
        // Every click is first checked with beFastClick and dropped when it returns true.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_copy:
                // Copies whatever tvCode currently shows, which is the value set in onResume.
                AFUtil.copyToClipboard(this, CommonUtil.getEditText(tvCode));
                break;
            // Opens the QR screen directly, while tv_qr_code below first checks for a stored user.
            case R.id.pre_v_right:
                startActivity(MyQrCodeActivity.class);
                break;
            case R.id.tv_qr_code:
                // Checks the stored user at click time, not the userInfo snapshot, so a login made
                // after initViews is seen here.
                if (DataSharedPreferences.getUserBean() != null) {
                    startActivity(MyQrCodeActivity.class);
                } else {
                    JumpUtils.getInstance().openLoginActivity(this);
                }
                break;
            case R.id.ll_content:
                startActivity(FriendsEarningsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Built lazily by showInvite and reused, so its option callback stays bound to this activity.
     */
    private InviteFriendsDialog dialog;

    private void showInvite() {
        // Only the first call builds the dialog; later calls show the same instance again.
        if (dialog == null) {
            // The index chooses the action: 0 shares to WeChat friends, 1 opens the QR screen, 2
            // shares to WeChat Moments, 3 opens a tip dialog that copies the account id.
            dialog = new InviteFriendsDialog(this, false, index -> {
                switch (index) {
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
                            // If the clipboard service is null nothing is copied and no toast
                            // appears; the clip label is the app process name.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (cmb != null) {
                                cmb.setPrimaryClip(ClipData.newPlainText(AFUtil.getAppProcessName(this), userInfo.getAccountId()));
                                ToastShowUtils.getToast().layoutToast(this, "ID复制成功，快去邀请好友吧！");
                            }
                        }).show();
                        break;
                    default:
                }
            });
        }
        dialog.show();
    }

    private void showShare(String platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Title is the app name, and the text embeds the user's nick, passed through getNotNullStr
        // before formatting.
        shareParams.setTitle(AFUtil.getAppName(this));
        String text = userInfo.getNick();
        shareParams.setText(String.format("%s邀请你一起来养宠物，省钱还赚钱，天天能提现，本地生活优惠券发不停", CommonUtil.getNotNullStr(text)));
        // The avatar URL is signed first and then passed through getNotEmptyUrl before it is used
        // as the share image.
        shareParams.setImageUrl(GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(this, userInfo.getAvatar())));
        shareParams.setUrl(CommonUtil.getNotNullStr(userInfo.getInviteUrl()));
        // SHARE_WEBPAGE makes the platform share a link card built from the title, text, image and
        // invite URL set above.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // The platform is looked up by the name passed in, Wechat.NAME or WechatMoments.NAME from
        // the dialog callback.
        Platform sharePlatform = ShareSDK.getPlatform(platform);
        sharePlatform.share(shareParams);
    }

    @Override
    protected String getTitleText() {
        return "我的邀请码";
    }
}
