/*
 * Tests the 惠生活 tab of MainActivity and the standalone LifeActivity category page. It checks the
 * region, location, sort and category fields sent to life/shopList, paging on scroll, a region
 * change from the map picker, and where banners, categories and shops lead. openLifeTab signs in,
 * stores HowToPlay, sets the amap.location fix, grants both location permissions, builds
 * MainActivity and switches to tab 1, all before any assertion. shops builds canned pages for
 * server.answer. The fix property is cleared after every test.
 */
package com.dorrerio.very.pet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.map.PlaceSearchActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifeTest extends PetTestBase {
    /**
     * Set by openLifeTab, so that later steps can read the intents main started and feed results
     * back into it.
     */
    private MainActivity main;

    @After
    public void clearFix() {
        // openLifeTab sets this fix; clearing it keeps one test's location out of the next test.
        System.clearProperty("amap.location");
    }

    /** A page of shops with ids from..from+count-1. */
    private static String shops(int from, int count, int totalPages) {
        // Example: shops(7, 2, 2) yields shops 7 and 8, named 店7 and 店8, each with one voucher and
        // the 美食 category, inside a page object whose totalPages is 2.
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // A comma goes before every entry but the first, so the array stays valid JSON; a
            // count of 0 gives an empty content array.
            list.append(i > from ? "," : "").append("{\"shopId\":").append(i).append(",\"name\":\"店").append(i)
                    .append("\",\"voucherInfo\":[\"10元代金券\"],\"classify\":[{\"classifyName\":\"美食\"}]}");
        }
        return "{\"content\":[" + list + "],\"totalPages\":" + totalPages + "}";
    }

    /** Signed in and located at the Bund, the main screen's 惠生活 tab once its list is in. */
    private View openLifeTab() throws Exception {
        signIn();
        DataSharedPreferences.saveInt("HowToPlay", 1);
        System.setProperty("amap.location", "31.240475,121.490571");
        // Both permissions are granted before the activity is built, so the location set above can
        // be used on the first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(1).performClick();
        View life = main.getSupportFragmentManager().findFragmentByTag("惠生活").getView();
        RecyclerView list = life.findViewById(R.id.pre_recycler_view);
        // The region name resolved from the fix and the first page of shops arrive separately, so
        // the test waits for both.
        waitFor(() -> "外滩".equals(text(life, R.id.tv_location)) && list.getAdapter().getItemCount() > 0);
        return life;
    }

    @Test
    public void lifeTabShowsRegionBannersCategoriesAndNearbyShops() throws Exception {
        server.answer("life/shopList", shops(1, 6, 2));
        View life = openLifeTab();
        JsonObject sent = server.last("life/shopList");
        // The first request carries the fix's city code and longitude and uses RECOMMEND as the
        // default distance sort.
        assertEquals("310000", sent.get("cityAdCode").getAsString());
        assertEquals(121.490571, sent.get("longitude").getAsDouble(), 1e-6);
        assertEquals("RECOMMEND", sent.get("distance").getAsString());
        RecyclerView tabs = life.findViewById(R.id.rv_tabs);
        // The category strip has five entries, and position 0 is the one later checked to send
        // DELICACY.
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, life.findViewById(R.id.fl_banner).getVisibility());
        RecyclerView list = life.findViewById(R.id.pre_recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("10元代金券", text(list.getChildAt(0), R.id.tv_voucher_info));

        // scrolled to its end, the list loads the next page
        server.answer("life/shopList", shops(7, 2, 2));
        // Scrolling well past six rows reaches the end of the list, so page 2 is requested and
        // shops 7 and 8 are appended, giving 8 rows.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(2, server.last("life/shopList").get("page").getAsInt());

        // a place picked on the map becomes the region
        tap(life.findViewById(R.id.tv_location));
        Intent pick = started(main, PlaceSearchActivity.class);
        RegionEntity place = new RegionEntity();
        place.setName("春熙路");
        place.setLatitude(30.654953);
        place.setLongitude(104.080989);
        // The picked place comes back as the value_1 extra with RESULT_OK, the same way
        // PlaceSearchActivity returns it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("value_1", place));
        // A new region reloads the list from the start rather than appending, so the count falls
        // to the 2 shops of the last canned page.
        waitFor(() -> "春熙路".equals(text(life, R.id.tv_location)) && list.getAdapter().getItemCount() == 2);
        assertEquals("510100", server.last("life/shopList").get("cityAdCode").getAsString());

        // a SHOP banner, a category and a shop lead on
        ViewPager banner = life.findViewById(R.id.asvp_banner);
        // The first banner page is a SHOP banner, so tapping its image opens
        // LifeShopDetailsActivity with shop id 1.
        tap(banner.getChildAt(0).findViewById(R.id.img_banner));
        Intent shop = nextStarted(main);
        assertEquals(LifeShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1L, shop.getLongExtra("value_1", 0));
        tap(tabs.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("DELICACY", nextStarted(main).getStringExtra("value_1"));
        tap(row(list, 1));
        // After the reload, row 1 holds shop 8 of the page shops(7, 2, 2), so its id 8 is passed
        // on.
        assertEquals(8L, nextStarted(main).getLongExtra("value_1", 0));
    }

    @Test
    public void lifeFiltersReachShopList() throws Exception {
        View life = openLifeTab();
        tap(life.findViewById(R.id.tv_sort));
        // pickFilter chooses option 1 of the popup that just opened; for the sort filter that
        // option is 离我最近, sent as DISTANCE.
        pickFilter(main, 1);
        waitFor(() -> "DISTANCE".equals(server.last("life/shopList").get("distance").getAsString()));
        assertEquals("离我最近", text(life, R.id.tv_sort));

        tap(life.findViewById(R.id.tv_classify));
        pickFilter(main, 1);
        // categoryId is present only once a category has been picked, so its presence marks the
        // request that followed the second pick.
        waitFor(() -> server.last("life/shopList").has("categoryId"));
        JsonObject sent = server.last("life/shopList");
        assertEquals(1, sent.get("categoryId").getAsLong());
        assertEquals("DELICACY", sent.get("discount").getAsString());
        // The sort chosen before is kept when the category changes, so both filters travel
        // together.
        assertEquals("DISTANCE", sent.get("distance").getAsString());
        assertEquals("火锅", text(life, R.id.tv_classify));
    }

    @Test
    public void categoryPageListsOneCategory() throws Exception {
        signIn();
        RegionEntity here = new RegionEntity();
        here.setName("天府广场");
        here.setLatitude(30.657420);
        here.setLongitude(104.065837);
        // The stored location is set before the page starts; its name appears in tv_location and
        // its city code in the request.
        AppContent.getInstance().setLocation(here);
        // The value_1 extra picks the category, which is sent as the discount field.
        LifeActivity page = Robolectric.buildActivity(LifeActivity.class, new Intent().putExtra("value_1", "LIVING")).setup().get();
        RecyclerView list = page.findViewById(R.id.pre_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        JsonObject sent = server.last("life/shopList");
        assertEquals("LIVING", sent.get("discount").getAsString());
        assertEquals("510100", sent.get("cityAdCode").getAsString());
        // The category page never requests banners and hides its operate row, unlike the tab.
        assertTrue(server.requests("life/lifeBanners").isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.ll_operate).getVisibility());
        assertEquals("天府广场", text(page, R.id.tv_location));
        tap(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());
    }
}
