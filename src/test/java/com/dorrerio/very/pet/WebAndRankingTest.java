/*
 * Tests of the web and ranking screens. An activity card opens HtmlActivity with the served page
 * URL, and HtmlActivity loads its URL and hands schemes other than web ones to other apps. On the
 * advert page, back leads to MainActivity. The ranking screen loads the coin board first and the
 * experience board when its second tab is picked; firstNum returns null until a page's first row
 * is bound, so waitFor can poll it.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrerio.very.pet.uis.activities.HtmlActivity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.operate.ActivitiesListActivity;
import com.dorrerio.very.pet.uis.activities.operate.RankingListActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAndRankingTest extends PetTestBase {
    @Test
    public void activityCardOpensItsPage() {
        ActivitiesListActivity activities = Robolectric.buildActivity(ActivitiesListActivity.class).setup().get();
        RecyclerView list = activities.findViewById(R.id.pre_recycler_view);
        // The card list needs no signIn; its first row is bound from the server's activity data.
        row(list, 0).performClick();
        Intent page = shadowOf(activities).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/files/page.html", page.getStringExtra("url"));
    }

    @Test
    public void webPageLoadsAndHandsOtherSchemesOut() {
        ActivitiesListActivity from = Robolectric.buildActivity(ActivitiesListActivity.class).setup().get();
        HtmlActivity.start(from, "用户协议", server.url() + "/files/page.html");
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", text(html, R.id.pre_tv_title));
        WebView web = html.findViewById(R.id.pre_web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(server.url() + "/files/page.html", shadow.getLastLoadedUrl());
        // Returning true means the WebView does not load the weixin link itself; an activity is
        // started with the link as its data instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(html).getNextStartedActivity().getDataString());
    }

    @Test
    public void advertPageBackLeadsToMain() {
        AdvertisionActivity ad = Robolectric.buildActivity(AdvertisionActivity.class, new Intent()
                .putExtra("title", "广告").putExtra("url", server.url() + "/files/page.html")).setup().get();
        assertEquals("广告", text(ad, R.id.pre_tv_title));
        assertEquals(server.url() + "/files/page.html", shadowOf((WebView) ad.findViewById(R.id.pre_web_view)).getLastLoadedUrl());
        ad.findViewById(R.id.pre_v_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    /** The first row's number on ranking page i, or null while it is not shown. */
    private static String firstNum(RankingListActivity ranking, ViewPager pager, int page) {
        Fragment fragment = ranking.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        // The fragment, its view and the row holder can each be missing until the pager has
        // created and laid out that page, and any of them gives null.
        RecyclerView.ViewHolder row = fragment == null || fragment.getView() == null ? null
                : ((RecyclerView) fragment.getView().findViewById(R.id.pre_recycler_view)).findViewHolderForAdapterPosition(0);
        return row == null ? null : text(row.itemView, R.id.tv_num);
    }

    @Test
    public void rankingShowsCoinAndExperienceBoards() {
        // A single entry serves both boards, with coin 128000 and exp 620, so each board shows its
        // own field from the same row.
        server.answer("user/ranking", "{\"content\":[{\"userNick\":\"小萌\",\"level\":3,\"coin\":128000,\"exp\":620}],\"totalPages\":1}");
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        ViewPager pager = ranking.findViewById(R.id.pre_view_pager);
        waitFor(() -> firstNum(ranking, pager, 0) != null);
        // Coins are shown in units of 万 (10,000): 128000 / 10000 = 12.8, hence 12.8万.
        assertEquals("12.8万", firstNum(ranking, pager, 0));
        assertEquals("COIN", server.last("user/ranking").get("type").getAsString());
        // the experience board loads when its tab is picked
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.pre_tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> firstNum(ranking, pager, 1) != null);
        // The experience value 620 is shown as it is.
        assertEquals("620", firstNum(ranking, pager, 1));
        assertEquals("LEVEL", server.last("user/ranking").get("type").getAsString());
    }
}
