package com.dorrerio.very.pet;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorrerio.very.pet.uis.activities.LoadingActivity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.operate.GamePlayActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.leo.afbaselibrary.widgets.TabStripView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends PetTestBase {
    @Test
    public void newUserReachesLogin() {
        started(Robolectric.buildActivity(LoadingActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void signedInUserReachesMainWithPetTabFromServer() throws Exception {
        signIn();
        // The nickname in the profile answer is swapped, so the greeting checked below can only
        // come from this answer and not from a default value.
        server.answer("user/profile", server.data("user/profile").replace("小萌", "阿福"));
        Intent next = started(Robolectric.buildActivity(LoadingActivity.class).setup().get(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        assertEquals(3, tabs.getChildCount());
        // The pet tab is found by its title 宠物, and its nickname view is read from that fragment's
        // view.
        TextView nick = tabs.getCurrentFragment("宠物").getView().findViewById(R.id.tv_nick);
        // The greeting is filled in after the profile answer arrives, so it is polled rather than
        // read once.
        waitFor(() -> nick.getText().toString().equals("你好，阿福"));
    }

    @Test
    public void deepLinkOpensShop() throws Exception {
        signIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("verypet://shop?shopId=7"));
        // Resolving through the package manager checks that the manifest routes the verypet scheme
        // to LoadingActivity, not only that the test can start it directly.
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(LoadingActivity.class.getName(), link.getComponent().getClassName());
        Intent main = started(Robolectric.buildActivity(LoadingActivity.class, link).setup().get(), MainActivity.class);
        Intent shop = started(Robolectric.buildActivity(MainActivity.class, main).setup().get(), LifeShopDetailsActivity.class);
        // The id 7 from the query string must arrive as a long extra named value_1; the default of
        // 0 would mean it was lost on the way.
        assertEquals(7L, shop.getLongExtra("value_1", 0));
    }

    @Test
    public void deepLinkWithAWordForShopIdOpensMainWhileItRuns() throws Exception {
        signIn();
        // MainActivity is reported as the base of a running task, so the link follows the path for
        // an app that is already open.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("verypet://shop?shopId=abc"));
        Intent main = started(Robolectric.buildActivity(LoadingActivity.class, link).setup().get(), MainActivity.class);
        // A shopId that is not a number ("abc") must not be passed on, so the intent to
        // MainActivity carries no shopId string extra.
        assertNull(main.getStringExtra("shopId"));
    }

    @Test
    public void howToPlayShownOnFirstStartOnly() throws Exception {
        signIn();
        Intent play = started(Robolectric.buildActivity(MainActivity.class).setup().get(), GamePlayActivity.class);
        GamePlayActivity page = Robolectric.buildActivity(GamePlayActivity.class, play).setup().get();
        assertEquals("怎么玩", text(page, R.id.pre_tv_title));
        // This second MainActivity start in the same test sees the state left by the first one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every queued start is drained, and none may target GamePlayActivity again.
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(play.getComponent(), next.getComponent());
        }
    }
}
