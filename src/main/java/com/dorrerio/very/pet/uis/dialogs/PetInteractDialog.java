/*
 * Asks the user to confirm one of four pet interactions, showing the pet's avatar and level, the
 * coin cost and the growth gain, with a banner ad slot. show(...) calls super.show() first so that
 * onCreate binds the views. It then fills them for the given interaction type and stores that type
 * as the tag of the name view. The confirm and video buttons read the tag back and pass it to the
 * listener with a flag for which button was pressed. Every handled click then dismisses, which
 * releases the banner.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.PetEntity;
import com.dorrerio.very.pet.entities.PlayInfoEntity;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * 宠物互动确认弹窗
 */
public class PetInteractDialog extends Dialog {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_level_cover)
    TextView tvLevelCover;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.tv_coin)
    NumberTextView tvCoin;
    @BindView(R.id.tv_value)
    NumberTextView tvValue;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    private BaseActivity baseActivity;
    /**
     * Optional and set through setOnOperateClickListener; without it, confirm and video only close
     * the dialog.
     */
    private OnOperateClickListener onOperateClickListener;

    public PetInteractDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.normal_dialog_transparent);
        this.baseActivity = baseActivity;
        setContentView(R.layout.dialog_pet_interact);
        Window window = getWindow();
        if (window != null) {
            // Height is screen height minus this activity's status bar height, e.g. 1920 - 60 =
            // 1860 px, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(baseActivity) - StatusBarUtil.getStatusBarHeight(baseActivity));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // The content panel takes 80% of the screen width, e.g. 1080 px gives 864 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8F);
            flContent.setLayoutParams(layoutParams);
        }
    }

    public void show(Constants.InteractType interactType, PlayInfoEntity.InteractBean interactBean, PetEntity petEntity) {
        // The first show runs onCreate, which binds the fields used below; calling this before
        // show(...) would find them null.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        GlideUtils.loadImage(getContext(), Constants.FigureLevel.getFigureByLevel(petEntity.getFigureLevel()).getIcon(), false, imgAvatar);
        tvLevelCover.setText(String.format("LV %s", petEntity.getLevel()));
        // A type outside the four cases changes neither the label nor the title image.
        switch (interactType) {
            case PLAY:
                tvName.setText("确定要和宠物玩耍");
                GlideUtils.loadLocalImage(getContext(),R.drawable.img_interact_title_play, imgTitle);
                break;
            case BATH:
                tvName.setText("确定要给宠物洗澡");
                GlideUtils.loadLocalImage(getContext(),R.drawable.img_interact_title_bath, imgTitle);
                break;
            case WALK:
                tvName.setText("确定要遛狗");
                GlideUtils.loadLocalImage(getContext(),R.drawable.img_interact_title_walk, imgTitle);
                break;
            case FEED:
                tvName.setText("确定要喂养宠物");
                GlideUtils.loadLocalImage(getContext(),R.drawable.img_interact_title_feed, imgTitle);
                break;
            default:
                break;
        }
        // The tag carries the interaction type to onViewClicked, so confirm and video only have a
        // type after show(...) has run.
        tvName.setTag(interactType);
        // Math.abs makes the cost display with a single leading minus whatever the stored sign, so
        // -50 and 50 both show as minus the getCoinText form of 50.
        tvCoin.setText(String.format("-%s", CommonUtil.getCoinText(Math.abs(interactBean.getCoin()))));
        tvValue.setText(String.format("+%s", CommonUtil.getLevelValueText(interactBean.getGrowth())));
    }

    @OnClick({R.id.tv_ensure, R.id.tv_video, R.id.img_cancel, R.id.tv_cancel, R.id.ll_root})
    public void onViewClicked(View view) {
        // Only confirm and video notify the listener, and video is true only for tv_video; the
        // close icon, the cancel text and taps on the root layout just dismiss.
        if (view.getId() == R.id.tv_ensure || view.getId() == R.id.tv_video) {
            if (onOperateClickListener != null) {
                onOperateClickListener.onOperateClick((Constants.InteractType) tvName.getTag(), view.getId() == R.id.tv_video);
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Releases the banner loaded in show before the window closes.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public interface OnOperateClickListener {
        /**
         * interactType is the type last given to show, and video tells whether the video button
         * was pressed instead of confirm.
         */
        void onOperateClick(Constants.InteractType interactType, boolean video);
    }
}
