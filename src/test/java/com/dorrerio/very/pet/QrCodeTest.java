/*
 * Checks the invite QR-code page with native graphics, so the generated code can be decoded from
 * its real pixels and its centre colour read. The first test walks the share flow. Each press of
 * the share button saves the poster to a file named after the user's ID, and the chosen channel
 * receives that path. The copy-ID channel goes through a tip dialog before it fills the clipboard.
 * The second test blocks the poster's file name with a directory and expects an error toast with
 * no dialog left open. The qr field lets the share helper reach the activity under test.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dorrerio.very.pet.uis.activities.user.MyQrCodeActivity;
import com.dorrerio.very.pet.uis.dialogs.InvitationTipDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real drawing: the QR code's logo is read back from its pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest extends PetTestBase {
    private MyQrCodeActivity qr;

    @Test
    public void qrCodeCarriesTheInviteAndAvatarAndThePosterIsShared() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The poster is written under the save path, so both storage permissions are granted
        // before the page starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        qr = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        assertEquals("小萌", text(qr, R.id.tv_name));
        assertEquals("ID：A10001", text(qr, R.id.tv_user_id));

        // The code holds the invite URL, with the avatar (blue in its middle) as the logo.
        ImageView code = qr.findViewById(R.id.iv_code);
        // The code image is set after setup returns, so the drawable is polled instead of being
        // read at once.
        waitFor(() -> code.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills row-major ARGB ints with a stride equal to the width, which is the
        // layout RGBLuminanceSource takes for decoding.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(server.url() + "/files/page.html", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        // The centre pixel lies inside the logo. An exact opaque colour there shows the avatar was
        // drawn over the code, since a QR module would be black or white.
        assertEquals(0xff4a90e2, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        // The poster is saved as a picture and shared to WeChat, then to Moments.
        Platform.lastShared = null;
        // The file name embeds the displayed user ID. Both channels expect this same path, so the
        // second share writes the poster over the first one.
        File poster = new File(ViewBitmapUtils.getSavePath(app), "Share_A10001.jpeg");
        share(R.id.tv_wechat);
        assertTrue(poster.length() > 0);
        assertTrue(Platform.lastShared instanceof Wechat);
        assertEquals(poster.getPath(), Platform.lastShared.params.get("imagePath"));
        share(R.id.tv_moments);
        assertTrue(Platform.lastShared instanceof WechatMoments);
        assertEquals(poster.getPath(), Platform.lastShared.params.get("imagePath"));

        // The ID is copied.
        share(R.id.tv_copy_id);
        InvitationTipDialog tip = shown(InvitationTipDialog.class);
        assertEquals("我的ID：A10001", text(tip.findViewById(R.id.tv_account_id)));
        // Idling lets the dialog finish its pending work before its confirm button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tv_ensure).performClick();
        assertEquals("A10001", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("ID复制成功，快去邀请好友吧！", lastToast());
    }

    @Test
    public void posterThatCannotBeSavedShowsTheErrorAndNoWaitDialog() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A folder holds the poster's name, so the picture cannot be written.
        assertTrue(new File(ViewBitmapUtils.getSavePath(app), "Share_A10001.jpeg").mkdirs());
        qr = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        tap(qr.findViewById(R.id.pre_v_right));
        // The test treats the button becoming enabled again as the end of the save attempt, and
        // only then reads the toast.
        waitFor(() -> qr.findViewById(R.id.pre_v_right).isEnabled());
        assertEquals("保存图片异常", lastToast());
        assertNull(shown(LoadingDialog.class));
        assertNull(shown(InviteFriendsDialog.class));
    }

    /** Taps the share button, waits for the poster's invite dialog and picks this channel. */
    private void share(int channel) throws InterruptedException {
        tap(qr.findViewById(R.id.pre_v_right));
        waitFor(() -> shown(InviteFriendsDialog.class) != null);
        // Idling after the dialog appears gives its views their pending layout before the item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View item = shown(InviteFriendsDialog.class).findViewById(channel);
        item.performClick();
    }
}
