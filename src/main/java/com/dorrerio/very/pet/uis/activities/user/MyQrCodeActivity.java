/*
 * Shows the avatar, name and ID of the user stored in DataSharedPreferences, along with a QR code
 * of that user's invite URL, and lets the user share an image of this card. initViews reads the
 * user once into fields and builds the QR code. The code is built either with no logo, or with the
 * avatar framed and passed to createQrCode as the logo bitmap once Glide delivers it. Tapping
 * pre_v_right runs a permission check, and then dealShare renders nsvView to a JPEG on a
 * background thread. A share dialog then offers WeChat, WeChat Moments, a new start of this
 * screen, or an ID-copy prompt.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.MyQrShareEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.others.MyQrShareParams;
import com.dorrerio.very.pet.uis.dialogs.InvitationTipDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.uis.widgets.CircleImageView;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.glide.GlideDynamicUrl;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyQrCodeActivity extends BaseSwipeBackActivity {
    @BindView(R.id.ll_all)
    FrameLayout llAll;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.pre_v_right)
    View preVRight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;

    /**
     * Created on the first share and reused afterwards. Its callback reads qrShareParams at click
     * time, so it always uses the latest saved image.
     */
    private InviteFriendsDialog dialog;
    /**
     * Copied from the stored user in initViews, and read later by the Glide callback, the share
     * pipeline and the ID-copy action.
     */
    private String avatar, nike, accountId, invitteUrl;
    /**
     * Replaced on every successful share, so dialog actions use the newest saved image.
     */
    private MyQrShareParams qrShareParams;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtil.setHeadViewPadding(this, llAll);
        // These values are read only once, so a change to the stored user after the screen opens
        // is not shown here.
        UserEntity userBean = DataSharedPreferences.getUserBean();
        avatar = userBean.getAvatar();
        nike = userBean.getNick();
        accountId = userBean.getAccountId();
        invitteUrl = userBean.getInviteUrl();
        GlideUtils.loadAvatarImage(this, avatar, civAvatar);
        tvName.setText(nike);
        tvUserId.setText(String.format("ID：%s", accountId));

        // Without an avatar, the code is built at once with a null logo. Otherwise building waits
        // for the avatar load, and ivCode stays empty until Glide reports either success or
        // failure.
        if (TextUtils.isEmpty(avatar)) {
            Bitmap qrCode = ViewBitmapUtils.createQrCode(this, invitteUrl, ScreenUtil.dp2px(210), ScreenUtil.dp2px(210), null, 0xff30c27c);
            ivCode.setImageBitmap(qrCode);
        } else {
            Glide.with(MyQrCodeActivity.this)
                    .asBitmap()
                    .load(new GlideDynamicUrl(GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(MyQrCodeActivity.this, avatar))))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Canvas needs a mutable bitmap, so the avatar is copied into a new
                            // ARGB_8888 bitmap of the same size, and the loaded bitmap itself is
                            // not drawn on.
                            Bitmap output = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(output);

                            canvas.drawBitmap(resource, 0, 0, null);
                            // frame the avatar with a white rounded border before using it as the QR code logo
                            Rect rectDs = canvas.getClipBounds();
                            RectF rectF = new RectF(rectDs);
                            Paint paint = new Paint();
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            // A stroke is centered on the rectangle edge. Only the inner half of
                            // this 20 dp width, about 10 dp, lands inside the bitmap, and the rest
                            // is clipped.
                            paint.setStrokeWidth(ScreenUtil.dp2px(20));
                            canvas.drawRoundRect(rectF, ScreenUtil.dp2px(20), ScreenUtil.dp2px(20), paint);

                            // Same size and color as the plain variant, so the two paths differ
                            // only in the logo.
                            Bitmap qrCode = ViewBitmapUtils.createQrCode(MyQrCodeActivity.this, invitteUrl, ScreenUtil.dp2px(210), ScreenUtil.dp2px(210), output, 0xff30c27c);


                            ivCode.setImageBitmap(qrCode);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed avatar load still yields a usable code, just without the
                            // logo.
                            super.onLoadFailed(errorDrawable);
                            Bitmap qrCode = ViewBitmapUtils.createQrCode(MyQrCodeActivity.this, invitteUrl, ScreenUtil.dp2px(210), ScreenUtil.dp2px(210), null, 0xff30c27c);
                            ivCode.setImageBitmap(qrCode);
                        }
                    });
        }

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, false);
    }

    /**
     * Downloads and decodes an image synchronously. Android forbids network I/O on the main
     * thread, so this belongs on a worker thread. It returns null when connecting, reading or
     * decoding fails.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected String getTitleText() {
        return "我的二维码";
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked() {
        // When beFastClick reports true, the tap is ignored.
        if (beFastClick()) return;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // dealShare is handed to checkPermission together with a rationale message and both
        // storage permissions, which the image write in saveBitmap needs.
        checkPermission(this::dealShare, "需要允许读写内存卡权限以保存图片", permissions);
    }

    private void dealShare() {
        showProgressDialog(R.string.wait);
        // Disabling the trigger blocks a second share while one is running. Both result callbacks
        // enable it again.
        preVRight.setEnabled(false);
        Observable.just(nsvView)
                .subscribeOn(Schedulers.newThread())
                .map(view -> {
                    // Runs on a new thread. The scroll view is drawn into a bitmap and saved as
                    // Share_<invite code>.jpeg.
                    Bitmap bitmap = ViewBitmapUtils.createBitmapOnHide(nsvView, 0);
                    File file = ViewBitmapUtils.saveBitmap(App.getContext(), bitmap, String.format("Share_%s.jpeg", AppContent.getInstance().getSelfInviteCode()));
                    // Throwing here ends the stream in error with code 1001, so onResultNext is
                    // not reached.
                    if (file == null)
                        throw new ResultException(1001, "保存图片异常");
                    // Carries the user name, invite URL, saved file and the bitmap's pixel size
                    // for MyQrShareParams.
                    return new MyQrShareEntity(AppContent.getInstance().getSelfName(), invitteUrl, file, bitmap.getWidth(), bitmap.getHeight());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MyQrShareEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        preVRight.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(MyQrShareEntity data) {
                        hideProgress();
                        showImagePreviewDialog(data);
                        preVRight.setEnabled(true);
                    }
                });
    }

    private void showImagePreviewDialog(MyQrShareEntity qrShareEntity) {
        // Rebuilt from each new result, even when the dialog already exists.
        qrShareParams = new MyQrShareParams(this, qrShareEntity);
        if (dialog == null) {
            dialog = new InviteFriendsDialog(this, false, type -> {
                // Type 0 shares to WeChat, 2 shares to WeChat Moments, 1 starts MyQrCodeActivity
                // again, and 3 shows the ID-copy prompt. Any other value does nothing.
                switch (type) {
                    case 0:
                        showShare(qrShareParams.getParamsWeChat(), Wechat.NAME);
                        break;
                    case 1:
                        startActivity(MyQrCodeActivity.class);
                        break;
                    case 2:
                        showShare(qrShareParams.getParamsWeChatMoments(), WechatMoments.NAME);
                        break;
                    case 3:
                        InvitationTipDialog invitationTipDialog = new InvitationTipDialog(this, accountId, () -> {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb != null) {
                                // The clip label is the app's process name and the text is the
                                // bare account ID. The toast appears only when the clipboard
                                // service is available.
                                cmb.setPrimaryClip(ClipData.newPlainText(AFUtil.getAppProcessName(this), accountId));
                                ToastShowUtils.getToast().layoutToast(this, "ID复制成功，快去邀请好友吧！");
                            }
                        });
                        invitationTipDialog.show();
                        break;
                }
            });
        }
        dialog.show();
    }

    private void showShare(Platform.ShareParams sp, String platformname) {
        // Looks up the ShareSDK platform by its NAME constant and hands it the prepared share
        // parameters.
        Platform platform = ShareSDK.getPlatform(platformname);
        platform.share(sp);
    }
}
