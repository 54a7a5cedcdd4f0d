/*
 * Exercises the settings page. Its three info rows each open the agreement page with the matching
 * type. A version answer with a download URL leads to a download dialog. Logout clears the stored
 * token and user, drops the socket and returns to login. The socket is started first so that
 * logout can be seen closing a live connection. The second test makes the version endpoint fail
 * and checks that only an error toast results.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.socket.SocketPresenter;
import com.dorrerio.very.pet.uis.activities.AgreementActivity;
import com.dorrerio.very.pet.uis.activities.SettingActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingTest extends PetTestBase {
    @Test
    public void settingsOpenPagesCheckVersionAndLogOut() throws Exception {
        signIn();
        SocketPresenter.makeSocketStart(coins -> { });
        waitFor(() -> server.socketMessages().size() > 0);
        // The answer is set before the activity starts, so any version request the page makes
        // receives the download URL.
        server.answer("common/getLatestVersion", "{\"versionCode\":\"2\",\"url\":\"" + server.url() + "/files/app.apk\"}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        int[] pages = {R.id.ll_about_us, R.id.tv_user_agreement, R.id.tv_private_policy};
        Constants.AgreementType[] types = {Constants.AgreementType.ABOUT, Constants.AgreementType.AGREEMENT, Constants.AgreementType.PRIVACY};
        // pages and types are parallel arrays. Row i must start AgreementActivity with types[i] in
        // value_1.
        for (int i = 0; i < pages.length; i++) {
            tap(settings.findViewById(pages[i]));
            Intent page = nextStarted(settings);
            assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getSerializableExtra("value_1"));
        }

        // The first check already offers the download.
        tap(settings.findViewById(R.id.ll_check_version));
        waitFor(() -> shown(AlertDialog.class) != null);

        tap(settings.findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertEquals(1, server.requests("user/logout").size());
        assertEquals("已退出登录", lastToast());
        assertEquals("", DataSharedPreferences.getToken());
        assertNull(DataSharedPreferences.getUserBean());
        assertNull(SocketPresenter.socketPresenter);
        assertTrue(settings.isFinishing());
        // send returns false once the server has no open socket. The close can lag behind the
        // destroy, hence the wait.
        waitFor(() -> !server.send("{}"));
    }

    @Test
    public void refusedVersionCheckKeepsTheInstalledVersion() throws Exception {
        server.fail("common/getLatestVersion", 500, "服务器繁忙");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.ll_check_version));
        // waitFor serves as a bounded delay here. The one-element array lets the lambda count 21
        // polls, which gives a late response or retry time to arrive before the asserts.
        int[] turns = {0};
        waitFor(() -> ++turns[0] > 20);
        // A single request shows that the failed check was not retried.
        assertEquals(1, server.requests("common/getLatestVersion").size());
        assertEquals("1.0.0", text(settings, R.id.tv_version_tips));
        assertEquals("服务器繁忙", lastToast());
        assertNull(shown(AlertDialog.class));
    }
}
