/*
 * Tests the profile screen and the screens it opens. openProfile signs in and waits for the first
 * profile load. Each edit then opens a picker, dialog or child activity, and modified() waits for
 * the modifyProfile request that carries that field. Child activities are built by hand from the
 * intent the profile screen issued, and their result is fed back with receiveResult, because
 * Robolectric records starts without running them. Within profileSavesAvatarNickGenderAndBirthday
 * the edits run in sequence on one screen, and the final count checks that each edit sent exactly
 * one request.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.uis.activities.InputActivity;
import com.dorrerio.very.pet.uis.activities.user.BindAliPayctivity;
import com.dorrerio.very.pet.uis.activities.user.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import cn.finalteam.rxgalleryfinal.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends PetTestBase {
    /**
     * Set by openProfile, which every test calls first.
     */
    private ProfileActivity profile;

    /** Signs in and opens the profile screen (as the mine tab does) once it shows the server's user. */
    private void openProfile() throws Exception {
        signIn();
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The screen counts as filled once a profile request was made and the gender text shows
        // the server's value.
        waitFor(() -> server.last("user/profile") != null && "女".contentEquals(text(profile, R.id.tv_gender)));
    }

    /** Waits for the modifyProfile request that carries field and for its progress dialog to close. */
    private JsonObject modified(String field) {
        // Waits for the field in the latest request, since one test sends several edits. It then
        // waits until the latest dialog has closed, so the screen has handled the answer before
        // any assertion.
        waitFor(() -> server.last("user/modifyProfile") != null && server.last("user/modifyProfile").has(field));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return server.last("user/modifyProfile");
    }

    private static void submit(Dialog dialog) {
        // Idles first so the dialog's layout and listeners are in place before its submit button
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_mubmit).performClick();
    }

    @Test
    public void profileSavesAvatarNickGenderAndBirthday() throws Exception {
        // Storage and camera permissions are granted up front so the avatar path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Adds one picture so the gallery's list has an item at position 0.
        addPicture("avatar.png");
        openProfile();
        assertEquals("A10001", text(profile, R.id.tv_id));
        assertEquals("138****8000", text(profile, R.id.tv_mobile));
        assertEquals("13800138000", text(profile, R.id.tv_pay_account));

        // Avatar: picked in the gallery, cropped (handed back whole), uploaded, then saved.
        tap(profile.findViewById(R.id.ll_avator));
        // Robolectric records the gallery's start without launching it, so PickerActivity is built
        // from that intent.
        PickerActivity gallery = Robolectric.buildActivity(PickerActivity.class, nextStarted(profile)).setup().get();
        ((ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        String avatar = modified("avatar").get("avatar").getAsString();
        assertEquals(1, server.uploads().size());
        String key = server.uploads().keySet().iterator().next();
        // The stored key is "pet/" plus a name; substring(4) drops that prefix, and the saved
        // avatar URL must end in a slash and that name.
        assertTrue(avatar, key.startsWith("pet/") && avatar.endsWith("/" + key.substring(4)));
        assertTrue(gallery.isFinishing());

        // Nickname through InputActivity; the screen shows the saved answer.
        server.answer("user/modifyProfile", server.data("user/modifyProfile").replace("小萌", "阿花"));
        tap(profile.findViewById(R.id.ll_nick));
        Intent nickIntent = nextStarted(profile);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, nickIntent).setup().get();
        EditText field = input.findViewById(R.id.et_content);
        assertEquals("小萌", field.getText().toString());
        field.setText("阿花");
        tap(input.findViewById(R.id.pre_v_right));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // InputActivity's result intent is delivered to the profile screen by hand, which triggers
        // the save.
        shadowOf(profile).receiveResult(nickIntent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertEquals("阿花", modified("nick").get("nick").getAsString());
        assertEquals("阿花", text(profile, R.id.tv_nick));
        // The stored user is updated too.
        assertEquals("阿花", DataSharedPreferences.getUserBean().getNick());

        // Gender: the picker's first item, 男.
        tap(profile.findViewById(R.id.ll_gender));
        // Submits without moving the wheel.
        submit(ShadowDialog.getLatestDialog());
        assertEquals("M", modified("sex").get("sex").getAsString());

        // Birthday: the dialog opens on the user's birthday; a year earlier is sent.
        tap(profile.findViewById(R.id.ll_birthday));
        Dialog birthday = ShadowDialog.getLatestDialog();
        WheelView year = birthday.findViewById(R.id.year);
        // One step earlier on the year wheel.
        year.setCurrentItem(year.getCurrentItem() - 1);
        submit(birthday);
        // Builds the expected value in the JVM's default time zone: the given millisecond time
        // moved one year earlier, at local midnight with zero milliseconds.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(946656000000L);
        day.set(day.get(Calendar.YEAR) - 1, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), modified("birthday").get("birthday").getAsLong());
        // Avatar, nickname, gender and birthday, one request each.
        assertEquals(4, server.requests("user/modifyProfile").size());
    }

    @Test
    public void inputRefusesAnEmptyText() throws Exception {
        openProfile();
        tap(profile.findViewById(R.id.ll_nick));
        InputActivity input = Robolectric.buildActivity(InputActivity.class, nextStarted(profile)).setup().get();
        ((EditText) input.findViewById(R.id.et_content)).setText("  ");
        tap(input.findViewById(R.id.pre_v_right));
        assertEquals("还没有输入任何内容", lastToast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void bindAlipayNeedsNameAccountAndCode() throws Exception {
        openProfile();
        tap(profile.findViewById(R.id.ll_bind_pay));
        Intent bindIntent = nextStarted(profile);
        BindAliPayctivity bind = Robolectric.buildActivity(BindAliPayctivity.class, bindIntent).setup().get();
        assertEquals("请输入138****8000的验证码", text(bind, R.id.tv_phone));
        EditText name = bind.findViewById(R.id.et_name), account = bind.findViewById(R.id.et_ali_account), code = bind.findViewById(R.id.et_code);
        String[] messages = {"请输入姓名", "请输入支付宝账号", "请输入验证码"};
        EditText[] fields = {name, account, code};
        String[] values = {"张三", "zhang@example.com", "123456"};
        // Name and account are cleared so each save attempt below misses exactly one field, in the
        // order the screen checks them.
        name.setText("");
        account.setText("");
        // Each pass taps save with the i-th field still empty and expects its message, then fills
        // that field: name, then account, then code.
        for (int i = 0; i < fields.length; i++) {
            tap(bind.findViewById(R.id.tv_save));
            assertEquals(messages[i], lastToast());
            fields[i].setText(values[i]);
        }
        // No bind request is sent while any field is missing.
        assertNull(server.last("user/bindAliAccoung"));

        tap(bind.findViewById(R.id.tv_get_code));
        waitFor(() -> "验证码发送成功".equals(lastToast()));
        // The code goes to the user's full number, with the BIND_ALI code type.
        assertEquals("13800138000", server.last("user/getVerifyCode").get("phoneNumber").getAsString());
        assertEquals("BIND_ALI", server.last("user/getVerifyCode").get("codeType").getAsString());

        tap(bind.findViewById(R.id.tv_save));
        // A successful save finishes the bind screen.
        waitFor(bind::isFinishing);
        JsonObject sent = server.last("user/bindAliAccoung");
        assertEquals("zhang@example.com", sent.get("alipayNumber").getAsString());
        assertEquals("张三", sent.get("alipayName").getAsString());
        assertEquals("123456", sent.get("code").getAsString());
        // The stored user holds the new account.
        assertEquals("zhang@example.com", DataSharedPreferences.getUserBean().getAliAccount());
        // Delivers the bind screen's result code to the profile screen, with no data intent.
        shadowOf(profile).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        assertEquals("zhang@example.com", text(profile, R.id.tv_pay_account));
    }
}
