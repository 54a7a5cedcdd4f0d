/*
 * Requests a verification code for a phone number and turns the button into a 60-second countdown
 * driven by WeakHandler messages. getCode() disables the button; on success the first tick starts
 * the countdown. On error maxCount is set to 0, so the first message restores the button straight
 * away. maxCount is shared between the network callbacks and handleMessage().
 */
package com.dorrerio.very.pet.utils;

import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.mvp.presenters.BasePresenter;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.WeakHandler;

public class CheckCodePresenter extends BasePresenter implements IWeakHandler {
    private BaseActivity baseActivity;
    private TextView tvGetCode;
    private WeakHandler mHandler;
    private int maxCount = 60;
    SendCodeComplete sendCodeComplete;

    public CheckCodePresenter(BaseActivity baseActivity, TextView tvGetCode) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.tvGetCode = tvGetCode;
        mHandler = new WeakHandler(this);
    }

    public void getCode(String phone, VerifyCodeType type) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        tvGetCode.setText(baseActivity.getString(R.string.wait));
        tvGetCode.setEnabled(false);
        NetService.getInstance().getVerifyCode(phone, type.name())
                .compose(baseActivity.bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        // Setting the count to 0 makes the next handled message reset the label
                        // and re-enable the button without counting down.
                        maxCount = 0;
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onResultNext(String data) {
                        showToast("验证码发送成功");
                        mHandler.sendEmptyMessage(0);
                        if (sendCodeComplete != null) {
                            sendCodeComplete.codeComplete();
                        }
                    }
                });
    }

    /**
     * Each message shows the current count and then decrements it: starting at 60, the label shows
     * 60s, 59s and down to 1s, one second apart. The message after 1s finds 0, restores the button
     * and resets the count to 60 for the next request.
     */
    @Override
    public void handleMessage(Message msg) {
        if (maxCount == 0) {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
            maxCount = 60;
        } else {
            tvGetCode.setText(String.format("%ss", maxCount--));
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed so the handler stops touching the TextView after the presenter
        // is destroyed.
        mHandler.removeMessages(0);
        super.onDestroy();
    }

    public void setSendCodeComplete(SendCodeComplete sendCodeComplete) {
        this.sendCodeComplete = sendCodeComplete;
    }

    public interface SendCodeComplete {
        void codeComplete();
    }

    public enum VerifyCodeType {
        SUPPLEMENT, BIND_ALI
    }
}
