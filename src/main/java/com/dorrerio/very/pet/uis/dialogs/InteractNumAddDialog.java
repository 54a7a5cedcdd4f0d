/*
 * Shows a near-full-height dialog anchored to the bottom and ties a banner ad's lifetime to it.
 * The banner loads into pflAdvertising after the window shows and is released before the dialog
 * closes. The clickable views close the dialog through dismiss, so the release runs for them too.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Tells the user that watching the ad added interactions, with a banner below.
 */
public class InteractNumAddDialog extends Dialog {
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private BaseActivity baseActivity;

    public InteractNumAddDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        setContentView(R.layout.dialog_interact_num_add);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // The height is the screen height minus the status bar, so the dialog fills the area
            // below the status bar while anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void show() {
        super.show();
        // Loaded after super.show() so the window's views are attached when the ad fills the
        // container. Both the activity and the dialog are passed along.
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
    }

    @Override
    public void dismiss() {
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    @OnClick({R.id.ll_root, R.id.img_cancel, R.id.tv_ensure})
    void onViewClicked() {
        dismiss();
    }
}
