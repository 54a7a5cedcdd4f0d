/*
 * Drives ExchangeRecordActivity against the mock server to exercise the base list screen. page
 * builds the paged JSON the server returns. The tests check that scrolling stops requesting after
 * totalPages, and that the state view moves from empty to error to hidden on a retry.
 */
package com.dorrerio.very.pet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.very.pet.uis.activities.user.ExchangeRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The base library's list screen (paging, StateLayout) as ExchangeRecordActivity uses it. */
public class BaseLibraryTest extends PetTestBase {
    /**
     * Builds a page of identical records apart from their intro; page(2, 1) gives
     * {"content":[{"intro":"兑换0",...},{"intro":"兑换1",...}],"totalPages":1}, and page(0, 0) gives
     * an empty content array.
     */
    private static String page(int items, int totalPages) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < items; i++) {
            content.append(i == 0 ? "" : ",").append("{\"intro\":\"兑换").append(i).append("\",\"time\":1735689600000,\"num\":10}");
        }
        return "{\"content\":[" + content + "],\"totalPages\":" + totalPages + "}";
    }

    @Test
    public void listPagesToItsLastPageOnly() throws Exception {
        // The same 20-item reply serves every request, and totalPages 2 means only pages 1 and 2
        // should be fetched.
        server.answer("user/conversionRecords", page(20, 2));
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pre_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling far past the end reaches the list's end and should trigger the request for
        // page 2.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // the last page is loaded: a further scroll asks for nothing
        list.scrollBy(0, 100000);
        // The pause gives any third request time to reach the server before the requests are
        // counted.
        Thread.sleep(500);
        assertEquals(2, server.requests("user/conversionRecords").size());
        assertEquals(2, server.last("user/conversionRecords").get("page").getAsInt());
    }

    @Test
    public void stateLayoutShowsEmptyAndErrorAndRetries() throws Exception {
        server.answer("user/conversionRecords", page(0, 0));
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.pre_empty).equals(text(activity, R.id.pre_state_text)));

        // The failure's message must show as a toast while the state view shows the error string.
        server.fail("user/conversionRecords", 500, "服务器开小差了");
        activity.onfresh();
        waitFor(() -> activity.getString(R.string.error).equals(text(activity, R.id.pre_state_text)));
        assertEquals("服务器开小差了", lastToast());

        server.answer("user/conversionRecords", page(1, 1));
        // Tapping the state view's parent is the retry; once a one-item page arrives, that parent
        // should be GONE.
        tap((View) activity.findViewById(R.id.pre_state_text).getParent());
        waitFor(() -> ((View) activity.findViewById(R.id.pre_state_text).getParent()).getVisibility() == View.GONE);
    }
}
