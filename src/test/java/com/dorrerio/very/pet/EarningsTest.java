/*
 * Robolectric tests of the earnings screen and the exchange, withdrawal, records and friends
 * screens it opens. openEarnings edits the server's stored incomeInfo reply, signs in and waits
 * for the rates to show. open taps a view, checks which activity its intent starts, and builds
 * that activity, keeping the intent in lastIntent. The amounts asserted follow from the edited
 * reply, such as coins divided by the coin rate.
 */
package com.dorrerio.very.pet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.uis.activities.user.BindAliPayctivity;
import com.dorrerio.very.pet.uis.activities.user.EarningsDetailedActivity;
import com.dorrerio.very.pet.uis.activities.user.ExchangeActivity;
import com.dorrerio.very.pet.uis.activities.user.ExchangeRecordActivity;
import com.dorrerio.very.pet.uis.activities.user.ExtractCashActivity;
import com.dorrerio.very.pet.uis.activities.user.FriendsEarningsActivity;
import com.dorrerio.very.pet.uis.fragments.user.EarningsDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EarningsTest extends PetTestBase {
    /**
     * Set by openEarnings; ledger and most tests read this screen.
     */
    private EarningsDetailedActivity earnings;
    /**
     * The latest intent seen by open, kept so a result can be fed back through receiveResult.
     */
    private Intent lastIntent;

    /** Signs in with these changes to the server's income info and opens the earnings screen. */
    private void openEarnings(String... replacements) throws Exception {
        // Replacements come in from-to pairs applied in order, so an odd count reads past the end
        // of the array.
        String info = server.data("user/incomeInfo");
        for (int i = 0; i < replacements.length; i += 2) {
            info = info.replace(replacements[i], replacements[i + 1]);
        }
        server.answer("user/incomeInfo", info);
        signIn();
        earnings = Robolectric.buildActivity(EarningsDetailedActivity.class).setup().get();
        // the balances show "0" until the income info is in; the rate line is empty until then
        waitFor(() -> text(earnings, R.id.tv_exchange).length() > 0);
    }

    /** Taps the view of from and builds the screen it starts. */
    private <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> screen) throws Exception {
        tap(from.findViewById(id));
        lastIntent = nextStarted(from);
        // Fails at once if the tap started a different screen, before the activity is built.
        assertEquals(screen.getName(), lastIntent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, lastIntent).setup();
    }

    @Test
    public void earningsShowBalancesRatesRulesAndBothLedgers() throws Exception {
        // The coin rate is raised from 100 to 200, so the rate line shows 200金币=1金分.
        openEarnings("\"scoreRate\": 100", "\"scoreRate\": 200");
        assertEquals("12800", text(earnings, R.id.tv_gold));
        assertEquals("3500", text(earnings, R.id.tv_score));
        assertEquals("今日汇率：200金币=1金分、100金分=1元", text(earnings, R.id.tv_exchange));
        String rules = text(earnings, R.id.tv_tip_content);
        assertTrue(rules, rules.contains("3.每次提现金额必须大于1.00元，每日提现次数上限为3次。\n4.当前平台每日提现额度（可提现/总额度）：50000/100000。\n"
                + "5.当前平台每日个人提现额度（可提现/总额度）：20/50。"));

        // Index 0 is the coin ledger shown first, and index 1 is reached by tapping the 金分明细 tab;
        // each must request incomeRecords with its type and list both a +50 and a -20 row.
        View tabs = earnings.findViewById(R.id.pre_tab_layout);
        View[] ledgers = new View[2];
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                tap(find(tabs, "金分明细"));
            }
            // A per-iteration copy of i, so the lambda captures an effectively final value.
            int page = i;
            waitFor(() -> (ledgers[page] = ledger(page)) != null && find(ledgers[page], "宠物在线收益") != null);
            assertEquals(i == 0 ? "COIN" : "SCORE", server.last("user/incomeRecords").get("type").getAsString());
            assertTrue(find(ledgers[page], "+50") != null && find(ledgers[page], "-20") != null);
        }
    }

    @Test
    public void retryAfterAFailedRefreshKeepsTheTwoTabs() throws Exception {
        signIn();
        ActivityController<EarningsDetailedActivity> page = Robolectric.buildActivity(EarningsDetailedActivity.class).setup();
        ViewPager tabs = page.get().findViewById(R.id.pre_view_pager);
        waitFor(() -> tabs.getAdapter() != null);
        server.fail("user/incomeInfo", 500, "服务器繁忙");
        // Resuming refreshes incomeInfo, and with the server failing the state layout's child 1,
        // the error view, becomes visible.
        page.pause().resume();
        View error = ((ViewGroup) page.get().findViewById(R.id.stateLayout)).getChildAt(1);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.answer("user/incomeInfo", server.data("user/incomeInfo"));
        tap(error);
        waitFor(() -> error.getVisibility() == View.GONE);
        // Retrying after the error must not add tabs; the pager still has two.
        assertEquals(2, tabs.getAdapter().getCount());
    }

    @Test
    public void exchangeTurnsCoinsIntoScoreAtTheRate() throws Exception {
        // Coins set to 13000 at 200 per 金分 allow at most 13000 / 200 = 65.
        openEarnings("\"coin\": 12800", "\"coin\": 13000", "\"scoreRate\": 100", "\"scoreRate\": 200");
        ExchangeActivity exchange = open(earnings, R.id.ll_gold_score, ExchangeActivity.class).get();
        assertEquals("汇率：200金币=1金分", text(exchange, R.id.tv_exchange));
        assertEquals("65", text(exchange, R.id.et_sum));
        assertEquals("当前最多可兑换65金分", text(exchange, R.id.tv_tips));
        EditText sum = exchange.findViewById(R.id.et_sum);
        // 66 needs 13200 coins, more than the 13000 held, so it is refused with no request sent.
        sum.setText("66");
        tap(exchange.findViewById(R.id.tv_save));
        assertEquals("金币不足", lastToast());
        assertNull(server.last("user/conversionScore"));

        // 30 is sent as scoreId and costs 30 × 200 = 6000 coins, leaving 13000 − 6000 = 7000 in
        // the saved user.
        sum.setText("30");
        tap(exchange.findViewById(R.id.tv_save));
        waitFor(exchange::isFinishing);
        assertEquals("30", server.last("user/conversionScore").get("scoreId").getAsString());
        assertEquals("兑换成功", lastToast());
        assertEquals(7000, DataSharedPreferences.getUserBean().getCoin());
        // Handing the exchange's result back to the earnings screen must fetch incomeInfo again.
        int infos = server.requests("user/incomeInfo").size();
        shadowOf(earnings).receiveResult(lastIntent, shadowOf(exchange).getResultCode(), null);
        waitFor(() -> server.requests("user/incomeInfo").size() > infos);
    }

    @Test
    public void withdrawalSendsYuanAsCents() throws Exception {
        openEarnings();
        ExtractCashActivity cash = open(earnings, R.id.ll_extract_cash, ExtractCashActivity.class).get();
        // 3500 金分 at 100 per yuan gives the 35 pre-filled in the amount field.
        assertEquals("3500", text(cash, R.id.tv_all_nul));
        assertEquals("35", text(cash, R.id.et_sum));
        assertEquals("每次提现金额必须大于1.00元，每日提现次数上限为3次", text(cash, R.id.tv_tips));
        assertEquals("已绑定", text(cash, R.id.tv_pay_account));
        ((EditText) cash.findViewById(R.id.et_sum)).setText("5");
        tap(cash.findViewById(R.id.tv_save));
        waitFor(cash::isFinishing);
        // 5 yuan is sent as amount 500, in cents.
        assertEquals("500", server.last("user/withdraw").get("amount").getAsString());
        assertEquals("提现成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
    }

    @Test
    public void withdrawalIsRefusedWithoutAlipayUnderTheMinimumOrAboveTheScore() throws Exception {
        // The minimum becomes 1000, so 5 yuan (500) falls below it.
        openEarnings("\"minWithdraw\": 100", "\"minWithdraw\": 1000");
        UserEntity user = DataSharedPreferences.getUserBean();
        // With no Alipay account saved, the first attempt is refused before any other check runs.
        user.setAliAccount(null);
        DataSharedPreferences.saveUserBean(user);
        ActivityController<ExtractCashActivity> controller = open(earnings, R.id.ll_extract_cash, ExtractCashActivity.class);
        ExtractCashActivity cash = controller.get();
        EditText sum = cash.findViewById(R.id.et_sum);
        sum.setText("5");
        tap(cash.findViewById(R.id.tv_save));
        assertEquals("未绑定支付宝", lastToast());

        // Back from binding an account.
        open(cash, R.id.tv_pay_account, BindAliPayctivity.class);
        user.setAliAccount("zhang@example.com");
        DataSharedPreferences.saveUserBean(user);
        // Pause and resume make the screen read the newly saved account, and it should then show
        // 已绑定.
        controller.pause().resume();
        assertEquals("已绑定", text(cash, R.id.tv_pay_account));
        // 5 is below the 1000 minimum; 36 needs 3600 金分 against the 3500 held.
        String[] amounts = {"5", "36"};
        String[] messages = {"小于最小提现金额", "金分不足"};
        for (int i = 0; i < amounts.length; i++) {
            sum.setText(amounts[i]);
            tap(cash.findViewById(R.id.tv_save));
            assertEquals(messages[i], lastToast());
        }
        assertNull(server.last("user/withdraw"));
    }

    @Test
    public void recordsListExchangesAndWithdrawals() throws Exception {
        openEarnings();
        ExchangeActivity exchange = open(earnings, R.id.ll_gold_score, ExchangeActivity.class).get();
        // Both record screens are ExchangeRecordActivity, opened from the right title-bar view of
        // the exchange and cash screens, and told apart by the intent each receives.
        ExchangeRecordActivity exchanges = open(exchange, R.id.pre_v_right, ExchangeRecordActivity.class).get();
        ExtractCashActivity cash = open(earnings, R.id.ll_extract_cash, ExtractCashActivity.class).get();
        ExchangeRecordActivity withdrawals = open(cash, R.id.pre_v_right, ExchangeRecordActivity.class).get();
        View list = exchanges.findViewById(R.id.pre_recycler_view);
        waitFor(() -> find(list, "金币兑换金分") != null);
        assertEquals("兑换记录", text(exchanges, R.id.pre_tv_title));
        assertTrue(find(list, "-1000") != null);
        View withdrawn = withdrawals.findViewById(R.id.pre_recycler_view);
        waitFor(() -> find(withdrawn, "提现到支付宝") != null);
        assertEquals("提现记录", text(withdrawals, R.id.pre_tv_title));
        // A withdrawal of 100 shows 0.99 received after a 0.01 fee.
        assertTrue(find(withdrawn, "-100") != null && find(withdrawn, "到账：0.99") != null && find(withdrawn, "手续费0.01") != null);
        JsonObject page = server.last("user/withdrawRecords");
        assertEquals(1, page.get("page").getAsInt());
        // Each screen loads only its first page, and the exchange records are requested only once.
        assertEquals(1, server.requests("user/conversionRecords").size());
    }

    @Test
    public void friendsEarningsListInvitedFriendsAndCounts() throws Exception {
        // The invite counts are set here and must appear as the direct and diffusion numbers on
        // the friends screen.
        server.answer("user/inviteInfo", "{\"directNum\":4,\"diffusionNum\":9}");
        openEarnings();
        assertEquals("好友明细", text(earnings, R.id.pre_v_right));
        FriendsEarningsActivity friends = open(earnings, R.id.pre_v_right, FriendsEarningsActivity.class).get();
        View list = friends.findViewById(R.id.pre_recycler_view);
        waitFor(() -> find(list, "好友小白") != null);
        assertEquals("4", text(friends, R.id.tv_direct));
        assertEquals("9", text(friends, R.id.tv_diffusion));
        assertTrue(find(list, "139****9000") != null && find(list, "+300") != null);
    }

    /** The view of page i's ledger once that page's fragment is on screen, else null. */
    private View ledger(int page) {
        // Pager fragments are tagged with a trailing ":" and their position, so the suffix picks
        // page 0 or 1; the result stays null until that fragment's view exists.
        for (Fragment fragment : earnings.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EarningsDetailFragment && fragment.getTag().endsWith(":" + page)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The view under root that shows exactly this text, or null. */
    private static View find(View root, String text) {
        // findViewsWithText matches parts of a text regardless of case, so "-20" would also
        // collect "-200"; contentEquals keeps only an exact match.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }
}
