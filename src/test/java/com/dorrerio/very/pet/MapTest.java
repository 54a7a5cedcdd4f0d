/*
 * Tests three map screens. PlaceSearchActivity geocodes the map centre and returns the region
 * under it. PoiSearchActivity shows keyword results, search history and an empty-result tip.
 * CityActivity offers hot cities and a side-bar letter index. Each picker finishes with RESULT_OK
 * and a parcelable value_1 extra, which returned reads back. locatedInChengdu stores the current
 * location these screens start from, and the amap.location fix, used by the locate button, is
 * cleared after each test.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.uis.activities.map.CityActivity;
import com.dorrerio.very.pet.uis.activities.map.PlaceSearchActivity;
import com.dorrerio.very.pet.uis.activities.map.PoiSearchActivity;
import com.dorrerio.very.pet.utils.SearchDBUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends PetTestBase {
    @After
    public void clearFix() {
        System.clearProperty("amap.location");
    }

    /** The location as MainActivity stores it after a fix. */
    private static void locatedInChengdu() {
        RegionEntity region = new RegionEntity();
        region.setLatitude(30.657420);
        region.setLongitude(104.065837);
        region.setCity("成都市");
        // Only latitude, longitude and city are set, so the stored region has no name.
        AppContent.getInstance().setLocation(region);
    }

    private static <T> T returned(Activity activity) {
        // Fails unless the activity set RESULT_OK; T is inferred where returned is called, so a
        // wrong type fails there with a ClassCastException.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("value_1");
    }

    @Test
    public void pickPlaceOnMap() throws Exception {
        locatedInChengdu();
        System.setProperty("amap.location", "30.6635,104.0536");
        PlaceSearchActivity place = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
        TextView address = place.findViewById(R.id.tv_address);
        // tv_sure turns enabled once the first geocode of the centre is done, so it shows the
        // address is ready.
        waitFor(() -> place.findViewById(R.id.tv_sure).isEnabled());
        assertEquals("人民南路一段", address.getText().toString());
        // The city label drops the trailing 市 of the stored 成都市.
        assertEquals("成都", text(place, R.id.tv_city));
        // the locate button moves the centre to the fix, which is geocoded again
        place.findViewById(R.id.btn_location).performClick();
        // The fix 30.6635,104.0536 is geocoded again, and the new street replaces the first
        // address.
        waitFor(() -> "长顺上街".equals(address.getText().toString()));
        tap(place.findViewById(R.id.tv_sure));
        RegionEntity region = returned(place);
        // The returned name and adCode are those of the second geocode, not of the stored Chengdu
        // location.
        assertEquals("宽窄巷子", region.getName());
        assertEquals("510105", region.getAdCode());
    }

    private static RecyclerView search(String city, String keyword) {
        // The city is passed in value_1; setting the text of et_search is enough to start the
        // search.
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class,
                new Intent().putExtra("value_1", city)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        return search.findViewById(R.id.pre_recycler_view);
    }

    @Test
    public void searchPlaceInCity() {
        RecyclerView list = search("成都市", "春熙");
        // Results come asynchronously, so the test waits until row 1 has been bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap finishes the search screen, which returns the PoiItem of that row itself.
        PoiItem poi = returned((Activity) list.getContext());
        assertEquals("春熙路", poi.getTitle());
    }

    @Test
    public void emptySearchShowsTheHistory() throws Exception {
        signIn();
        // The keyword is saved after signIn, and an empty search box shows it as one history chip.
        SearchDBUtils.getInstance().updateHistory("春熙");
        Activity screen = (Activity) search("成都市", "").getContext();
        ViewGroup history = screen.findViewById(R.id.cfl_history);
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("春熙", text(history.getChildAt(0)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsOnlyItsTip() {
        RecyclerView list = search("成都市", "火星基地");
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // With no match, only the tip row remains, and it names the city and the keyword.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("以下是在成都市搜索\"火星基地\"的结果", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
    }

    @Test
    public void pickCityThroughSideBar() {
        locatedInChengdu();
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        RecyclerView list = city.findViewById(R.id.rv_content);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 0 holds the hot-city block with its 8 entries.
        assertEquals(8, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cfl_hot)).getChildCount());
        // touching "X" on the side bar brings the first X city (厦门, row 1 + 27) into view
        View bar = city.findViewById(R.id.side_bar);
        // Entry height is 1.5 times 13 sp, capped so that 27 entries still fit in the bar's
        // height.
        float row = Math.min(13 * city.getResources().getDisplayMetrics().scaledDensity * 1.5f, bar.getHeight() / 27f);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0,
                (bar.getHeight() - row * 27) / 2 + row * 24.5f, 0));
        // Position 0 is the hot-city row, so the first X city sits at position 28.
        waitFor(() -> list.findViewHolderForAdapterPosition(28) != null);
        list.findViewHolderForAdapterPosition(28).itemView.findViewById(R.id.tv_name).performClick();
        RegionEntity region = returned(city);
        assertEquals("厦门市", region.getCity());
        assertEquals(24.490474, region.getLatitude(), 1e-6);
    }
}
