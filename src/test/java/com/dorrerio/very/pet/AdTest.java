/*
 * Robolectric tests of the ad flows, driving activities built in test and the helpers and mock
 * server from PetTestBase. They cover a reward video that fails to load, the throttle that follows
 * it, the banner slot filled from the server's advert or from the SDK, and the reward ad screen's
 * result when the video is closed or skipped.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.uis.activities.operate.RewardAdActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdTest extends PetTestBase {
    @Test
    public void videoLoadErrorHidesProgressAndAnotherWithin40sIsRefused() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The ad.fail property names the ad id whose load this test expects to fail; the finally
        // block clears it so later tests load normally.
        System.setProperty("ad.fail", Constants.AdType.SIGN_DOUBLE.getAdId());
        try {
            RewardAdUtils.getInstance().openRewardAd(task, 5001, Constants.AdType.SIGN_DOUBLE);
            // A loading dialog must be up while the ad loads, and gone once the error toast
            // appears.
            assertTrue(shown(LoadingDialog.class) != null);
            waitFor(() -> "暂无广告".equals(lastToast()));
            assertNull(shown(LoadingDialog.class));
        } finally {
            System.clearProperty("ad.fail");
        }
        // A second request straight after the failed one expects the frequency toast, not another
        // load, so the failed attempt counts toward the wait.
        RewardAdUtils.getInstance().openRewardAd(task, 5001, Constants.AdType.SIGN_DOUBLE);
        assertEquals("观看广告过于频繁，请稍后再试", lastToast());
        assertNull(shown(LoadingDialog.class));
    }

    @Test
    public void bannerShowsTheServersAdvertOrTheSdkBanner() throws Exception {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        FrameLayout slot = task.findViewById(R.id.pfl_advertising);
        // An ImageView in the slot is the server's own advert, and tapping it should open
        // AdvertisionActivity with the advert's page URL.
        waitFor(() -> slot.getChildAt(0) instanceof ImageView);
        tap(slot.getChildAt(0));
        Intent web = nextStarted(task);
        assertEquals(AdvertisionActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/files/page.html", web.getStringExtra("url"));
        // The click is reported separately to common/customAdClick, with adType SHADE.
        waitFor(() -> server.last("common/customAdClick") != null);
        assertEquals("SHADE", server.last("common/customAdClick").get("adType").getAsString());

        // With an empty adCover reply there is no server advert, so the slot is expected to fall
        // back to the SDK banner; the test waits for the slot's tag and then checks the banner's
        // label.
        server.answer("common/adCover", "{}");
        BannerAdUtils.getInstance().loadBannerAdvertising(task, null, slot);
        waitFor(() -> slot.getTag() != null);
        assertEquals("广告", text(slot.getChildAt(0)));
    }

    @Test
    public void rewardAdScreenShowsCoverThenVideoAndReturnsOk() {
        // value_1 carries the AdType by its enum name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAdActivity.class)
                .putExtra("value_1", Constants.AdType.SIGN_DOUBLE.name());
        RewardAdActivity page = Robolectric.buildActivity(RewardAdActivity.class, intent).setup().get();
        ImageView cover = page.findViewById(R.id.img_ad);
        // The cover image has to be drawn before the video is closed, so the order is cover first,
        // then video.
        waitFor(() -> cover.getDrawable() != null);
        closeRewardVideo();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void skippedRewardVideoIsNotOk() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardAdActivity.class)
                .putExtra("value_1", Constants.AdType.SIGN_DOUBLE.name());
        RewardAdActivity page = Robolectric.buildActivity(RewardAdActivity.class, intent).setup().get();
        // The exact-class test skips Dialog subclasses such as LoadingDialog and waits for a plain
        // Dialog to be the latest one shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getClass() == Dialog.class);
        ShadowDialog.getLatestDialog().onBackPressed();
        // Idling the main looper runs any callbacks posted by the back press before the result
        // code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
