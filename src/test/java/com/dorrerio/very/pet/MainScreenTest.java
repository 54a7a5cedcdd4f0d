/*
 * Tests MainActivity. It covers tab switching by click and by a posted TabEntity, and the back key
 * returning to the 宠物 tab, then needing a second press to leave. It also covers the region set
 * from one location fix, how permission results are answered, push id binding and the unread
 * badge. startMain opens the screen, EventBus posts reach the running activity, and the
 * amap.location fix is cleared after each test.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.ReceivedPushEvent;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.google.gson.JsonObject;
import com.leo.afbaselibrary.widgets.TabStripView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends PetTestBase {
    @Test
    public void tabsSwitchByClickOrEventBackGoesToPetThenTwiceLeaves() throws Exception {
        MainActivity main = startMain();
        TabStripView tabs = main.findViewById(R.id.tabBar);
        // Child 2 is the 我的 tab; each fragment is looked up by the tag that matches its tab text.
        tap(tabs.getChildAt(2));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("我的").isVisible());
        // Posting TabEntity(1) selects tab 1 just as a click would, and the tab shown before is
        // hidden.
        EventBus.getDefault().post(new TabEntity(1));
        waitFor(() -> tabs.getCurrentSelectedTab() == 1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("惠生活").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("我的").isVisible());

        // From any tab other than 0, back first returns to tab 0 instead of leaving.
        main.onBackPressed();
        assertEquals(0, tabs.getCurrentSelectedTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("宠物").isVisible());
        // On tab 0 the first back only shows a warning toast, and the next back finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A TabEntity built with true makes a fresh MainActivity finish.
        EventBus.getDefault().post(new TabEntity(true));
        waitFor(again::isFinishing);
    }

    @After
    public void clearFix() {
        System.clearProperty("amap.location");
    }

    @Test
    public void oneLocationFixBecomesTheRegionOfTheLifeTab() throws Exception {
        // This fix resolves to 故宫博物院 in 北京市, which is stored as the location when startMain
        // returns.
        System.setProperty("amap.location", "39.917839,116.397029");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain();
        RegionEntity region = AppContent.getInstance().getLocation();
        assertEquals("故宫博物院", region.getName());
        assertEquals("北京市", region.getCity());
        assertEquals(116.397029, region.getLongitude(), 1e-6);

        tap(((TabStripView) main.findViewById(R.id.tabBar)).getChildAt(1));
        View life = main.getSupportFragmentManager().findFragmentByTag("惠生活").getView();
        // The life tab shows the stored region name once its view is bound.
        waitFor(() -> text(life.findViewById(R.id.tv_location)).equals("故宫博物院"));
    }

    @Test
    public void anInterruptedPermissionRequestShowsNothingARefusalShowsTheRationale() throws Exception {
        MainActivity main = startMain();
        // Android answers the storage request, made while the location one is open, with empty arrays.
        ShadowActivity.PermissionsRequest storage = shadowOf(main).getLastRequestedPermission();
        // Empty arrays grant nothing and refuse nothing, so no toast is shown.
        main.onRequestPermissionsResult(storage.requestCode, new String[0], new int[0]);
        assertNull(lastToast());
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The location request uses the code one below the storage request's code, and refusing
        // both permissions shows the rationale toast.
        main.onRequestPermissionsResult(storage.requestCode - 1, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("需要允许定位相关权限用于获取附近商家", lastToast());
    }

    @Test
    public void pushIdIsBoundAfterSignIn() throws Exception {
        startMain();
        // The bind needs no user action after startMain, so the test polls until the request
        // arrives.
        waitFor(() -> server.last("user/bindPushId") != null);
        JsonObject bind = server.last("user/bindPushId");
        // pushId is the registration id JPush reports for the application, sent with the ANDROID
        // platform.
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), bind.get("pushId").getAsString());
        assertEquals("ANDROID", bind.get("platform").getAsString());
    }

    @Test
    public void unreadBadgeFollowsMessageUnread() throws Exception {
        server.answer("message/messageUnread", "{\"unread\":120}");
        MainActivity main = startMain();
        TextView badge = main.findViewById(R.id.tv_unread);
        // An unread count of 120 is capped in the badge as 99+.
        waitFor(() -> text(badge).equals("99+"));
        assertEquals(View.VISIBLE, badge.getVisibility());

        server.answer("message/messageUnread", "{\"unread\":0}");
        // A ReceivedPushEvent refreshes the count from message/messageUnread, and a count of 0
        // hides the badge.
        EventBus.getDefault().post(new ReceivedPushEvent());
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
