/*
 * Runs the pet home screen: it loads the user and pet from the server, draws the avatar, level,
 * greeting, coin count, earning rate and a scrolling notice bar, and animates the pet with GIFs.
 * init shows the cached user, then onRefresh fetches fresh data and passes it to updateUserInfo
 * and updatePlayInfo, which later clicks read back. View tags act as shared state: flAvatar holds
 * the current PetEntity, tvLevel the last shown level, and flAnimate the interaction now
 * animating. Interactions, box opening and extra interaction counts can go through rewarded ads,
 * whose results come back through onActivityResult by request code and then trigger the matching
 * network call.
 */
package com.dorrerio.very.pet.uis.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.BoxOpenEntity;
import com.dorrerio.very.pet.entities.HandbookEntity;
import com.dorrerio.very.pet.entities.InteractAdResultEntity;
import com.dorrerio.very.pet.entities.InteractResultEntity;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.entities.PetEntity;
import com.dorrerio.very.pet.entities.PetInfoEntity;
import com.dorrerio.very.pet.entities.PlayInfoEntity;
import com.dorrerio.very.pet.entities.ReceivedPushEvent;
import com.dorrerio.very.pet.entities.UnreadEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.others.InteractGuideComponent;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.operate.ActivitiesListActivity;
import com.dorrerio.very.pet.uis.activities.operate.GamePlayActivity;
import com.dorrerio.very.pet.uis.activities.operate.InviteTaskInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessageDetailsActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessagesListActivity;
import com.dorrerio.very.pet.uis.activities.operate.RankingListActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.adapters.HandbookAdapter;
import com.dorrerio.very.pet.uis.dialogs.BoxDialog;
import com.dorrerio.very.pet.uis.dialogs.HandbookDialog;
import com.dorrerio.very.pet.uis.dialogs.InteractDeficiencyDialog;
import com.dorrerio.very.pet.uis.dialogs.InteractNumAddDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteCodeDialog;
import com.dorrerio.very.pet.uis.dialogs.LevelUpDialog;
import com.dorrerio.very.pet.uis.dialogs.PetDialog;
import com.dorrerio.very.pet.uis.dialogs.PetInteractDialog;
import com.dorrerio.very.pet.uis.widgets.animate.BoxImageView;
import com.dorrerio.very.pet.uis.widgets.animate.CoinTextView;
import com.dorrerio.very.pet.uis.widgets.marquee.MarqueeListTextView;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseRefreshFragment;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared, such as mLayoutRefresh, refreshComplete, autoRefresh,
 * bindLifeCycle, showToast, showProgressDialog, hideProgress and beFastClick, come from
 * BaseRefreshFragment. IWeakHandler lets interactHandler hold this fragment as its callback
 * target.
 */
public class PetFragment extends BaseRefreshFragment implements IWeakHandler {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.img_task)
    ImageView imgTask;
    /**
     * Its tag stores the current PetEntity, set by updateUserInfo and cast back by the
     * interaction, cover and pet-dialog code.
     */
    @BindView(R.id.fl_avatar)
    FrameLayout flAvatar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    /**
     * Its tag stores the last level shown, so the next updateUserInfo can tell that the pet
     * levelled up.
     */
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.img_pet_cover)
    ImageView imgPetCover;
    /**
     * Its tag stores the interaction type whose animation is playing, or null while the idle loop
     * runs. It also hosts the floating gain labels.
     */
    @BindView(R.id.fl_animate)
    FrameLayout flAnimate;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_coin)
    CoinTextView tvCoin;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.img_interact_play)
    ImageView imgInteractPlay;
    @BindView(R.id.img_interact_walk)
    ImageView imgInteractWalk;
    @BindView(R.id.img_interact_feed)
    ImageView imgInteractFeed;
    @BindView(R.id.img_interact_bath)
    ImageView imgInteractBath;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.marquee_notice)
    MarqueeListTextView marqueeNotice;
    @BindView(R.id.v_anchor)
    View vAnchor;
    /**
     * Clicks on the box reach onInteractClicked even while interactIntercept is set.
     */
    @BindView(R.id.img_box)
    BoxImageView imgBox;
    /**
     * Created on first use and then reused. Its ad-opening listener is attached once, at creation.
     */
    private BoxDialog boxDialog;

    /**
     * The last PlayInfoEntity from a successful refresh. It stays null until then, and
     * onInteractClicked ignores every click while it is null.
     */
    private PlayInfoEntity playInfo;
    private PetDialog petDialog;
    private PetInteractDialog interactDialog;
    private HandbookDialog handbookDialog;
    private InviteCodeDialog inviteCodeDialog;
    private LevelUpDialog levelUpDialog;
    /**
     * Holds the most recent listener. Each listener compares itself with this field, so a callback
     * from a GIF that has since been replaced is ignored.
     */
    private GlideUtils.GifListener gifListener;
    /**
     * The guide overlay now on screen, or null when none is showing.
     */
    private Guide guide;
    private WeakHandler interactHandler;
    /**
     * Posted 3000 ms after an interaction animation starts, and it unblocks the interaction
     * buttons. Pending posts are removed before a new one is posted, so only the latest
     * animation's timer can clear the block.
     */
    private Runnable interactRunnable = () -> setInteractIntercept(false);
    /**
     * While true, taps on the four interaction buttons and on the pet cover are dropped.
     */
    private boolean interactIntercept;
    /**
     * Set when the user closes the notice bar and never cleared here, so later refreshes keep the
     * bar hidden for the life of this fragment.
     */
    private boolean hideNotice;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pet;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        EventBus.getDefault().post(new ReceivedPushEvent());
        interactHandler = new WeakHandler(this);
        // Draws the cached user at once so the screen isn't empty while the request runs. Passing
        // false keeps the invite dialog from opening on cached data.
        updateUserInfo(DataSharedPreferences.getUserBean(), false);
        refreshComplete();
        StatusBarUtil.setHeadViewPadding(getActivity(), llContent);
        // The refresh spinner starts just below the status bar plus 40 dp and travels another 40
        // dp. For example, a 72 px status bar and dp2px(40) = 120 give a start of 192 px and an
        // end of 312 px.
        int offSet = StatusBarUtil.getStatusBarHeight(getContext()) + ScreenUtil.dp2px(40);
        mLayoutRefresh.setProgressViewOffset(false, offSet, offSet + ScreenUtil.dp2px(40));
        // Stays hidden until updateNotice finds messages to show.
        llNotice.setVisibility(View.GONE);
        marqueeNotice.setOnDataClickListener(data -> showNotice((MessageEntity) data));
        GlideUtils.loadGifImage(getContext(), R.drawable.img_box_dynamic, imgBox);
        onRefresh();
        // Posted so the guide opens after layout, because GuideBuilder highlights vAnchor and
        // needs its measured position. guideDismiss(true) stores the current version code, so the
        // guide comes back only when the app's version code rises above the stored one.
        vAnchor.post(() -> {
            if (DataSharedPreferences.getInt(DataSharedPreferences.Guide_Interact) < AFUtil.getVersionCode(getContext())) {
                showGuideView(0);
            }
        });
    }

    /**
     * Pull-to-refresh and tab visibility both reload through here. Either way refreshComplete
     * stops the spinner, and on error the screen falls back to the cached user.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance()
                .petInfo()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PetInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        updateUserInfo(DataSharedPreferences.getUserBean(), false);
                        refreshComplete();
                    }

                    @Override
                    protected void onResultNext(PetInfoEntity entity) {
                        // Saved before drawing, so a later error fallback or init reads this
                        // newest copy.
                        DataSharedPreferences.saveUserBean(entity.getUserInfo());
                        updateUserInfo(entity.getUserInfo(), true);
                        updatePlayInfo(entity.getPlayInfo());
                        refreshComplete();
                    }
                });
    }

    private void updatePlayInfo(PlayInfoEntity playInfo) {
        this.playInfo = playInfo;
        updateNotice(playInfo);
    }

    /**
     * Scans the interact list for the first entry whose type string equals the enum's name, so
     * PLAY matches an item typed "PLAY". It returns null when the type or playInfo is null, the
     * list is empty, or nothing matches.
     */
    private PlayInfoEntity.InteractBean getInteractInfo(Constants.InteractType interactType, PlayInfoEntity playInfo) {
        PlayInfoEntity.InteractBean result = null;
        if (interactType != null && playInfo != null && !CommonUtil.isEmpty(playInfo.getInteract())) {
            for (PlayInfoEntity.InteractBean item : playInfo.getInteract()) {
                if (TextUtils.equals(interactType.name(), item.getType())) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * When the tab isn't visible the call is skipped. setUserVisibleHint calls onRefresh again on
     * becoming visible, which reaches this method once more.
     */
    private void updateNotice(PlayInfoEntity playInfo) {
        if (!getUserVisibleHint())
            return;
        // An empty list is bound and scrolling stopped, not just hidden, so the marquee keeps no
        // old messages and does no work in the background.
        if (hideNotice || CommonUtil.isEmpty(playInfo.getMessage())) {
            marqueeNotice.bindDatas(new ArrayList<>());
            marqueeNotice.setStopScroll(true);
            llNotice.setVisibility(View.GONE);
        } else {
            llNotice.setVisibility(View.VISIBLE);
            marqueeNotice.bindDatas(playInfo.getMessage());
            marqueeNotice.setPauseScroll(false);
        }
    }

    /**
     * MessageDetailsActivity reads the false flag under "value_1" and the clicked message under
     * "value_2".
     */
    private void showNotice(MessageEntity data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("value_1", false);
        bundle.putParcelable("value_2", data);
        startActivity(MessageDetailsActivity.class, bundle);
    }


    /**
     * A null user leaves every view unchanged. checkInviteCode is true only for data freshly
     * returned by the server.
     */
    private void updateUserInfo(UserEntity userInfo, boolean checkInviteCode) {
        if (userInfo == null)
            return;
        GlideUtils.loadRoundImage(getContext(), userInfo.getAvatar(), true, imgAvatar, 13);
        // A missing pet is replaced by an empty PetEntity, so after this call the flAvatar tag is
        // never null and the later casts get an object.
        PetEntity petEntity = userInfo.getPet() != null ? userInfo.getPet() : new PetEntity();
        flAvatar.setTag(petEntity);
        // Returns to the idle cover for the possibly new pet, unless an interaction animation is
        // running. In that case updatePetCover returns early and the idle cover comes back when
        // the animation completes.
        updatePetCover(null, false, false);
        // A missing tag reads as 0, so the first render never shows the level-up dialog. For
        // example, a tag of 3 and a new level of 4 show the dialog, while a null tag with level 4
        // doesn't.
        int oldLevel = tvLevel.getTag() != null ? (int) tvLevel.getTag() : 0;
        if (petEntity.getLevel() > oldLevel && oldLevel > 0) {
            showLevelUpDialog(petEntity.getPetIcon());
        }
        tvLevel.setText(String.format("Lv.%s", petEntity.getLevel()));
        tvLevel.setTag(petEntity.getLevel());

        if (TextUtils.isEmpty(userInfo.getNick())) {
            tvNick.setText("你好");
        } else {
            tvNick.setText(String.format("你好，%s", userInfo.getNick()));
        }
        tvCoin.setCoinNum(userInfo.getCoin());
        // Shows coins earned per interval as online coin over online frequency; for example 10 and
        // 60 give "10/60" followed by the unit.
        tvSpeed.setText(String.format("%s/%s秒", petEntity.getOnlineCoin(), petEntity.getOnlineFrequency()));
        // The key includes the user's own id, so each account is tracked separately.
        // showInviteDialog writes the app version code under that key, so once the value is 1 or
        // more this account isn't offered the dialog again.
        if (checkInviteCode && !userInfo.isHasBindInvite() && DataSharedPreferences.getInt(DataSharedPreferences.InviteCodeDialogShowed + AppContent.getInstance().getSelfId()) < 1) {
            showInviteDialog();
        }
    }

    /**
     * interactType null means the idle cover and a non-null value means an interaction animation.
     * force replaces an animation that is playing, and changeZone makes an idle request pick a
     * random interaction instead. Synchronized together with setInteractIntercept.
     */
    private synchronized void updatePetCover(Constants.InteractType interactType, boolean force, boolean changeZone) {
        if (getContext() == null)
            return;
        Constants.InteractType oldType = (Constants.InteractType) flAnimate.getTag();
        // Protects a running interaction animation: a call without force, such as a cover tap or a
        // user refresh, does nothing while the flAnimate tag is set.
        if (oldType != null && !force) {
            return;
        }
        flAnimate.setTag(interactType);
        PetEntity petEntity = (PetEntity) flAvatar.getTag();
        if (petEntity == null)
            return;
        // Blocks interaction clicks for 3000 ms. Removing the old runnable first means a new
        // animation restarts the full window.
        if (interactType != null) {
            interactHandler.removeCallbacks(interactRunnable);
            setInteractIntercept(true);
            interactHandler.postDelayed(interactRunnable, 3000);
        }
        if (interactType == null && changeZone) {
            // pick a random interaction different from the one currently playing
            Constants.InteractType randomType = Constants.InteractType.getEnumByIndex(CommonUtil.randomInt(0, 3));
            while (oldType != null && TextUtils.equals(randomType.name(), oldType.name())) {
                randomType = Constants.InteractType.getEnumByIndex(CommonUtil.randomInt(0, 3));
            }
            interactType = randomType;
            interactHandler.removeCallbacks(interactRunnable);
            setInteractIntercept(true);
            interactHandler.postDelayed(interactRunnable, 3000);
        }
        // A fresh listener is made for each load and stored in gifListener before the GIF starts.
        gifListener = new GlideUtils.GifListener() {
            @Override
            public void gifPlayComplete() {
                // Only the latest listener returns the pet to idle. A GIF replaced by a newer load
                // may still report completion, and this identity check drops that call.
                if (this == gifListener) {
                    updatePetCover(null, true, false);
                }
            }
        };
        // The cover image is chosen by the pet's figure level and the interaction. The loop
        // argument is 3 for an interaction and -1 for the idle cover. Completion goes to the
        // listener above, which forces the idle cover back.
        GlideUtils.loadLoopGif(getContext(), FormatUtils.getInstance().getPetCover(petEntity.getFigureLevel(), interactType), imgPetCover, interactType == null ? -1 : 3, gifListener);
    }

    private synchronized void setInteractIntercept(boolean interactIntercept) {
        this.interactIntercept = interactIntercept;
    }

    /**
     * The dialog is created once and reused, showing the new pet icon each time.
     */
    private void showLevelUpDialog(String icon) {
        if (getContext() == null)
            return;
        if (levelUpDialog == null) {
            levelUpDialog = new LevelUpDialog(getContext());
        }
        levelUpDialog.show(icon);
    }

    /**
     * Any earlier invite dialog is dismissed first, so only one is open. The dialog can't be
     * cancelled by back or outside taps, and it closes only after a successful bind.
     */
    private void showInviteDialog() {
        removeInviteDialog();
        inviteCodeDialog = new InviteCodeDialog(Objects.requireNonNull(getContext()));
        inviteCodeDialog.setCancelable(false);
        inviteCodeDialog.setCanceledOnTouchOutside(false);
        inviteCodeDialog.setOnOperateClickListener(this::submitInviteCode);
        // Recorded before showing, so the dialog counts as offered even if binding never succeeds.
        DataSharedPreferences.saveInt(DataSharedPreferences.InviteCodeDialogShowed + AppContent.getInstance().getSelfId(), AFUtil.getVersionCode(getContext()));
        inviteCodeDialog.show();
    }

    /**
     * Disables the submit button during the request to prevent duplicate binds. The button is
     * re-enabled only on error; on success the dialog is removed.
     */
    private void submitInviteCode(String code) {
        if (beFastClick())
            return;
        setInviteSubmitEnable(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .bindInvite(code)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        setInviteSubmitEnable(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {
                        showToast("绑定成功");
                        hideProgress();
                        removeInviteDialog();
                    }
                });
    }

    private void removeInviteDialog() {
        if (inviteCodeDialog != null) {
            inviteCodeDialog.dismiss();
            inviteCodeDialog = null;
        }
    }

    private void setInviteSubmitEnable(boolean enable) {
        if (inviteCodeDialog != null) {
            inviteCodeDialog.setSubmitEnable(enable);
        }
    }

    /**
     * Shows one guide step per interaction type, starting at index 0. Each confirm closes the
     * current step and recurses with index + 1. When getEnumByIndex returns null the sequence ends
     * and is saved as seen, and the skip button ends it and saves at once.
     */
    private void showGuideView(int showIndex) {
        Constants.InteractType interactType = Constants.InteractType.getEnumByIndex(showIndex);
        if (interactType == null) {
            guideDismiss(true);
            return;
        }
        InteractGuideComponent guideComponent = new InteractGuideComponent(new InteractGuideComponent.OnOperateClickListener() {
            @Override
            public void onEnsureClick(int index) {
                guideDismiss(false);
                showGuideView(index + 1);
            }

            @Override
            public void onJumpClick() {
                guideDismiss(true);
            }
        }, interactType);
        // Alpha 191 of 255 darkens the screen to about three quarters. With auto-dismiss off and
        // outside touches blocked, only the component's buttons can close a step.
        guide = new GuideBuilder()
                .setTargetView(vAnchor)
                .setAlpha(191)
                .setAutoDismiss(false)
                .setHighTargetCorner(0)
                .setHighTargetPadding(-1)
                .setOverlayTarget(true)
                .setOutsideTouchable(false)
                .addComponent(guideComponent)
                .createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    /**
     * save is true only when the whole guide was finished or skipped; moving between steps passes
     * false.
     */
    private void guideDismiss(boolean save) {
        if (save) {
            DataSharedPreferences.saveInt(DataSharedPreferences.Guide_Interact, AFUtil.getVersionCode(getContext()));
        }
        if (guide != null) {
            guide.dismiss();
            guide = null;
        }
    }

    /**
     * The box stays usable while interactIntercept blocks the others. Every case needs playInfo
     * loaded and passes the fast-click guard.
     */
    @OnClick({R.id.img_interact_play, R.id.img_interact_walk, R.id.img_interact_feed, R.id.img_interact_bath, R.id.img_pet_cover, R.id.img_box})
    public void onInteractClicked(View view) {
        if (view.getId() != R.id.img_box && interactIntercept) {
            return;
        }
        if (playInfo != null && !beFastClick()) {
            switch (view.getId()) {
                case R.id.img_interact_play:
                    onInteractDeal(Constants.InteractType.PLAY, playInfo, (PetEntity) flAvatar.getTag());
                    break;
                case R.id.img_interact_walk:
                    onInteractDeal(Constants.InteractType.WALK, playInfo, (PetEntity) flAvatar.getTag());
                    break;
                case R.id.img_interact_feed:
                    onInteractDeal(Constants.InteractType.FEED, playInfo, (PetEntity) flAvatar.getTag());
                    break;
                case R.id.img_interact_bath:
                    onInteractDeal(Constants.InteractType.BATH, playInfo, (PetEntity) flAvatar.getTag());
                    break;
                case R.id.img_pet_cover:
                    // A cover tap plays a random interaction animation locally, with no network
                    // call and no change to the interaction count.
                    updatePetCover(null, false, true);
                    break;
                case R.id.img_box:
                    showBoxDialog(playInfo.getBoxCoin(), playInfo.getAdNum());
                    break;
            }
        }
    }

    /**
     * A box holding less than 1 coin only shows a toast. Otherwise the dialog's button opens a
     * rewarded ad with request code 5003 and the coin amount in the bundle, and onActivityResult
     * passes that amount to requestBoxCoin.
     */
    private void showBoxDialog(long boxCoin, int adNum) {
        if (boxCoin < 1) {
            showToast("宝箱金币为0");
            return;
        }
        if (boxDialog == null) {
            boxDialog = new BoxDialog((BaseActivity) getActivity());
            boxDialog.setOnOperateClickListener(boxCoin1 -> {
                Bundle bundle = new Bundle();
                bundle.putLong("value_1", boxCoin1);
                RewardAdUtils.getInstance().openRewardAd((BaseActivity) getActivity(), 5003, Constants.AdType.BOX_OPEN, bundle);
            });
        }
        boxDialog.show(boxCoin, adNum);
    }

    /**
     * Claims the box coins after the ad. autoRefresh reloads the pet info so the coin count and
     * box amount update. When this ad used up the remaining ad count and task coins are due, the
     * all-ads task dialog opens before the box-open dialog.
     */
    private void requestBoxCoin(long boxCoin) {
        NetService.getInstance()
                .boxOpen(boxCoin)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<BoxOpenEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(BoxOpenEntity entity) {
                        autoRefresh();
                        if (entity.getAdNum() < 1 && entity.getTaskCoin() > 0) {
                            JumpUtils.getInstance().openTaskSuccessDialog((BaseActivity) getActivity(), Constants.TaskSuccessDialogType.ADVERTISING_ALL, entity.getTaskCoin(), false);
                        }
                        JumpUtils.getInstance().openTaskSuccessDialog((BaseActivity) getActivity(), Constants.TaskSuccessDialogType.BOX_OPEN, entity.getBoxCoin(), false);

                    }
                });
    }

    /**
     * A positive interaction count opens the interaction dialog. At zero, the user is offered an
     * ad to earn more.
     */
    private void onInteractDeal(Constants.InteractType interactType, PlayInfoEntity playInfo, PetEntity petEntity) {
        if (playInfo.getInteractNum() > 0) {
            showInteractDialog(interactType, playInfo, petEntity);
        } else {
            showInteractDeficiencyDialog(playInfo.getAdNum());
        }
    }

    /**
     * The dialog's button opens a rewarded ad with request code 5004, which onActivityResult turns
     * into requestInteractNum.
     */
    private void showInteractDeficiencyDialog(int adNum) {
        if (getActivity() == null)
            return;
        InteractDeficiencyDialog interactDeficiencyDialog = new InteractDeficiencyDialog((BaseActivity) getActivity());
        interactDeficiencyDialog.setOnOperateClickListener(() -> RewardAdUtils.getInstance().openRewardAd((BaseActivity) getActivity(), 5004, Constants.AdType.PET_INTERACT));
        interactDeficiencyDialog.show(adNum);
    }

    /**
     * Asks the server to grant interactions for the watched ad, refreshes so the new count is
     * used, and then confirms with the count-added dialog.
     */
    private void requestInteractNum() {
        NetService.getInstance()
                .interactAdvertising()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<InteractAdResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(InteractAdResultEntity entity) {
                        autoRefresh();
                        if (entity.getAdNum() < 1 && entity.getTaskCoin() > 0) {
                            JumpUtils.getInstance().openTaskSuccessDialog((BaseActivity) getActivity(), Constants.TaskSuccessDialogType.ADVERTISING_ALL, entity.getTaskCoin(), false);
                        }
                        showInteractNumAddDialog();
                    }
                });
    }

    private void showInteractNumAddDialog() {
        if (getActivity() == null)
            return;
        new InteractNumAddDialog((BaseActivity) getActivity()).show();
    }

    /**
     * Does nothing until a PetEntity has been tagged. The dialog is reused, but its listener is
     * reattached on every show. The ad path stores the type's name under request code 5005, and
     * onActivityResult rebuilds the enum with getEnumByName and calls requestInteract with playAd
     * set to true.
     */
    private void showInteractDialog(Constants.InteractType interactType, PlayInfoEntity playInfo, PetEntity petEntity) {
        if (petEntity == null)
            return;
        PlayInfoEntity.InteractBean interactInfo = getInteractInfo(interactType, playInfo);
        if (interactDialog == null) {
            interactDialog = new PetInteractDialog((BaseActivity) getActivity());
        }
        interactDialog.setOnOperateClickListener((dType, openAd) -> {
            if (openAd) {
                Bundle bundle = new Bundle();
                bundle.putString("value_1", dType.name());
                RewardAdUtils.getInstance().openRewardAd((BaseActivity) getActivity(), 5005, Constants.AdType.EXP_DOUBLE, bundle);
            } else {
                requestInteract(dType, false);
            }
        });
        interactDialog.show(interactType, interactInfo, petEntity);
    }

    /**
     * On success, the forced cover update plays this interaction's animation even over one already
     * running. The growth is then shown as a positive experience label, and the task dialog opens
     * only when this interaction used an ad.
     */
    private void requestInteract(Constants.InteractType interactType, boolean playAd) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .interact(interactType.name(), playAd)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<InteractResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(InteractResultEntity entity) {
                        autoRefresh();
                        hideProgress();
                        PetEntity petEntity = (PetEntity) flAvatar.getTag();
                        if (petEntity != null) {
                            updatePetCover(interactType, true, false);
                        }
                        showCoinVariationView(Math.abs(entity.getGrowth()), true);
                        if (entity.isAdView() && entity.getAdNum() < 1 && entity.getTaskCoin() > 0) {
                            JumpUtils.getInstance().openTaskSuccessDialog((BaseActivity) getActivity(), Constants.TaskSuccessDialogType.ADVERTISING_ALL, entity.getTaskCoin(), false);
                        }
                    }
                });
    }

    /**
     * Builds a floating label above the pet. Both callers pass an absolute value, so the prefix is
     * "+" for a positive amount and empty for zero. Measuring with UNSPECIFIED gives the text's
     * natural size, which positions the label before it has a parent.
     */
    private void showCoinVariationView(long coin, boolean isExperience) {
        TextView textView = (TextView) View.inflate(getContext(), isExperience ? R.layout.fragment_pet_exp_variation : R.layout.fragment_pet_coin_variation, null);
        textView.setText(String.format("%s%s", coin > 0 ? "+" : (coin < 0 ? "-" : ""), isExperience ? CommonUtil.getLevelValueText(coin) : CommonUtil.getCoinText(Math.abs(coin))));
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        textView.layout(0, 0, width, height);
        FrameLayout.LayoutParams petParams = (FrameLayout.LayoutParams) imgPetCover.getLayoutParams();
        // With a positive right margin on the cover, the label is placed 10 ms later through the
        // cover's message queue; otherwise it is placed immediately.
        if (petParams.rightMargin > 0) {
            imgPetCover.postDelayed(() -> showCoinVariationView(textView, width, height), 10);
        } else {
            showCoinVariationView(textView, width, height);
        }
    }

    /**
     * Centres the label horizontally over the cover and rests its bottom on the cover's top edge.
     * For example, a right margin of 100, a cover width of 300 and a label width of 80 give 100 +
     * 150 - 40 = 210. The sums use the cover's width and height as pixel sizes.
     */
    private void showCoinVariationView(TextView textView, int width, int height) {
        FrameLayout.LayoutParams petParams = (FrameLayout.LayoutParams) imgPetCover.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, petParams.gravity);
        layoutParams.rightMargin = (int) (petParams.rightMargin + petParams.width / 2f - width / 2f);
        layoutParams.bottomMargin = petParams.bottomMargin + petParams.height;
        flAnimate.addView(textView, layoutParams);
    }

    @OnClick({R.id.img_ranking, R.id.img_rule, R.id.img_handbook, R.id.img_task,
            R.id.img_invite, R.id.img_activities, R.id.fl_avatar, R.id.fl_message,
            R.id.img_delete_notice})
    public void onOperateClicked(View view) {
        // Every button here passes the shared fast-click guard, so rapid taps open at most one
        // screen.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.img_ranking:
                startActivity(RankingListActivity.class);
                break;
            case R.id.img_rule:
                startActivity(GamePlayActivity.class);
                break;
            case R.id.img_handbook:
                showHandbookDialog();
                break;
            case R.id.img_task:
                startActivity(TaskActivity.class);
                break;
            case R.id.img_invite:
                startActivity(InviteTaskInfoActivity.class);
                break;
            case R.id.img_activities:
                startActivity(ActivitiesListActivity.class);
                break;
            case R.id.fl_avatar:
                showPetDialog((PetEntity) flAvatar.getTag());
                break;
            case R.id.fl_message:
                startActivity(MessagesListActivity.class);
                break;
            case R.id.img_delete_notice:
                // Sets hideNotice so updateNotice keeps the bar hidden on later refreshes.
                hideNotice = true;
                marqueeNotice.bindDatas(new ArrayList<>());
                marqueeNotice.setStopScroll(true);
                llNotice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Ignored until a pet has been tagged or once the fragment has left its activity. The dialog
     * is created once and reused.
     */
    private void showPetDialog(PetEntity entity) {
        if (entity == null || getActivity() == null)
            return;
        if (petDialog == null) {
            petDialog = new PetDialog((BaseActivity) getActivity());
        }
        petDialog.show(entity);
    }

    /**
     * Loads the handbook entries before opening the dialog, so the dialog always shows current
     * data. The progress dialog is hidden on both outcomes.
     */
    private void showHandbookDialog() {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .handbook()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<HandbookEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(List<HandbookEntity> entity) {
                        hideProgress();
                        showHandbookDialog(entity);
                    }
                });
    }

    /**
     * The figure-change listener is attached when the dialog is first created, along with the
     * dialog itself.
     */
    private void showHandbookDialog(List<HandbookEntity> results) {
        if (getActivity() == null)
            return;
        if (handbookDialog == null) {
            handbookDialog = new HandbookDialog((BaseActivity) getActivity());
            handbookDialog.setOnUseFigureClickListener(this::requestChangeFigure);
        }
        handbookDialog.show(results);
    }

    /**
     * Sends the chosen entry's level as the new figure level. autoRefresh reloads the pet, and
     * updatePetCover then builds the cover from the new figure level.
     */
    private void requestChangeFigure(HandbookEntity item, HandbookAdapter adapter) {
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .figureLevel(item.getLevel())
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement entity) {
                        showToast("新形象使用成功");
                        hideProgress();
                        autoRefresh();
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the marquee resumes, unread messages are requested
        // and pet info is reloaded. When hidden, a visible marquee is paused. Before the view is
        // bound there is nothing to do: init loads the tab.
        if (llNotice == null) {
            return;
        }
        if (isVisibleToUser) {
            if (llNotice.getVisibility() == View.VISIBLE) {
                marqueeNotice.setPauseScroll(false);
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).requestMessageUnread();
            }
            onRefresh();
        } else {
            if (llNotice.getVisibility() == View.VISIBLE) {
                marqueeNotice.setPauseScroll(true);
            }
        }
    }

    /**
     * Delivered on the main thread so it can touch views. Below 1 the badge is hidden, from 1 to
     * 99 the number is shown, and from 100 up the capped number_max text is shown; for example 150
     * shows number_max.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUnreadChange(UnreadEntity unreadEntity) {
        long unreadNumber = unreadEntity.getUnread();
        if (unreadNumber < 1) {
            tvUnread.setVisibility(View.GONE);
            tvUnread.setText("");
        } else if (unreadNumber < 100) {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(unreadNumber));
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(R.string.number_max);
        }
    }

    /**
     * Unregisters before the base teardown so no unread events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Floats the absolute amount as a coin label, then adds the signed amount to the counter. Any
     * exception is printed and swallowed, so the caller isn't affected.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public void onOnlineCoinReceive(long coinNum) {
        try {
            showCoinVariationView(Math.abs(coinNum), false);
            tvCoin.addCoinNum(coinNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful ad results count; a cancelled ad grants nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 5003:
                    // The coin amount comes back inside a nested bundle under "value_1". A missing
                    // bundle gives 0, and no claim is made for 0.
                    if (data != null) {
                        Bundle values = data.getBundleExtra("value_1");
                        long boxCoin;
                        if (values != null) {
                            boxCoin = values.getLong("value_1");
                        } else {
                            boxCoin = 0;
                        }
                        if (boxCoin > 0) {
                            requestBoxCoin(boxCoin);
                        }
                    }
                    break;
                // Needs no data, because the server decides how many interactions the ad adds.
                case 5004:
                    requestInteractNum();
                    break;
                case 5005:
                    // The interaction type comes back by name. An empty name sends no request.
                    if (data != null) {
                        Bundle bundle = data.getBundleExtra("value_1");
                        String type = bundle.getString("value_1");
                        if (!TextUtils.isEmpty(type)) {
                            requestInteract(Constants.InteractType.getEnumByName(type), true);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
