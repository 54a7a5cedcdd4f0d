/*
 * Tests of voucher redemption and the user's voucher screens. openVoucher builds the redemption
 * page from a LifeVoucherEntity parsed from VOUCHER, which is left open so each test appends its
 * own fields and the closing brace. The tests cover the video price, refusals, the
 * not-enough-coins dialog, the success page, the four-tab voucher list, voucher details and saving
 * a preview picture. One test registers this object on the default EventBus, so onTab records
 * which tab position is asked for.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.entities.VoucherConversionResultEntity;
import com.dorrerio.very.pet.uis.activities.life.LifeCommodityDetailsActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.life.VoucherConversionActivity;
import com.dorrerio.very.pet.uis.activities.life.VoucherConversionSuccessActivity;
import com.dorrerio.very.pet.uis.activities.operate.InviteTaskInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.activities.user.MyVouchersActivity;
import com.dorrerio.very.pet.uis.activities.user.VouchersDetailsActivity;
import com.dorrerio.very.pet.uis.dialogs.CoinNoSufficientDialog;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoucherTest extends PetTestBase {
    /** Worth 10 yuan, 1000 coins, 200 off after a video; no per-account limit. */
    private static final String VOUCHER = "{\"voucherId\":7,\"name\":\"10元代金券\",\"value\":1000,\"price\":1000,\"adDiscount\":200";
    /**
     * Holds the position from the last TabEntity event; it stays null unless one is posted after
     * registration.
     */
    private Integer tabAsked;

    @Subscribe
    public void onTab(TabEntity tab) {
        tabAsked = tab.getPos();
    }

    /** The redemption page as the shop page's 兑换 opens it, once the day's video count is in. */
    private static VoucherConversionActivity openVoucher(String voucher) throws Exception {
        signIn();
        LifeVoucherEntity entity = new Gson().fromJson(voucher, LifeVoucherEntity.class);
        VoucherConversionActivity page = Robolectric.buildActivity(VoucherConversionActivity.class,
                new Intent().putExtra("value_1", entity)).setup().get();
        waitFor(() -> page.findViewById(R.id.tv_video).getTag() != null);
        return page;
    }

    @Test
    public void redeemTwoAtTheVideoPrice() throws Exception {
        server.answer("life/conversionVoucher", "{\"coin\":1600,\"adView\":true,\"adNum\":2,\"taskCoin\":0}");
        VoucherConversionActivity page = openVoucher(VOUCHER + "}");
        View view = page.getWindow().getDecorView();
        assertEquals("10元", text(view, R.id.tv_value));
        assertEquals("138****8000", text(view, R.id.tv_mobile));
        // Child 2 of the number control raises the count from 1 to 2 here, so the price doubles
        // from 1000 to 2000 coins.
        tap(((ViewGroup) page.findViewById(R.id.ec_num)).getChildAt(2));
        assertEquals("2000", text(view, R.id.tv_coin));
        // The video price subtracts adDiscount per voucher: (1000 − 200) × 2 = 1600.
        assertEquals("看广告仅需金币（1600）", text(view, R.id.tv_video));
        tap(page.findViewById(R.id.tv_video));
        closeRewardVideo();
        Intent success = nextStarted(page);
        JsonObject sent = server.last("life/conversionVoucher");
        // The request fields are spelled vocherId and vocherValue as the app sends them;
        // vocherValue carries the count, 2, not the face value.
        assertEquals(7, sent.get("vocherId").getAsLong());
        assertEquals(2, sent.get("vocherValue").getAsInt());
        // restrictWithdraw is true for the video price and false for the plain redemption in the
        // next test.
        assertTrue(sent.get("restrictWithdraw").getAsBoolean());
        assertEquals(VoucherConversionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("10元代金券", success.getStringExtra("value_1"));
        // value_3 true on the success intent marks this as a redemption made through a video.
        assertTrue(success.getBooleanExtra("value_3", false));
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoRefusedWhenNoneLeftAndRefusedRedemptionSaysWhy() throws Exception {
        // adNum 0 leaves no videos for today, so the video button must refuse with a toast and
        // send nothing.
        server.answer("pet/playInfo", "{\"adNum\":0}");
        server.fail("life/conversionVoucher", 3001, "代金券已兑完");
        VoucherConversionActivity page = openVoucher(VOUCHER + ",\"limitNum\":3,\"convertedNum\":2}");
        View view = page.getWindow().getDecorView();
        // With limitNum 3 and convertedNum 2 only one more voucher is allowed, so the tap below
        // leaves the count at 1 and the price at 1000.
        waitFor(() -> text(view, R.id.tv_notice).equals("本券每个号可兑换上限3张，您已兑换2张"));
        tap(((ViewGroup) page.findViewById(R.id.ec_num)).getChildAt(2));
        assertEquals("1000", text(view, R.id.tv_coin));
        tap(page.findViewById(R.id.tv_video));
        assertEquals("今日剩余广告次数不足", lastToast());
        tap(page.findViewById(R.id.tv_ensure));
        waitFor(() -> "代金券已兑完".equals(lastToast()));
        JsonObject sent = server.last("life/conversionVoucher");
        assertEquals(1, sent.get("vocherValue").getAsInt());
        assertFalse(sent.get("restrictWithdraw").getAsBoolean());
        // Exactly one request is sent, because the refused video tap sent none; after the failure
        // the button stays enabled and the page stays open for a retry.
        assertEquals(1, server.requests("life/conversionVoucher").size());
        assertTrue(page.findViewById(R.id.tv_ensure).isEnabled());
        assertFalse(page.isFinishing());
    }

    @Test
    public void notEnoughCoinsOffersTasksInviteOrPet() throws Exception {
        // Every redemption fails with status 2001, which opens CoinNoSufficientDialog each round;
        // each round taps a different one of its three ways.
        server.fail("life/conversionVoucher", 2001, "金币不足");
        VoucherConversionActivity page = openVoucher(VOUCHER + "}");
        // Registration comes after the page is built, so only events from the dialog's choices can
        // reach onTab.
        EventBus.getDefault().register(this);
        int[] ways = {R.id.tv_task, R.id.tv_invite, R.id.tv_upgrade};
        List<String> opened = new ArrayList<>();
        for (int way : ways) {
            tap(page.findViewById(R.id.tv_ensure));
            waitFor(() -> shown(CoinNoSufficientDialog.class) != null);
            tap(shown(CoinNoSufficientDialog.class).findViewById(way));
            Intent next = shadowOf(page).getNextStartedActivity();
            opened.add(next == null ? null : next.getComponent().getClassName());
        }
        assertEquals(TaskActivity.class.getName(), opened.get(0));
        assertEquals(InviteTaskInfoActivity.class.getName(), opened.get(1));
        // The third way starts no activity; by the end of the loop a TabEntity for position 0 has
        // been posted and the page is finishing.
        assertNull(opened.get(2));
        assertEquals(Integer.valueOf(0), tabAsked);
        assertTrue(page.isFinishing());
    }

    @Test
    public void successPageShowsVoucherAndLastVideoTask() throws Exception {
        signIn();
        // taskCoin 50, together with value_3 true, makes the page show the video-task popup with
        // +50 as soon as it starts.
        VoucherConversionResultEntity result = new Gson().fromJson("{\"coin\":800,\"adView\":true,\"adNum\":0,\"taskCoin\":50}",
                VoucherConversionResultEntity.class);
        VoucherConversionSuccessActivity done = Robolectric.buildActivity(VoucherConversionSuccessActivity.class, new Intent()
                .putExtra("value_1", "10元代金券").putExtra("value_2", result).putExtra("value_3", true)).setup().get();
        assertEquals("10元代金券", text(done.getWindow().getDecorView(), R.id.tv_name));
        TaskSuccessDialog task = shown(TaskSuccessDialog.class);
        assertEquals("完成观看视频任务", text(task.getWindow().getDecorView(), R.id.tv_info));
        assertEquals("+50", text(task.getWindow().getDecorView(), R.id.tv_coin));
        tap(task.findViewById(R.id.tv_ensure));
        // and another reward video opens
        closeRewardVideo();
        // tv_right closes the success page.
        tap(done.findViewById(R.id.tv_right));
        assertTrue(done.isFinishing());
    }

    @Test
    public void myVouchersListsFourTabsAndOpensOne() throws Exception {
        signIn();
        MyVouchersActivity mine = Robolectric.buildActivity(MyVouchersActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.pre_tab_layout)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        // The first tab's list is requested at creation, and each further tab's first selection
        // adds exactly one request, so the counts 2, 3 and 4 follow the taps.
        waitFor(() -> server.requests("user/certificateList").size() == 1);
        for (int i = 1; i < 4; i++) {
            tap(tabs.getChildAt(i));
            int asked = i + 1;
            waitFor(() -> server.requests("user/certificateList").size() == asked);
        }
        List<String> states = new ArrayList<>();
        for (JsonObject sent : server.requests("user/certificateList")) {
            states.add(sent.get("state").getAsString());
        }
        // The state sent follows tab order, one value per tab.
        assertEquals("[ALL, WAIT, VERIFIED, EXPIRED]", states.toString());
        assertEquals("已过期", text(tabs.getChildAt(3)));

        tap(tabs.getChildAt(0));
        // The first tab's list is found under the tag that FragmentPagerAdapter gives its
        // fragments, android:switcher:<pager id>:<position>.
        RecyclerView list = mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pre_view_pager + ":0")
                .getView().findViewById(R.id.pre_recycler_view);
        View voucher = row(list, 0);
        assertEquals("查看券码", text(voucher, R.id.tv_to));
        tap(voucher);
        Intent details = nextStarted(mine);
        assertEquals(VouchersDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the row passes the voucher's id, 1 in the data files, as a long value_1.
        assertEquals(1L, details.getLongExtra("value_1", 0));
    }

    @Test
    public void voucherDetailShowsQrCodeAndLeadsToShop() throws Exception {
        signIn();
        VouchersDetailsActivity details = Robolectric.buildActivity(VouchersDetailsActivity.class,
                new Intent().putExtra("value_1", 1L)).setup().get();
        View view = details.getWindow().getDecorView();
        waitFor(() -> text(view, R.id.tv_code_number).equals("C0001"));
        // The id from the intent must be sent as certificateId.
        assertEquals(1, server.last("user/certificateDetails").get("certificateId").getAsLong());
        // iv_code must hold a BitmapDrawable with a bitmap, so a drawable of another type fails at
        // the cast.
        assertNotNull(((BitmapDrawable) ((ImageView) details.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        assertEquals("未使用", text(view, R.id.tv_state));
        assertEquals("订单号：SN20250101001", text(view, R.id.tv_ordersn));
        tap(details.findViewById(R.id.ll_merchants));
        Intent shop = nextStarted(details);
        assertEquals(LifeShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The merchant row opens the shop page with that shop's id as value_1.
        assertEquals(1L, shop.getLongExtra("value_1", 0));
    }

    @Test
    public void previewSavesPictureToGallery() throws Exception {
        signIn();
        // Storage permissions are granted up front, so saving runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LifeCommodityDetailsActivity goods = Robolectric.buildActivity(LifeCommodityDetailsActivity.class,
                new Intent().putExtra("value_1", 1L)).setup().get();
        RecyclerView rows = goods.findViewById(R.id.pre_recycler_view);
        // Four rows are expected from the goods data; the first is taken to hold the cover image.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        tap(row(rows, 0).findViewById(R.id.iv_cover));
        GPreviewActivity preview = Robolectric.buildActivity(GPreviewActivity.class, nextStarted(goods)).setup().get();
        waitFor(() -> preview.findViewById(R.id.tv_save) != null);
        tap(preview.findViewById(R.id.tv_save));
        // The saved name is the image's file name with .png appended again, giving goods.png.png.
        File saved = new File(ViewBitmapUtils.getSavePath(preview), "goods.png.png");
        waitFor(() -> saved.exists() && lastToast() != null);
        assertEquals("已成功保存至" + saved.getParent(), lastToast());
        // Matching the length of the served goods.png shows the downloaded picture was written in
        // full.
        assertEquals(new File("stubs/server/data/files/goods.png").length(), saved.length());
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must carry the saved file's URI, so the new picture is announced to
        // the system.
        assertEquals(Uri.fromFile(saved), told.get(told.size() - 1).getData());
    }
}
