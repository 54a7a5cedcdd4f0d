/*
 * Tests sign-in and phone binding. The cases are a WeChat login that copies the avatar into an
 * upload and opens MainActivity, a user flagged needFill who binds a phone through
 * BindMobileActivity and InputCodeActivity, and a refused login. A separate case covers the
 * verification-code countdown and its empty-phone check. openLogin sets the social.wechat.user
 * property (an id, a name and an avatar URL joined by |) before building LoginActivity, then
 * accepts the AgreementDialog before the WeChat button is tapped. The property is cleared after
 * every test.
 */
package com.dorrerio.very.pet;

import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.password.BindMobileActivity;
import com.dorrerio.very.pet.uis.activities.password.InputCodeActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.uis.activities.user.BindAliPayctivity;
import com.dorrerio.very.pet.uis.dialogs.AgreementDialog;
import com.dorrerio.very.pet.utils.PhoneCode;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends PetTestBase {
    @After
    public void clearWechatUser() {
        System.clearProperty("social.wechat.user");
    }

    /** The login screen with its consent accepted, the WeChat user of the stand-in set. */
    private static LoginActivity openLogin(String wechatUser) throws Exception {
        System.setProperty("social.wechat.user", wechatUser);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shown(AgreementDialog.class) != null);
        tap(shown(AgreementDialog.class).findViewById(R.id.tv_ensure));
        return login;
    }

    @Test
    public void wechatSignInCopiesTheAvatarToOssAndOpensMain() throws Exception {
        // The avatar URL points at the test server's files path, so the picture can be fetched and
        // then uploaded.
        LoginActivity login = openLogin("wx-1|阿福|" + server.url() + "/files/avatar.png");
        tap(login.findViewById(R.id.img_wx));
        started(login, MainActivity.class);
        assertEquals(1, server.uploads().size());
        String key = server.uploads().keySet().iterator().next();
        String sent = server.last("user/login").toString();
        // The upload key must match the login request after its first slash; for a key such as
        // pet/avatar.png, the request must contain avatar.png.
        assertTrue(sent.contains("wx-1") && sent.contains(key.substring(key.indexOf('/') + 1)));
        // The token and user id come from the default user/login reply, because no answer is
        // overridden in this test.
        assertEquals("token-10001", DataSharedPreferences.getToken());
        assertEquals(10001, DataSharedPreferences.getUserBean().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void userWithoutPhoneBindsOneAndFinishesSignIn() throws Exception {
        // needFill true sends the user on to the phone-binding screen; its token-2 is replaced
        // once the binding succeeds.
        server.answer("user/login", "{\"token\":\"token-2\",\"needFill\":true}");
        LoginActivity login = openLogin("wx-2|阿福|");
        tap(login.findViewById(R.id.img_wx));
        // Robolectric does not launch started activities, so each started intent is built into its
        // own activity here.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, started(login, BindMobileActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_name)).setText("13900001111");
        tap(bind.findViewById(R.id.tv_bind));
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, started(bind, InputCodeActivity.class)).setup().get();
        // A code request made while binding during login is typed SUPPLEMENT.
        assertEquals("SUPPLEMENT", server.last("user/getVerifyCode").get("codeType").getAsString());
        ((PhoneCode) input.findViewById(R.id.pc_1)).et_code.setText("123456");
        started(input, MainActivity.class);
        JsonObject sent = server.last("user/supplement");
        // The supplement request joins the WeChat id and name from the property with the typed
        // phone and code, and sets the type to WX.
        assertEquals("wx-2 阿福 13900001111 123456 WX", sent.get("thirdId").getAsString() + " " + sent.get("thirdName").getAsString()
                + " " + sent.get("mobile").getAsString() + " " + sent.get("code").getAsString() + " " + sent.get("type").getAsString());
        assertEquals("token-10001", DataSharedPreferences.getToken());
    }

    @Test
    public void codeButtonCountsDownAndAsksForAPhoneNumber() throws Exception {
        signIn();
        BindAliPayctivity ali = Robolectric.buildActivity(BindAliPayctivity.class).setup().get();
        TextView getCode = ali.findViewById(R.id.tv_get_code);
        tap(getCode);
        // The countdown starts at 60s with the button disabled; idling the main looper for 61
        // seconds lets it run out and restores the label.
        waitFor(() -> "60s".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        shadowOf(ali.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // Stores a profile whose mobile is empty; String.replace needs the exact text, including
        // the space after the colon, or the profile stays unchanged.
        DataSharedPreferences.saveUserString(server.data("user/profile").replace("\"mobile\": \"13800138000\"", "\"mobile\": \"\""));
        tap(getCode);
        assertEquals("请输入手机号", lastToast());
        // Still only one code request, from the first tap, because the empty phone stops the
        // second tap before anything is sent.
        assertEquals(1, server.requests("user/getVerifyCode").size());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        // A 500 reply carrying a message; the client shows that message as a toast.
        server.fail("user/login", 500, "账号已被冻结");
        LoginActivity login = openLogin("wx-3|阿福|");
        tap(login.findViewById(R.id.img_wx));
        waitFor(() -> "账号已被冻结".equals(lastToast()));
        // After the refusal the button is enabled again, no token is stored and the login screen
        // stays open.
        assertTrue(login.findViewById(R.id.img_wx).isEnabled());
        assertEquals("", DataSharedPreferences.getToken());
        assertFalse(login.isFinishing());
    }
}
