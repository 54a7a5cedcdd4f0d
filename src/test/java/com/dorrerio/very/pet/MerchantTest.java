/*
 * Drives the merchant centre screens under Robolectric against the fake server from PetTestBase.
 * Each case rewrites the server's stored shop reply, builds the centre, and checks which screen it
 * starts next or what it shows. The centre helper is the single way in, so the shop state and
 * browse flag are answered before the activity is built. Voucher verification runs through the way
 * chooser, the code-entry dialog and a QR picture made on the fly, whose path travels in a system
 * property that the After method clears. The result page is checked on its own for every outcome
 * label.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorrerio.very.pet.uis.activities.merchants.ListGoodsActivity;
import com.dorrerio.very.pet.uis.activities.merchants.ListVouchersActivity;
import com.dorrerio.very.pet.uis.activities.merchants.ListVouchersExchangeActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsEnterActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsInfoActivity;
import com.dorrerio.very.pet.uis.activities.merchants.SuccessfulTipActivity;
import com.dorrerio.very.pet.uis.dialogs.EnterVoucherCodeDialog;
import com.dorrerio.very.pet.uis.dialogs.VoucherInfoValidationDialog;
import com.dorrerio.very.pet.uis.dialogs.VouchersVerifyWayDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantTest extends PetTestBase {
    @After
    public void clearCamera() {
        // Runs after every test so a QR picture path set by the scan case cannot reach later
        // tests; clearing a property that was never set does no harm.
        System.clearProperty("qr.picture");
    }

    /** Opens the merchant centre for a shop in this review state. */
    private static MerchantsInfoActivity centre(String state, boolean canBrowser) throws Exception {
        // Starts from the server's stored shop reply and overrides only state and canBrowser, so
        // the other fields, such as the shop title checked later, stay as stored; the answer is
        // registered before the activity is built so its request gets this shop.
        JsonObject shop = JsonParser.parseString(server.data("merchant/shopInfo")).getAsJsonObject();
        shop.addProperty("state", state);
        shop.addProperty("canBrowser", canBrowser);
        server.answer("merchant/shopInfo", shop.toString());
        return Robolectric.buildActivity(MerchantsInfoActivity.class).setup().get();
    }

    /**
     * Compares class names because the started intent carries a component, not a class object; an
     * intent without a component would throw here rather than fail the assertion.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void centreOpensAsTheReviewStateAllows() throws Exception {
        // An uncommitted shop is sent straight to the entry form, and the centre closes itself.
        MerchantsInfoActivity centre = centre("UNCOMMITED", false);
        assertOpens(MerchantsEnterActivity.class, nextStarted(centre));
        assertTrue(centre.isFinishing());

        // Each pair is a state and the value_1 label the tip page must receive; without browse
        // rights both pending and rejected shops leave the centre for that page.
        String[][] tips = {{"AUDIO", "入驻申请"}, {"REJECT", "申请被拒绝"}};
        for (String[] tip : tips) {
            centre = centre(tip[0], false);
            Intent next = nextStarted(centre);
            assertOpens(SuccessfulTipActivity.class, next);
            assertEquals(tip[1], next.getStringExtra("value_1"));
            assertTrue(centre.isFinishing());
        }

        // With canBrowser true a pending shop stays in the centre and shows the review tip, and
        // its store row reopens the entry form with value_1 true.
        MerchantsInfoActivity review = centre("AUDIO", true);
        waitFor(() -> "宠物乐园".equals(text(review, R.id.pre_tv_title)));
        assertEquals("审核中", text(review, R.id.tv_tips));
        tap(review.findViewById(R.id.tv_store));
        Intent store = nextStarted(review);
        assertOpens(MerchantsEnterActivity.class, store);
        assertTrue(store.getBooleanExtra("value_1", false));

        MerchantsInfoActivity passed = centre("PASSED", true);
        waitFor(() -> "宠物乐园".equals(text(passed, R.id.pre_tv_title)));
        // The arrays are parallel: the row at index i must start the screen at index i, so a new
        // entry goes into both at the same position.
        int[] entries = {R.id.tv_shop, R.id.tv_vouchers, R.id.tv_exchange};
        Class<?>[] screens = {ListGoodsActivity.class, ListVouchersActivity.class, ListVouchersExchangeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(passed.findViewById(entries[i]));
            assertOpens(screens[i], nextStarted(passed));
        }

        // A stopped shop sees only the blocking notice, which closes the centre.
        MerchantsInfoActivity stopped = centre("PASSED", false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertTrue(stopped.isFinishing());
    }

    /** Chooses the verification way (tv_codee or tv_scan) from the centre's button. */
    private static void verifyBy(MerchantsInfoActivity centre, int way) throws InterruptedException {
        // Fails unless the verification button left the way chooser as the latest dialog, then
        // taps the given option inside that dialog.
        tap(centre.findViewById(R.id.tv_verification));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VouchersVerifyWayDialog);
        tap(dialog.findViewById(way));
    }

    /**
     * Expects the code-entry dialog to be the latest one, types the code and confirms; callers
     * must have chosen tv_codee first, or the instanceof check fails.
     */
    private static void enterCode(String code) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EnterVoucherCodeDialog);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        tap(dialog.findViewById(R.id.tv_ensure));
    }

    @Test
    public void verifyVoucherByCodeOrByScan() throws Exception {
        MerchantsInfoActivity centre = centre("PASSED", true);
        waitFor(() -> "宠物乐园".equals(text(centre, R.id.pre_tv_title)));

        // A good code takes two requests: a lookup that fills the check dialog, and a confirmation
        // after its ensure tap. Both must carry the typed code, and success opens the tip page
        // labelled for verification.
        verifyBy(centre, R.id.tv_codee);
        enterCode("C0001");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VoucherInfoValidationDialog);
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals("10元代金券", text(check.findViewById(R.id.tv_title)));
        tap(check.findViewById(R.id.tv_ensure));
        Intent done = nextStarted(centre);
        assertOpens(SuccessfulTipActivity.class, done);
        assertEquals("核销代金券", done.getStringExtra("value_1"));
        assertEquals("C0001", server.last("merchant/verifyInfo").get("verifyCode").getAsString());
        assertEquals("C0001", server.last("merchant/verifyEnsure").get("verifyCode").getAsString());

        // With the lookup answered by a 400 error, the server's message must reach the user as a
        // toast.
        server.fail("merchant/verifyInfo", 400, "券码不存在");
        verifyBy(centre, R.id.tv_codee);
        enterCode("C9999");
        waitFor(() -> "券码不存在".equals(lastToast()));

        // The camera reads the customer's QR code.
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // Encodes C0002 as a 240 by 240 QR matrix and copies it pixel by pixel into an RGB image,
        // black where a bit is set and white elsewhere; the loop bounds must match the encode
        // size.
        BitMatrix matrix = new QRCodeWriter().encode("C0002", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(image, "png", qr);
        // The scan case needs this property to point at the picture and the camera permission
        // granted before the way is chosen; the After method removes the property again.
        System.setProperty("qr.picture", qr.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        verifyBy(centre, R.id.tv_scan);
        Intent scan = nextStarted(centre);
        assertOpens(CaptureActivity.class, scan);
        // The capture screen is built from the very intent the centre sent. Its result code and
        // intent are then passed to the centre through receiveResult, which completes the round
        // trip by hand.
        Activity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(centre).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertOpens(SuccessfulTipActivity.class, nextStarted(centre));
        assertEquals("C0002", server.last("merchant/verifyEnsure").get("verifyCode").getAsString());
    }

    @Test
    public void resultPageSaysEachOutcome() throws Exception {
        // Each pair is the value_1 label given to the page and the tip text it must show; the
        // label also becomes the page title.
        String[][] outcomes = {{"产品建议", "反馈成功"}, {"入驻申请", "入驻申请提交成功"}, {"修改商品信息", "商品信息修改申请提交成功"},
                {"申请新增商品", "成功新增1个商品"}, {"申请修改信息", "店铺信息修改申请提交成功"}, {"修改代金券", "代金券修改成功"},
                {"新增代金券", "成功新增1个代金券"}, {"核销代金券", "核销成功"}, {"申请被拒绝", "申请已经被拒绝"}};
        for (String[] outcome : outcomes) {
            SuccessfulTipActivity tip = Robolectric.buildActivity(SuccessfulTipActivity.class,
                    new Intent().putExtra("value_1", outcome[0])).setup().get();
            assertEquals(outcome[0], text(tip, R.id.pre_tv_title));
            assertEquals(outcome[1], text(tip, R.id.tv_tip));
            // Only the rejected label changes the button text and makes the tap start the entry
            // form. Every other label just finishes the page, so no next activity is queued.
            boolean rejected = outcome[0].equals("申请被拒绝");
            assertEquals(rejected ? "修改信息" : "确定", text(tip, R.id.tv_sure));
            tap(tip.findViewById(R.id.tv_sure));
            assertTrue(tip.isFinishing());
            // Only a rejected application leads back to the form, to change it.
            Intent next = shadowOf(tip).getNextStartedActivity();
            if (rejected) {
                assertOpens(MerchantsEnterActivity.class, next);
                assertTrue(next.getBooleanExtra("value_1", false));
            } else {
                assertNull(next);
            }
        }
    }
}
