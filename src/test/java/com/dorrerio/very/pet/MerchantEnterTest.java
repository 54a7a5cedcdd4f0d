/*
 * Tests the merchant application form MerchantsEnterActivity. It covers the BusinessHoursDialog
 * wheels, place and category results fed back through receiveResult, pictures chosen in the
 * rxgalleryfinal PickerActivity, the required-field toasts, and the merchant/joinShop request with
 * its uploads. With value_1 true the form edits a shop: it loads merchant/shopInfo and sends kept
 * pictures back as URLs. turn drags a wheel by whole rows, and pick opens the gallery from a tap
 * and clicks a file by name, so addPicture must place the files first. Only newly picked pictures
 * are uploaded, and only on submit.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.uis.activities.map.PlaceSearchActivity;
import com.dorrerio.very.pet.uis.activities.merchants.ClassificationListActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsEnterActivity;
import com.dorrerio.very.pet.uis.activities.merchants.SuccessfulTipActivity;
import com.dorrerio.very.pet.uis.dialogs.BusinessHoursDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.rxgalleryfinal.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantEnterTest extends PetTestBase {
    /** Drags the wheel up by this many rows (a row is twice the 18 sp text the dialogs set). */
    private static void turn(View wheel, int rows) {
        // The finger moves up 36 sp per row; for example, at scaledDensity 2, nine rows move it
        // from y 100 to 100 - 648 = -548.
        float y = 100 - rows * 36 * wheel.getResources().getDisplayMetrics().scaledDensity;
        // Down, move and up at the same x and event time 0 make one drag gesture.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Picks the device picture NAME in the gallery that this tap opens. */
    private static void pick(Activity form, View opener, String name) throws InterruptedException {
        tap(opener);
        Activity gallery = Robolectric.buildActivity(PickerActivity.class, nextStarted(form)).setup().get();
        // The first child of the gallery's content view is the list whose items are picture names.
        ListView list = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(name)) {
                // Every position whose item equals name is clicked; if the name is missing,
                // nothing is clicked and the finishing check fails.
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void hoursFromHalfPastMayEndOnTheHour() throws Exception {
        MerchantsEnterActivity form = Robolectric.buildActivity(MerchantsEnterActivity.class).setup().get();
        tap(form.findViewById(R.id.tv_business_time));
        Dialog hours = ShadowDialog.getLatestDialog();
        // The week wheels are left alone and both read 周一, and the end-minute wheel is not turned,
        // so it reads 00.
        turn(hours.findViewById(R.id.start_hours), 9);
        turn(hours.findViewById(R.id.start_minutes), 30);
        turn(hours.findViewById(R.id.end_hours), 9);
        tap(hours.findViewById(R.id.btn_mubmit));
        assertEquals("周一至周一  09:30-18:00", text(form, R.id.tv_business_time));
    }

    @Test
    public void applyWithHoursPlacePicturesAndCategories() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        for (String name : new String[]{"cover.png", "goods.png", "ad.png", "avatar.png", "banner.png"}) {
            addPicture(name);
        }
        MerchantsEnterActivity form = Robolectric.buildActivity(MerchantsEnterActivity.class).setup().get();
        assertEquals("商家入驻", text(form, R.id.pre_tv_title));
        ((EditText) form.findViewById(R.id.et_name)).setText("萌宠之家");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900139000");
        tap(form.findViewById(R.id.pre_v_right));
        // Name and phone alone are refused, and the hours are the missing field reported.
        assertEquals("请选择营业时间", lastToast());

        tap(form.findViewById(R.id.tv_business_time));
        Dialog hours = ShadowDialog.getLatestDialog();
        assertTrue(hours instanceof BusinessHoursDialog);
        turn(hours.findViewById(R.id.start_week), 2);
        turn(hours.findViewById(R.id.end_week), 2);
        turn(hours.findViewById(R.id.start_hours), 9);
        turn(hours.findViewById(R.id.end_hours), 9);
        turn(hours.findViewById(R.id.end_minutes), 30);
        tap(hours.findViewById(R.id.btn_mubmit));
        assertEquals("周三至周五  09:00-18:30", text(form, R.id.tv_business_time));

        // The map screen answers with the place under its pin.
        tap(form.findViewById(R.id.tv_address));
        Intent map = nextStarted(form);
        assertEquals(PlaceSearchActivity.class.getName(), map.getComponent().getClassName());
        // The picked place carries 510104, yet the request later sends 510100 as adCode.
        RegionEntity place = new RegionEntity("510104", "春熙路", "成都市", "锦江区", "春熙路", null, 104.080989, 30.654953);
        shadowOf(form).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("value_1", place));
        assertEquals("春熙路", text(form, R.id.tv_address));

        tap(form.findViewById(R.id.tv_classification));
        Intent categories = nextStarted(form);
        assertEquals(ClassificationListActivity.class.getName(), categories.getComponent().getClassName());
        // The category screen answers with ids, names and a type in value_1 to value_3, and the
        // ids go out as classifyIds.
        shadowOf(form).receiveResult(categories, Activity.RESULT_OK,
                new Intent().putExtra("value_1", "2").putExtra("value_2", "宠物店").putExtra("value_3", "LIVING"));
        ((EditText) form.findViewById(R.id.et_introduce)).setText("宠物洗护与寄养");

        pick(form, form.findViewById(R.id.img_cover), "cover.png");
        RecyclerView images = form.findViewById(R.id.rv_images);
        // Tapping row 0 of the empty image list opens the gallery, and one picked picture makes
        // the count 1/9.
        pick(form, row(images, 0), "goods.png");
        assertEquals("商家图片（1/9)", text(form, R.id.tv_pic_number));
        pick(form, form.findViewById(R.id.img_card1), "ad.png");
        pick(form, form.findViewById(R.id.img_card2), "avatar.png");
        tap(form.findViewById(R.id.pre_v_right));
        // Two id-card pictures are not enough; the third picture, img_card3, is still demanded.
        assertEquals("请上传营业执照", lastToast());
        pick(form, form.findViewById(R.id.img_card3), "banner.png");

        tap(form.findViewById(R.id.pre_v_right));
        Intent done = nextStarted(form);
        assertEquals(SuccessfulTipActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("入驻申请", done.getStringExtra("value_1"));
        // Five picked pictures give five uploads, all made at submit.
        assertEquals(5, server.uploads().size());
        JsonObject sent = server.last("merchant/joinShop");
        assertEquals("萌宠之家", sent.get("name").getAsString());
        assertEquals("510100", sent.get("adCode").getAsString());
        // Weeks are counted from 周一 as 1, so 周三 is sent as 3 and 周五 as 5.
        assertEquals(3, sent.get("weekStart").getAsInt());
        assertEquals(5, sent.get("weekEnd").getAsInt());
        // Times are milliseconds after midnight: 9:00 is 32,400,000, and 18:30 is 64,800,000 +
        // 1,800,000 = 66,600,000.
        assertEquals(9 * 3600000L, sent.get("timeStart").getAsLong());
        assertEquals(18 * 3600000L + 30 * 60000L, sent.get("timeEnd").getAsLong());
        assertEquals("2", sent.get("classifyIds").getAsString());
        for (String field : new String[]{"cover", "images", "businessLicense"}) {
            // The greedy pattern keeps only the text after the last slash and adds pet/ in front,
            // so a URL ending in /cover.png becomes the key pet/cover.png.
            String key = sent.get(field).getAsString().replaceAll(".*/", "pet/");
            assertTrue(field, server.uploads().containsKey(key));
        }
        // The two id-card URLs are sent joined by one comma.
        assertEquals(2, sent.get("businessIdCards").getAsString().split(",").length);
    }

    @Test
    public void editSendsTheStorePicturesLeft() throws Exception {
        String kept = server.url() + "/files/goods.png";
        // The stored images list gets the kept URL added at its front, so the form opens with two
        // pictures.
        server.answer("merchant/shopInfo", server.data("merchant/shopInfo").replace("\"images\": \"", "\"images\": \"" + kept + ","));
        MerchantsEnterActivity form = Robolectric.buildActivity(MerchantsEnterActivity.class,
                new Intent().putExtra("value_1", true)).setup().get();
        waitFor(() -> "商家图片（2/9)".equals(text(form, R.id.tv_pic_number)));
        // Deleting row 1 removes the picture that followed the added one, leaving only kept to be
        // sent.
        tap(row(form.findViewById(R.id.rv_images), 1).findViewById(R.id.img_delete));
        tap(form.findViewById(R.id.pre_v_right));
        nextStarted(form);
        assertEquals(kept, server.last("merchant/joinShop").get("images").getAsString());
    }

    @Test
    public void editStoreCategoriesAndResubmit() throws Exception {
        MerchantsEnterActivity form = Robolectric.buildActivity(MerchantsEnterActivity.class,
                new Intent().putExtra("value_1", true)).setup().get();
        // Editing first loads the shop, so the name from merchant/shopInfo shows that loading is
        // done.
        waitFor(() -> "宠物乐园".equals(text(form, R.id.et_name)));
        assertEquals("修改商家信息", text(form, R.id.pre_tv_title));

        tap(form.findViewById(R.id.tv_classification));
        Intent open = nextStarted(form);
        ClassificationListActivity categories = Robolectric.buildActivity(ClassificationListActivity.class, open).setup().get();
        RecyclerView list = categories.findViewById(R.id.pre_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The shop's own category comes chosen; none chosen is refused.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv).getVisibility());
        // Tapping the pre-chosen row clears it, leaving nothing chosen, so the submit that follows
        // is refused.
        tap(row(list, 1));
        tap(categories.findViewById(R.id.pre_v_right));
        assertEquals("请选择分类", lastToast());
        tap(row(list, 0));
        // Choosing rows 0 and 1 returns their ids and names joined by commas in list order.
        tap(row(list, 1));
        tap(categories.findViewById(R.id.pre_v_right));
        Intent chosen = shadowOf(categories).getResultIntent();
        assertEquals("1,2", chosen.getStringExtra("value_1"));
        assertEquals("火锅,宠物店", chosen.getStringExtra("value_2"));
        // The category screen's result code and intent are handed back to the form as if the
        // screen had returned them.
        shadowOf(form).receiveResult(open, shadowOf(categories).getResultCode(), chosen);
        assertEquals("火锅,宠物店", text(form, R.id.tv_classification));

        tap(form.findViewById(R.id.tv_cooperation));
        // The cooperation link opens the agreement screen with COOPERATION_AGREEMENT as its type.
        assertEquals(Constants.AgreementType.COOPERATION_AGREEMENT, nextStarted(form).getSerializableExtra("value_1"));

        // Stored pictures are sent back as they are, without an upload.
        tap(form.findViewById(R.id.pre_v_right));
        Intent done = nextStarted(form);
        // In editing mode the success screen is titled 申请修改信息 instead of 入驻申请.
        assertEquals("申请修改信息", done.getStringExtra("value_1"));
        JsonObject sent = server.last("merchant/joinShop");
        assertEquals("1,2", sent.get("classifyIds").getAsString());
        assertEquals(server.url() + "/files/cover.png", sent.get("images").getAsString());
        assertEquals(0, server.uploads().size());
    }
}
