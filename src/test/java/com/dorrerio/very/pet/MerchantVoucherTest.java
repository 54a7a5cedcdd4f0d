/*
 * Checks the merchant voucher screens against the fake server: the voucher list with its review
 * label, on/off switch and add or edit navigation, the voucher form for new and existing vouchers,
 * and the redemption records pager. Stored replies are reused and patched per case, as in the
 * voucher helper, which answers the details request before it builds the form. Assertions read the
 * last body the server received for an endpoint, so the order of taps matters, since each check
 * sees only the most recent request.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.very.pet.uis.activities.merchants.ListVouchersActivity;
import com.dorrerio.very.pet.uis.activities.merchants.ListVouchersExchangeActivity;
import com.dorrerio.very.pet.uis.activities.merchants.VouchersInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leo.afbaselibrary.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantVoucherTest extends PetTestBase {
    @Test
    public void vouchersWithReviewStateAndSwitch() throws Exception {
        ListVouchersActivity vouchers = Robolectric.buildActivity(ListVouchersActivity.class).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.pre_recycler_view);
        // The stored list holds one voucher; waiting on the adapter count keeps the row lookup
        // from running before the reply is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View voucher = row(list, 0);
        assertEquals("（已审核）", text(voucher, R.id.tv_audit));
        assertEquals("价值：10.00", text(voucher, R.id.tv_price));

        // The first tap turns the active voucher off, so the request carries active false.
        tap(voucher.findViewById(R.id.ttb_switch));
        waitFor(() -> server.last("merchant/voucherOperate") != null);
        assertFalse(server.last("merchant/voucherOperate").get("active").getAsBoolean());
        // The second tap asks to turn it back on. The server refuses with 500, its message must
        // show as a toast, and the request body still holds the attempted true value.
        server.fail("merchant/voucherOperate", 500, "请先下架商品");
        tap(voucher.findViewById(R.id.ttb_switch));
        waitFor(() -> "请先下架商品".equals(lastToast()));
        assertTrue(server.last("merchant/voucherOperate").get("active").getAsBoolean());

        // The title-bar action opens the form with no value_1, which marks a new voucher; a row
        // tap instead passes voucher id 1 as a long.
        tap(vouchers.findViewById(R.id.pre_v_right));
        Intent add = nextStarted(vouchers);
        assertEquals(VouchersInfoActivity.class.getName(), add.getComponent().getClassName());
        assertFalse(add.hasExtra("value_1"));
        tap(row(list, 0));
        Intent edit = nextStarted(vouchers);
        assertEquals(1, edit.getLongExtra("value_1", -1));
        // Returning RESULT_OK from the edit screen makes the list ask for the vouchers again, so
        // shopVoucher is requested a second time.
        shadowOf(vouchers).receiveResult(edit, Activity.RESULT_OK, null);
        waitFor(() -> server.requests("merchant/shopVoucher").size() == 2);
    }

    @Test
    public void addVoucherWithCoinsAtTheRateAndValidityDates() throws Exception {
        // At rate 10.0 each yuan of price shows as 10 coins in et_sorting.
        server.answer("merchant/voucherRate", "{\"introduce\":\"到店使用\",\"rate\":10.0}");
        VouchersInfoActivity add = Robolectric.buildActivity(VouchersInfoActivity.class).setup().get();
        View save = add.findViewById(R.id.pre_v_right);
        // Typing starts only after the save action is visible and the introduce text from the rate
        // reply is shown.
        waitFor(() -> save.getVisibility() == View.VISIBLE);
        assertEquals("到店使用", text(add, R.id.et_introduce));
        ((EditText) add.findViewById(R.id.et_name)).setText("满50减12.5");
        ((EditText) add.findViewById(R.id.et_price)).setText("12.5");
        // 12.5 yuan at 10 coins a yuan
        assertEquals("125", text(add, R.id.et_sorting));
        ((EditText) add.findViewById(R.id.et_number)).setText("3");
        tap(save);
        // Saving without a validity period is refused with this toast.
        assertEquals("请选择代金券有效期", lastToast());

        tap(add.findViewById(R.id.et_validity_time));
        Dialog dates = ShadowDialog.getLatestDialog();
        ((WheelView) dates.findViewById(R.id.end_year)).setCurrentItem(1);
        tap(dates.findViewById(R.id.btn_mubmit));
        Calendar today = Calendar.getInstance();
        // The expected text is rebuilt with the same TimeUtil formatter, so the check holds
        // whatever the run date.
        String start = TimeUtil.getYmdTime(today.getTimeInMillis());
        today.add(Calendar.YEAR, 1);
        assertEquals(start + " 至 " + TimeUtil.getYmdTime(today.getTimeInMillis()), text(add, R.id.et_validity_time));

        // A complete save starts the tip page labelled for a new voucher and sets RESULT_OK for
        // the list that opened the form.
        tap(save);
        Intent done = nextStarted(add);
        assertEquals("新增代金券", done.getStringExtra("value_1"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject sent = server.last("merchant/voucher");
        // The 12.5 price goes out as 1250, a factor of 100, while the count is sent as the string
        // 3; a new voucher carries no voucherId.
        assertEquals(1250, sent.get("value").getAsLong());
        assertEquals("3", sent.get("limitNum").getAsString());
        assertEquals(start, TimeUtil.getYmdTime(sent.get("indateStart").getAsLong()));
        assertFalse(sent.has("voucherId"));
    }

    /** Opens voucher 1 as the server holds it in this state. */
    private static VouchersInfoActivity voucher(String state, boolean using) throws Exception {
        // Patches the stored details with state and using, opens voucher 1, and waits until its
        // name is shown, so callers get a filled form.
        JsonObject details = JsonParser.parseString(server.data("merchant/vocherDetails")).getAsJsonObject();
        details.addProperty("state", state);
        details.addProperty("using", using);
        server.answer("merchant/vocherDetails", details.toString());
        VouchersInfoActivity voucher = Robolectric.buildActivity(VouchersInfoActivity.class,
                new Intent().putExtra("value_1", 1L)).setup().get();
        waitFor(() -> "10元代金券".equals(text(voucher, R.id.et_name)));
        return voucher;
    }

    @Test
    public void onlyAStoppedRejectedVoucherCanBeChanged() throws Exception {
        VouchersInfoActivity passed = voucher("PASSED", true);
        // A passed voucher is read-only: no save action, a disabled price field, and the stored
        // price shown as 1000 in et_sorting.
        assertEquals(View.GONE, passed.findViewById(R.id.pre_v_right).getVisibility());
        assertFalse(passed.findViewById(R.id.et_price).isEnabled());
        assertEquals("1000", text(passed, R.id.et_sorting));

        // A rejected voucher still in use keeps the save action, but tapping it only shows a toast
        // and sends no voucher request.
        VouchersInfoActivity running = voucher("REJECT", true);
        tap(running.findViewById(R.id.pre_v_right));
        assertEquals("代金券未停用，无法修改信息", lastToast());
        assertNull(server.last("merchant/voucher"));

        // Only a rejected voucher that is not in use can be edited. A price of 20 shows 2000, a
        // factor of 100 at the stored rate, and the update carries voucherId 1 and value 2000.
        VouchersInfoActivity stopped = voucher("REJECT", false);
        ((EditText) stopped.findViewById(R.id.et_price)).setText("20");
        assertEquals("2000", text(stopped, R.id.et_sorting));
        tap(stopped.findViewById(R.id.pre_v_right));
        assertEquals("修改代金券", nextStarted(stopped).getStringExtra("value_1"));
        JsonObject sent = server.last("merchant/voucher");
        assertEquals(1, sent.get("voucherId").getAsLong());
        assertEquals(2000, sent.get("value").getAsLong());
    }

    @Test
    public void redemptionRecordsWithCountsReloadAfterAVerification() throws Exception {
        ListVouchersExchangeActivity records = Robolectric.buildActivity(ListVouchersExchangeActivity.class).setup().get();
        ViewPager pager = records.findViewById(R.id.pre_view_pager);
        // The tab titles show a count in brackets; waiting on the first title covers the time
        // until the counts arrive.
        waitFor(() -> "未核销 (1)".contentEquals(pager.getAdapter().getPageTitle(0)));
        assertEquals("已核销 (0)", pager.getAdapter().getPageTitle(1));
        assertEquals("已过期 (0)", pager.getAdapter().getPageTitle(2));
        RecyclerView list = records.findViewById(R.id.pre_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The first list request asks for the WAIT type, which matches the pending tab shown
        // first.
        assertEquals("WAIT", server.last("merchant/shopCertificateList").get("type").getAsString());
        View record = row(list, 0);
        assertEquals("小萌", text(record, R.id.tv_name));
        assertEquals("（待核销）", text(record, R.id.tv_audit));

        // Delivering request code 4001 with RESULT_OK makes the records screen fetch its list
        // again, giving a second shopCertificateList request.
        records.onActivityResult(4001, Activity.RESULT_OK, null);
        waitFor(() -> server.requests("merchant/shopCertificateList").size() == 2);
    }
}
