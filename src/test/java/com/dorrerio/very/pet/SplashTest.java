/*
 * Runs the splash screen with the server's advert. The first pass skips the countdown and reaches
 * login. The second taps the image, which opens the advert page and reports the click with its
 * type and id. When the advert answer is empty, the second test expects a view in the ad
 * container, a move on to login and one view report.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrerio.very.pet.uis.activities.LoadingActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SplashTest extends PetTestBase {
    @Test
    public void serverAdvertCountsDownSkipsAndItsTapOpensItsPage() throws Exception {
        LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView skip = first.findViewById(R.id.tv_skip);
        // the countdown runs on the real clock: any of its seconds may be the one seen
        waitFor(() -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().matches("[1-3] 跳过"));
        tap(skip);
        started(first, LoginActivity.class);

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The second start reads the same advert answer. Its image becoming visible is the cue to
        // tap it.
        waitFor(() -> second.findViewById(R.id.img_ad).getVisibility() == View.VISIBLE);
        tap(second.findViewById(R.id.img_ad));
        Intent page = started(second, AdvertisionActivity.class);
        assertEquals(server.url() + "/files/page.html", page.getStringExtra("url"));
        waitFor(() -> server.last("common/customAdClick") != null);
        // Type and id are joined so that one assertion checks both fields of the click report.
        assertEquals("LOADING 1", server.last("common/customAdClick").get("adType").getAsString()
                + " " + server.last("common/customAdClick").get("adId").getAsString());
    }

    @Test
    public void withoutAServerAdvertTheSdkSplashShowsThenMovesOn() {
        server.answer("common/advertising", "{}");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        FrameLayout container = loading.findViewById(R.id.fl_ad);
        // A single child in the container shows the splash view was added before the page moves
        // on.
        waitFor(() -> container.getChildCount() == 1);
        started(loading, LoginActivity.class);
        waitFor(() -> server.requests("common/adView").size() == 1);
    }
}
