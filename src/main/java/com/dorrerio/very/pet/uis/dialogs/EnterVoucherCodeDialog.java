/*
 * Bottom-anchored dialog that asks for a voucher code, hands it to a listener supplied by the
 * caller, and shows a banner ad while it is open. The constructor sets the layout and the window
 * size. onCreate binds the views and narrows the content panel. show loads the banner into the ad
 * container, and dismiss releases it before closing. The views are bound only when onCreate runs,
 * so anything that touches them must come after the first show.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class EnterVoucherCodeDialog extends Dialog {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private BaseActivity baseActivity;
    private onCodeListener mOnCodeListener;

    public EnterVoucherCodeDialog(@NonNull BaseActivity context, onCodeListener mOnCodeListener) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        this.mOnCodeListener = mOnCodeListener;
        setContentView(R.layout.dialog_enter_code);
        Window window = getWindow();
        if (window != null) {
            // The window is full width and as tall as the screen minus the status bar. For
            // example, 2340 - 72 = 2268 px, so with bottom gravity it sits just under the status
            // bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // The panel width is 72% of the display width, truncated to int. On a 1080 px wide
            // display, 1080 * 0.72 = 777.6, which becomes 777 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72f);
            flContent.setLayoutParams(layoutParams);
        }


    }

    @Override
    public void show() {
        super.show();
        // The banner loads after super.show() because the first show is what runs onCreate and
        // binds pflAdvertising.
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity,this,pflAdvertising);
    }

    @OnClick({R.id.tv_ensure, R.id.ll_root, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // An empty field shows a toast asking for the voucher code and returns without
                // dismissing, so the user can try again.
                if (CommonUtil.editTextIsEmpty(etCode)){
                    ToastShowUtils.getToast().layoutToast(getContext(),"请输入券码");
                    return;
                }
                if (this.mOnCodeListener!=null){
                    this.mOnCodeListener.onCode(CommonUtil.getEditText(etCode));
                }
                // The dialog closes after a non-empty entry whether or not a listener was given.
                dismiss();
                break;
            case R.id.tv_cancel:
            case R.id.ll_root:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // The button handlers close the dialog through this method, so the banner is released
        // before the window goes away.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    public interface onCodeListener{
        /**
         * 输入券码点击
         * @param code 券码
         */
        void onCode(String code);
    }

}
