/*
 * Drives the main screen's pet tab end to end. startMain signs in and waits for the first refresh;
 * each test then taps views, finds dialogs with shown(), watches reward videos, and checks both
 * the on-screen text and the requests StandInServer recorded. Server answers are edited per test
 * from the server's own data by string replacement. The edit happens before the screen starts or
 * before a refresh, so the app sees the changed field on its next request. Taps go through tap(),
 * which waits out the fast-click window, so the tests take real seconds.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.dialogs.BoxDialog;
import com.dorrerio.very.pet.uis.dialogs.HandbookDialog;
import com.dorrerio.very.pet.uis.dialogs.InteractDeficiencyDialog;
import com.dorrerio.very.pet.uis.dialogs.InteractNumAddDialog;
import com.dorrerio.very.pet.uis.dialogs.InviteCodeDialog;
import com.dorrerio.very.pet.uis.dialogs.LevelUpDialog;
import com.dorrerio.very.pet.uis.dialogs.OfflineCoinDialog;
import com.dorrerio.very.pet.uis.dialogs.PetDialog;
import com.dorrerio.very.pet.uis.dialogs.PetInteractDialog;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.widgets.TabStripView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PetGameTest extends PetTestBase {
    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the reward button of a dialog and watches the reward video that opens to its end. */
    private static void watchVideo(View rewardButton) throws InterruptedException {
        tap(rewardButton);
        closeRewardVideo();
    }

    /** Shows the life tab and then the pet tab again, which refreshes the pet. */
    private static void revisitPetTab(MainActivity main) throws InterruptedException {
        TabStripView tabs = main.findViewById(R.id.tabBar);
        // Counted before switching tabs, so the wait below ends on a new refresh and not on one
        // already recorded.
        int refreshes = server.requests("pet/playInfo").size();
        tap(tabs.getChildAt(1));
        tap(tabs.getChildAt(0));
        waitFor(() -> server.requests("pet/playInfo").size() > refreshes);
    }

    /**
     * Returns the server's stored profile JSON with one literal substring swapped. The from text
     * must match the data exactly, spacing included, or the JSON comes back unchanged.
     */
    private static String profile(String from, String to) throws Exception {
        return server.data("user/profile").replace(from, to);
    }

    @Test
    public void petTabShowsPetInfoAndTheStoredUserWhenRefreshFails() throws Exception {
        MainActivity main = startMain();
        // These strings are the tab's formatting of the server's playInfo and profile data; a
        // change on either side changes them.
        assertEquals("Lv.3", text(main.findViewById(R.id.tv_level)));
        assertEquals("你好，小萌", text(main.findViewById(R.id.tv_nick)));
        assertEquals("1.28万", text(main.findViewById(R.id.tv_coin)));
        assertEquals("5/10秒", text(main.findViewById(R.id.tv_speed)));
        // The avatar loads asynchronously, so the check waits for a drawable instead of asserting
        // at once.
        waitFor(() -> ((ImageView) main.findViewById(R.id.img_avatar)).getDrawable() != null);

        // Gives the start's background requests time to finish; otherwise a late one could
        // overwrite the edited user saved next.
        Thread.sleep(500);
        idle(); // the start's own refreshes have saved the server's user
        // The nickname changes only in the stored user, not on the server, so seeing it on screen
        // proves the tab fell back to storage when the refresh failed.
        DataSharedPreferences.saveUserString(profile("\"nick\": \"小萌\"", "\"nick\": \"阿福\""));
        // The next playInfo request fails with this message, which is expected to appear as a
        // toast.
        server.fail("pet/playInfo", 500, "服务器开小差了");
        revisitPetTab(main);
        waitFor(() -> "服务器开小差了".equals(lastToast()));
        assertEquals("你好，阿福", text(main.findViewById(R.id.tv_nick)));
        assertEquals("Lv.3", text(main.findViewById(R.id.tv_level)));
    }

    @Test
    public void interactionCostsCoinsGivesExperienceLocksWhileItPlaysAndVideoDoublesIt() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.img_interact_play));
        PetInteractDialog dialog = shown(PetInteractDialog.class);
        assertEquals("确定要和宠物玩耍", text(dialog.findViewById(R.id.tv_name)));
        assertEquals("-10", text(dialog.findViewById(R.id.tv_coin)));
        assertEquals("+20", text(dialog.findViewById(R.id.tv_value)));
        // Counted before confirming, so the wait below proves the interaction was followed by a
        // fresh playInfo refresh.
        int refreshes = server.requests("pet/playInfo").size();
        tap(dialog.findViewById(R.id.tv_ensure));
        waitFor(() -> server.last("pet/interact") != null);
        JsonObject interact = server.last("pet/interact");
        assertEquals("PLAY", interact.get("figureLevel").getAsString());
        // A confirm without a video sends watchAd false; the video path further down must send
        // true.
        assertFalse(interact.get("watchAd").getAsBoolean());
        waitFor(() -> server.requests("pet/playInfo").size() > refreshes);

        // the buttons stay locked for the 3 s the interaction plays, though the PNG stand-in ends at once
        tap(main.findViewById(R.id.img_interact_walk));
        // Null means no interaction dialog is showing, so the tap was ignored while the lock held.
        assertNull(shown(PetInteractDialog.class));
        // Moves the looper clock past the 3 s lock without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(main.findViewById(R.id.img_interact_walk));
        assertEquals("确定要遛狗", text(shown(PetInteractDialog.class).findViewById(R.id.tv_name)));

        watchVideo(dialog.findViewById(R.id.tv_video));
        // The walk is confirmed through the video, giving a second interact request that carries
        // watchAd true.
        waitFor(() -> server.requests("pet/interact").size() == 2);
        interact = server.last("pet/interact");
        assertEquals("WALK", interact.get("figureLevel").getAsString());
        assertTrue(interact.get("watchAd").getAsBoolean());
    }

    @Test
    public void closingTheScreenWhileACoinRisesLeavesTheCoinInPlace() {
        // A bare Activity hosts the coin layout, so only the layout's own behavior on teardown is
        // tested, without MainActivity's requests.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout layer = new FrameLayout(screen.get());
        screen.get().setContentView(layer);
        layer.addView(View.inflate(screen.get(), R.layout.fragment_pet_coin_variation, null));
        // Tears the screen down right after the layout is attached; the layout must remain a child
        // of its parent afterwards.
        screen.pause().stop().destroy();
        assertEquals(1, layer.getChildCount());
    }

    @Test
    public void noInteractionsLeftVideoAddsMore() throws Exception {
        // Zero interactions left, set by editing the playInfo answer before the screen's first
        // request.
        server.answer("pet/playInfo", server.data("pet/playInfo").replace("\"interactNum\": 5", "\"interactNum\": 0"));
        MainActivity main = startMain();
        tap(main.findViewById(R.id.img_interact_feed));
        InteractDeficiencyDialog dialog = shown(InteractDeficiencyDialog.class);
        assertEquals("每日凌晨重置广告次数（剩余5次）", text(dialog.findViewById(R.id.tv_ad_num)));
        watchVideo(dialog.findViewById(R.id.fl_ensure));
        waitFor(() -> shown(InteractNumAddDialog.class) != null);
        // The video grants more interactions through interactAdvertising and spends none, so no
        // interact request may exist.
        assertEquals(1, server.requests("pet/interactAdvertising").size());
        assertNull(server.last("pet/interact"));
    }

    @Test
    public void boxOpensThroughAWatchedVideoAtMostOnceIn40SecondsAndNotWhenSkipped() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.img_box));
        BoxDialog box = shown(BoxDialog.class);
        assertEquals("+200", text(box.findViewById(R.id.tv_coin)));
        watchVideo(box.findViewById(R.id.fl_ensure));
        waitFor(() -> shown(TaskSuccessDialog.class) != null);
        TaskSuccessDialog reward = shown(TaskSuccessDialog.class);
        assertEquals("打开宝箱", text(reward.findViewById(R.id.tv_info)));
        assertTrue(text(reward.findViewById(R.id.tv_coin)).contains("200"));
        // One watched video, one boxOpen request.
        assertEquals(1, server.requests("pet/boxOpen").size());

        // An immediate second try needs a new video; the app refuses it with a toast because the
        // last reward video was under 40 s ago.
        tap(main.findViewById(R.id.img_box));
        tap(box.findViewById(R.id.fl_ensure));
        assertEquals("观看广告过于频繁，请稍后再试", lastToast());
        // 40 s later a video opens again; skipped (back), it is unverified and opens nothing
        DataSharedPreferences.saveLong("REWARD_AD_TIME", System.currentTimeMillis() - 40001);
        tap(main.findViewById(R.id.img_box));
        tap(box.findViewById(R.id.fl_ensure));
        idle();
        Dialog video = ShadowDialog.getLatestDialog();
        // The exact-class check makes sure the latest dialog is the plain video Dialog and not the
        // box dialog or another subclass.
        assertEquals(Dialog.class, video.getClass());
        // Backing out before the close button counts as skipping the video.
        video.onBackPressed();
        Thread.sleep(500);
        idle();
        // After time for any reward callback, the count is still 1, so the skipped video opened no
        // box.
        assertEquals(1, server.requests("pet/boxOpen").size());
    }

    @Test
    public void offlineIncomeAfterSocketLoginIsCollectedOrDoubled() throws Exception {
        startMain();
        // startMain made the offline income zero; answering with the server's own data instead
        // makes the next offlineCoin request report income.
        server.answer("pet/offlineCoin", server.data("pet/offlineCoin"));
        // send is retried until it reports delivery, so the LOGIN message reaches the app once its
        // socket can receive it.
        waitFor(() -> server.send("{\"type\":\"LOGIN\",\"result\":200}"));
        waitFor(() -> shown(OfflineCoinDialog.class) != null);
        OfflineCoinDialog dialog = shown(OfflineCoinDialog.class);
        assertEquals("+60", text(dialog.findViewById(R.id.tv_coin)));
        // Cancelling through the close icon still collects the income, without the video bonus.
        tap(dialog.findViewById(R.id.img_cancel));
        waitFor(() -> shown(TaskSuccessDialog.class) != null);
        assertEquals("领取离线收益", text(shown(TaskSuccessDialog.class).findViewById(R.id.tv_info)));
        assertFalse(server.last("pet/offlineIncome").get("watchAd").getAsBoolean());
        // Dismissed so that the TaskSuccessDialog found later is the new one, because shown()
        // skips dialogs that are not showing.
        shown(TaskSuccessDialog.class).dismiss();

        // A second LOGIN triggers the offline income check again; this time the video path doubles
        // it.
        server.send("{\"type\":\"LOGIN\",\"result\":200}");
        waitFor(() -> shown(OfflineCoinDialog.class) != null);
        watchVideo(dialog.findViewById(R.id.fl_ensure));
        waitFor(() -> server.requests("pet/offlineIncome").size() == 2);
        assertTrue(server.last("pet/offlineIncome").get("watchAd").getAsBoolean());
        waitFor(() -> shown(TaskSuccessDialog.class) != null);
        assertEquals("离线收益翻倍", text(shown(TaskSuccessDialog.class).findViewById(R.id.tv_info)));
    }

    @Test
    public void levelDialogShowsProgressToTheNextLevel() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.fl_avatar));
        PetDialog dialog = shown(PetDialog.class);
        // Level, distance to the next level and online coin rate, as the dialog presents the
        // server's data.
        assertEquals("LV 3", text(dialog.findViewById(R.id.tv_level)));
        assertEquals("380", text(dialog.findViewById(R.id.tv_next_distance)));
        assertEquals("6", text(dialog.findViewById(R.id.tv_online_coin)));
    }

    @Test
    public void handbookChangesToAnUnlockedFigure() throws Exception {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.img_handbook));
        waitFor(() -> shown(HandbookDialog.class) != null);
        HandbookDialog dialog = shown(HandbookDialog.class);
        // Lets the list bind its rows before they are read by position.
        idle();
        RecyclerView list = dialog.findViewById(R.id.rv_data);
        // Expected lock labels by adapter position: row 0 can be used, row 1 is in use, row 2 is
        // locked.
        String[] labels = {"使用", "使用中", "未解锁"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_lock)));
        }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lock).performClick();
        waitFor(() -> "新形象使用成功".equals(lastToast()));
        // Choosing row 0 sends figureLevel 1, and the dialog closes after the success toast.
        assertEquals(1, server.last("pet/figureLevel").get("figureLevel").getAsInt());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void levelUpPopupWhenTheLevelRisesBetweenRefreshes() throws Exception {
        MainActivity main = startMain();
        // The first load alone shows no level-up popup.
        assertNull(shown(LevelUpDialog.class));
        // Raises the level in the server's profile answer only, so the change arrives with the
        // refresh that revisitPetTab triggers.
        server.answer("user/profile", profile("\"level\": 3", "\"level\": 4"));
        revisitPetTab(main);
        waitFor(() -> shown(LevelUpDialog.class) != null);
        assertEquals("Lv.4", text(main.findViewById(R.id.tv_level)));
    }

    @Test
    public void inviterCodeIsAskedOncePerUser() throws Exception {
        // With hasBindInvite false, the app asks for a code as soon as the main screen starts.
        server.answer("user/profile", profile("\"hasBindInvite\": true", "\"hasBindInvite\": false"));
        MainActivity main = startMain();
        InviteCodeDialog dialog = shown(InviteCodeDialog.class);
        ((EditText) dialog.findViewById(R.id.et_code)).setText("A20002");
        tap(dialog.findViewById(R.id.tv_submit));
        waitFor(() -> !dialog.isShowing());
        assertEquals("A20002", server.last("user/bindInvite").get("inviteCode").getAsString());
        assertEquals("绑定成功", lastToast());

        // After binding, a refresh must not ask again, even though the profile answer registered
        // above is still in place.
        revisitPetTab(main);
        idle();
        assertNull(shown(InviteCodeDialog.class));
    }

    @Test
    public void interactionGuideStepsThroughFourInteractionsOnFirstShow() throws Exception {
        MainActivity main = startMain();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        int[] names = {R.string.interact_play_guide_name, R.string.interact_bath_guide_name,
                R.string.interact_walk_guide_name, R.string.interact_feed_guide_name};
        for (int name : names) {
            // Each guide step is the decor view's last child, so the newest child is the current
            // step.
            View guide = decor.getChildAt(decor.getChildCount() - 1);
            assertEquals(main.getString(name), text(guide.findViewById(R.id.tv_name)));
            tap(guide.findViewById(R.id.tv_next));
        }
        // Once the fourth step is passed, no next button is left anywhere in the window.
        assertNull(decor.findViewById(R.id.tv_next));
        // Finishing the guide stores the app's version code under guide_interact.
        assertEquals(AFUtil.getVersionCode(main), DataSharedPreferences.getInt("guide_interact"));
    }
}
