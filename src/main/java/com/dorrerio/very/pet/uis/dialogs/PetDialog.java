/*
 * Shows a full-height bottom dialog with a pet's avatar, level, progress toward the next level and
 * income figures, plus a banner ad slot. The constructor sizes the window, and onCreate binds the
 * views and narrows the content panel. show(PetEntity) calls super.show() first so that onCreate
 * has bound the fields before they are filled. The banner is loaded on each show and released in
 * dismiss, which both close actions go through.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.PetEntity;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.uis.widgets.PetLevelProgressBar;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * ClassName:福仔等级信息页面＿PetDialog<br>
 */
public class PetDialog extends Dialog {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_level_cover)
    TextView tvLevelCover;
    @BindView(R.id.tv_online_frequency)
    TextView tvOnlineFrequency;
    @BindView(R.id.pb_level_value)
    PetLevelProgressBar pbLevelValue;
    @BindView(R.id.tv_online_coin)
    NumberTextView tvOnlineCoin;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_level_value_1)
    TextView tvLevelValue1;
    @BindView(R.id.tv_level_value_2)
    TextView tvLevelValue2;
    @BindView(R.id.tv_next_distance)
    NumberTextView tvNextDistance;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Activity handed to the banner loader; it is also the dialog's context.
     */
    private BaseActivity baseActivity;


    public PetDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity, R.style.normal_dialog_transparent);
        this.baseActivity = baseActivity;
        setContentView(R.layout.dialog_pet);
        Window window = getWindow();
        if (window != null) {
            // Height is screen height minus status bar height, e.g. 1920 - 60 = 1860 px. With
            // bottom gravity the dialog covers everything except the status bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(baseActivity)-ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // The content panel takes about 82.7% of the screen width, e.g. 1080 px × 0.826667 =
            // 892.8, which the cast truncates to 892 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.826667F);
            flContent.setLayoutParams(layoutParams);
        }
    }

    public void show(PetEntity petEntity) {
        // Dialog runs onCreate on its first show, and that binds the views; touching any bound
        // field before this line would hit null.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        GlideUtils.loadImage(getContext(), Constants.FigureLevel.getFigureByLevel(petEntity.getFigureLevel()).getIcon(), false, imgAvatar);
        tvLevel.setText(String.format("LV %s", petEntity.getLevel()));
        tvLevelCover.setText(String.format("LV %s", petEntity.getLevel()));
        long levelValue = petEntity.getValue();
        long upgradeValue = petEntity.getUpgradeValue();
        // Progress fraction, e.g. 300 of 1200 gives 0.25. The longs are divided as floats, so a
        // zero upgrade value gives NaN (0/0) or an infinity instead of throwing; both cases become
        // a full bar below.
        float value = (float) levelValue / upgradeValue;
        if (Float.isNaN(value)) {
            value = 1.0F;
        }
        if (Float.isInfinite(value)) {
            value = 1.0F;//无穷大
        }
        pbLevelValue.setPercent(value);
        // The casts require v1 and v2 to sit in a LinearLayout. Their weights always add up to
        // 10000, so v1 takes the fraction value of the row: for 0.25, v1 gets 2500 and v2 gets
        // 7500.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) v1.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
        layoutParams1.weight = 10000.0F * value;
        layoutParams2.weight = 10000.0F - layoutParams1.weight;
        v1.setLayoutParams(layoutParams1);
        v2.setLayoutParams(layoutParams2);
        tvLevelValue1.setText(CommonUtil.getLevelValueText(levelValue));
        tvLevelValue2.setText(CommonUtil.getLevelValueText(upgradeValue));
        // Distance to the next level is the upgrade value minus the current value, e.g. 1200 - 300
        // = 900.
        tvNextDistance.setText(CommonUtil.getLevelValueText(upgradeValue - levelValue));
        tvOnlineCoin.setText(CommonUtil.getCoinText(petEntity.getNextOnlineCoin()));
        tvOnlineFrequency.setText(String.format("升级后每%s秒增加", petEntity.getOnlineFrequency()));
    }

    @Override
    public void dismiss() {
        // The banner is released before the window closes, and every close path in this class
        // passes through here.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    @OnClick({R.id.img_cancel, R.id.ll_root})
    public void onViewClicked() {
        dismiss();
    }
}
