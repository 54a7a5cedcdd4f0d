/*
 * Lets the user type the verification code sent to the bound number, then completes the
 * third-party login with it. It reads the four third-party extras and the number from its intent
 * and shows a resend countdown driven by WeakHandler messages. When the code box reports a
 * complete code, every non-empty value goes to the supplement endpoint. A successful reply saves
 * the user and token, opens MainActivity, posts a RegisterIdEntity event and calls
 * finishAllNotMain. Tapping resend requests a new SUPPLEMENT code and restarts the countdown.
 */
package com.dorrerio.very.pet.uis.activities.password;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.LoginResultEntity;
import com.dorrerio.very.pet.entities.RegisterIdEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.utils.CheckCodePresenter;
import com.dorrerio.very.pet.utils.KeyBoardUtils;
import com.dorrerio.very.pet.utils.PhoneCode;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.WeakHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseSwipeBackActivity implements IWeakHandler {

    @BindView(R.id.pc_1)
    PhoneCode pc_1;
    @BindView(R.id.tv_show_mobile)
    TextView tvShowMobile;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_entit)
    TextView tvEntit;
    private WeakHandler mHandler;
    private boolean hasclick = false;

    private String mobile;
    private String way;
    private String wechatId;
    private String avatarUrl;
    private String nickName;

    @Override
    protected String getTitleText() {
        way = getIntent().getStringExtra("value_1");
        wechatId = getIntent().getStringExtra("value_2");
        avatarUrl = getIntent().getStringExtra("value_3");
        nickName = getIntent().getStringExtra("value_4");
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHandler = new WeakHandler(this);
        // Starts the countdown at once, because the previous screen has just sent a code.
        mHandler.sendEmptyMessage(0);

        mobile = getIntent().getStringExtra("value_5");
        // value_5 is the number that was typed on BindMobileActivity.
        tvShowMobile.setText("已发送6位验证码至 " + mobile);

        pc_1.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Fires when the code is complete. requestLogin reads the code back from pc_1
                // rather than using this argument.
                hasclick = true;
                // 请求登录接口
                requestLogin();
            }

            @Override
            public void onInput() {
                hasclick = false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the code box's inner field so that the keyboard opens on each resume.
        KeyBoardUtils.openKeyBoard(this,pc_1.et_code);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_send_code) {
            sendcode();
        }
    }

    /**
     * Seconds left in the resend countdown; handleMessage counts it down and restores it to 60
     * when it reaches zero.
     */
    private int maxCount = 60;

    @Override
    public void handleMessage(Message msg) {
        // Each message shows the current count, decrements it and reschedules itself after 1000
        // ms. Starting from 60, the label reads 60, 59 and so on down to 1. The 61st message,
        // about a minute later, finds 0, swaps the label for the resend button and resets the
        // count without rescheduling.
        if (maxCount == 0) {
            tvEntit.setVisibility(View.GONE);
            tvSendCode.setVisibility(View.VISIBLE);
            maxCount = 60;
        } else {
            tvEntit.setVisibility(View.VISIBLE);
            tvSendCode.setVisibility(View.GONE);
            // This is a post-decrement, so the label shows the value before it is reduced.
            tvEntit.setText(String.format("%s秒后可重新获取", maxCount--));
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void sendcode() {
        showProgressDialog(getString(R.string.wait));
        // Sends the enum name of the SUPPLEMENT type, the same type BindMobileActivity passed to
        // CheckCodePresenter.
        NetService.getInstance().getVerifyCode(mobile, CheckCodePresenter.VerifyCodeType.SUPPLEMENT.name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    public void onResultNext(String data) {
                        hideProgress();
                        showToast("验证码发送成功");
                        tvEntit.setEnabled(false);
                        tvEntit.setSelected(false);
                        // Restarts the countdown, which hides the resend button again.
                        mHandler.sendEmptyMessage(0);
                    }
                });
    }

    private void requestLogin() {
        showProgressDialog(getString(R.string.wait));

        Map<String, Object> map = new HashMap<>();
        // Only non-empty values go into the map, so a missing extra is left out of the request
        // instead of being sent as null or empty.
        if (!TextUtils.isEmpty(wechatId)) {
            map.put("thirdId", wechatId);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            // 头像地址
            map.put("thirdAvatar", avatarUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            // 用户昵称
            map.put("thirdName", nickName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            //手机号
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(pc_1.getPhoneCode())) {
            map.put("code", pc_1.getPhoneCode());
        }
        if (!TextUtils.isEmpty(way)) {
            map.put("type", way);
        }

        NetService.getInstance().supplement(map).subscribe(new CustomApiCallback<LoginResultEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                hideProgress();
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResultNext(LoginResultEntity data) {
                hideProgress();
                // A reply with no user is thrown as a ResultException with code 9000 before
                // anything is saved.
                if (data.getUser() == null) {
                    throw new ResultException(9000, "空指针");
                }
                DataSharedPreferences.saveUserBean(data.getUser());
                DataSharedPreferences.saveToken(data.getToken());
                // MainActivity is started before finishAllNotMain is called, and the event is
                // posted in between.
                startActivity(MainActivity.class);
                EventBus.getDefault().post(new RegisterIdEntity());
                ActivityUtil.finishAllNotMain();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Removes pending countdown messages so that no tick updates views after the activity is
        // destroyed.
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}
