/*
 * Follows the daily sign-in on the main screen. The tip dialog shows the days. Confirming it posts
 * signComplete without the ad flag. Accepting the doubled reward after the rewarded video posts
 * signComplete again with watchAd true. A second start of the main screen on the same day must
 * neither request the sign-in info nor show the tip.
 */
package com.dorrerio.very.pet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.dialogs.SignSuccessDialog;
import com.dorrerio.very.pet.uis.dialogs.SignTipDialog;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTaskTest extends PetTestBase {
    @Test
    public void mainAsksOncePerDayAndVideoDoublesTheReward() throws Exception {
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(SignTipDialog.class) != null);
        Dialog tip = shown(SignTipDialog.class);
        // The list holds six day cells, and the seventh day has its own label.
        assertEquals(6, ((RecyclerView) tip.findViewById(R.id.rv_sign)).getAdapter().getItemCount());
        assertEquals("第7天", text(tip.findViewById(R.id.tv_sign_day)));
        assertEquals("已连续签到2天", text(tip.findViewById(R.id.tv_duration)));
        tap(tip.findViewById(R.id.tv_ensure));

        waitFor(() -> shown(SignSuccessDialog.class) != null);
        assertFalse(server.last("task/signComplete").get("watchAd").getAsBoolean());
        Dialog signed = shown(SignSuccessDialog.class);
        assertEquals("+30", text(signed.findViewById(R.id.tv_coin)));
        tap(signed.findViewById(R.id.fl_ensure));
        // The doubled request follows the end of the video, so the flag is checked only after the
        // next dialog is shown.
        closeRewardVideo();
        waitFor(() -> shown(TaskSuccessDialog.class) != null);
        assertTrue(server.last("task/signComplete").get("watchAd").getAsBoolean());
        assertEquals("翻倍成功", text(shown(TaskSuccessDialog.class).findViewById(R.id.tv_info)));

        // Today is recorded: a later start neither fetches nor asks again.
        Robolectric.buildActivity(MainActivity.class).setup();
        int[] turns = {0};
        // Forty polls act as a fixed wait, so any request from the second start has time to reach
        // the server before the count is checked.
        waitFor(() -> ++turns[0] > 40);
        assertEquals(1, server.requests("task/signTaskInfo").size());
        assertNull(shown(SignTipDialog.class));
    }
}
