/*
 * Signs the user in through WeChat, then sends them either to the phone-binding flow or to the
 * main screen. A WeChat tap starts authorization, and the AuthorizeListener callback maps the
 * platform to a login type. When there is an avatar URL, the avatar is downloaded, saved to a file
 * and uploaded before the login request, so the server gets the uploaded URL. Any failure in that
 * chain falls back to logging in with the original URL. The reply either opens BindMobileActivity
 * with the third-party details or saves the user and moves on.
 */
package com.dorrerio.very.pet.uis.activities.password;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.LoginResultEntity;
import com.dorrerio.very.pet.entities.RegisterIdEntity;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.AgreementActivity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.dialogs.AgreementDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.KeyBoardUtils;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.product.library.social.AuthorizeUser;
import com.product.library.social.AuthorizeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseSwipeBackActivity implements AuthorizeUtils.AuthorizeListener, AgreementDialog.OnOperateClickListener {

    @BindView(R.id.img_wx)
    ImageView imgWx;
    private AuthorizeUtils authorizeUtils;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Clears stored login info each time this screen is created, so a previous session's data
        // does not remain while a new login runs.
        DataSharedPreferences.clearLoginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting to the view defers the agreement tip until after onResume returns, and the tip
        // is requested again on every resume. Choosing cancel in it closes all activities through
        // onCancelClick.
        imgWx.post(() -> {
            AgreementDialog.showAgreementTip(this, this);
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.img_wx, R.id.tv_agreement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_wx:
                // The authorizer is created on first use and then reused, with this activity as
                // the listener for onComplete and onError.
                if (authorizeUtils == null) {
                    authorizeUtils = new AuthorizeUtils(this, null);
                    authorizeUtils.setAuthorizeListener(this);
                }
                // The button stays disabled until a callback re-enables it, which stops a second
                // authorization from starting while one is pending.
                setLoginEnabled(false);
                KeyBoardUtils.closeKeybord(this);
                authorizeUtils.authWechat();
                break;
            case R.id.tv_agreement:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_privacy:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
        }
    }

    /**
     * @param thirdId   第三方Id
     */
    private void startLogin(String loginType, String thirdId, String thirdAvatar, String thirdNickName) {
        // The progress dialog and disabled button cover the whole avatar and login chain;
        // requestLogin's callbacks hide and re-enable them.
        showProgressDialog(getString(R.string.wait));
        setLoginEnabled(false);
        // A null or empty avatar URL skips the download and upload entirely.
        if (!TextUtils.isEmpty(thirdAvatar)) {
            convertThirdAvatar(loginType, thirdId, thirdAvatar, thirdNickName);
        } else {
            requestLogin(loginType, thirdId, thirdAvatar, thirdNickName);
        }
    }

    public void convertThirdAvatar(String loginType, String thirdId, String thirdAvatar, String thirdNickName) {
        // The download and save run on a new thread because submit().get() blocks; the result is
        // handled on the main thread.
        Observable.just(thirdAvatar).subscribeOn(Schedulers.newThread())
                .map(s -> {
                    Bitmap bitmap = GlideApp.with(App.getContext()).asBitmap().load(s).submit().get();
                    File file = ViewBitmapUtils.saveBitmap(LoginActivity.this, bitmap, "thirdAvatar");
                    // A null file becomes an error, so the error branch logs in with the original
                    // avatar URL.
                    if (file == null)
                        throw new ResultException(1001, "保存图片异常");
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<File>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        //头像处理失败也进行请求登录
                        requestLogin(loginType, thirdId, thirdAvatar, thirdNickName);
                    }

                    @Override
                    protected void onResultNext(File data) {
                        if (data.exists()) {
                            startUploadAvatar(loginType, thirdId, data, thirdAvatar, thirdNickName);
                        } else {
                            throw new ResultException(1001, "文件不存在");
                        }
                    }
                });
    }

    private void startUploadAvatar(String loginType, String thirdId, File file, String thirdAvatar, String thirdNickName) {
        NetService.getInstance().uploadFileByAli(this, file, new AliUpload.OnUploadCompletedListener() {
            @Override
            public void uploadSuccess(List<String> urls) {
                // The first uploaded URL replaces the third-party avatar. An empty list is routed
                // into uploadFailed so that it takes the same fallback as a failed upload.
                if (CommonUtil.isNotEmpty(urls)) {
                    requestLogin(loginType, thirdId, urls.get(0), thirdNickName);
                } else {
                    ResultException exception = new ResultException(1001, "文件上传异常");
                    uploadFailed(new ApiException(exception, exception.getErrCode(), exception.getMessage()));
                }
            }

            @Override
            public void uploadFailed(ApiException e) {
                //头像上传失败也进行请求登录
                requestLogin(loginType, thirdId, thirdAvatar, thirdNickName);
            }
        });
    }

    private void requestLogin(String loginType, String thirdId, String thirdAvatar, String thirdNickName) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().login(loginType, thirdId, thirdAvatar, thirdNickName).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LoginResultEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onResultNext(LoginResultEntity entity) {
                        hideProgress();
                        setLoginEnabled(true);
                        // The token is saved before the branch, so it is stored even when the user
                        // still has to bind a number.
                        DataSharedPreferences.saveToken(entity.getToken());
                        // When isNeedFill is true, the four values go to BindMobileActivity as
                        // value_1 to value_4, the keys that it and InputCodeActivity read, and
                        // this screen stays open.
                        if (entity.isNeedFill()) {
                            //需要填充手机号
                            hideProgress();
                            Bundle bundle = new Bundle();
                            bundle.putString("value_1", loginType);
                            bundle.putString("value_2", thirdId);
                            bundle.putString("value_3", thirdAvatar);
                            bundle.putString("value_4", thirdNickName);
                            startActivity(BindMobileActivity.class, bundle);
                        } else {
                            if (entity.getUser() == null) {
                                throw new ResultException(9000, "空指针");
                            }
                            DataSharedPreferences.saveUserBean(entity.getUser());

                            // If this activity's intent carries value_1 as true, it skips
                            // finishAllNotLogin and starting MainActivity. Either way, this screen
                            // then finishes. The default of false takes the full path.
                            if (!getIntent().getBooleanExtra("value_1", false)) {
                                ActivityUtil.finishAllNotLogin();
                                startActivity(MainActivity.class);
                            }

                            EventBus.getDefault().post(new RegisterIdEntity());
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onComplete(AuthorizeUser user) {
        // A null user or a null username is treated as a failed authorization.
        if (user == null || user.getUsername() == null) {
            onError();
            return;
        }
        // Re-delivers the user on the main thread before any view or dialog is touched.
        Observable.just(user).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<AuthorizeUser>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onResultNext(AuthorizeUser data) {
                        // The platform strings map to the WX, QQ and WB login types; any other
                        // value only re-enables the button.
                        switch (data.getPlat_form()) {
                            case "TENCENT_WEI_XIN":
                                startLogin(Constants.LoginType.WX.name(), user.getUsername(), user.getHeadimgurl(), user.getNickname());
                                break;
                            case "TENCENT_QQ":
                                startLogin(Constants.LoginType.QQ.name(), user.getUsername(), user.getHeadimgurl(), user.getNickname());
                                break;
                            case "XINLAN_WEIBO":
                                startLogin(Constants.LoginType.WB.name(), user.getUsername(), user.getHeadimgurl(), user.getNickname());
                                break;
                            default:
                                setLoginEnabled(true);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onError() {
        // Emits a placeholder value only so the failure handling runs on the main thread; both
        // branches do the same work.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Integer>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }

                    @Override
                    public void onResultNext(Integer data) {
                        showToast("授权失败");
                        hideProgress();
                        setLoginEnabled(true);
                    }
                });
    }

    /**
     * Only the WeChat image is toggled, so the agreement and privacy links stay clickable during a
     * login.
     */
    private void setLoginEnabled(boolean enabled) {
        imgWx.setEnabled(enabled);
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    public void onCancelClick(AgreementDialog dialog) {
        // Declining the agreement finishes every activity.
        ActivityUtil.finishAll();
    }

    @Override
    public void onDetailClick(Constants.AgreementType agreementType) {
        AgreementActivity.start(this, agreementType);
    }
}
