/*
 * Checks the mine tab of the main screen after sign-in: the profile the server returns is shown in
 * the header and saved to DataSharedPreferences, and each row starts its own screen. The tab is
 * reached by clicking the third child of the tab bar, and its view is found through the fragment
 * tagged 我的. A second case shows that a profile without a level field reads as Lv.0.
 */
package com.dorrerio.very.pet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.SettingActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.activities.user.EarningsDetailedActivity;
import com.dorrerio.very.pet.uis.activities.user.HelpAndFeedbackActivity;
import com.dorrerio.very.pet.uis.activities.user.MyQrCodeActivity;
import com.dorrerio.very.pet.uis.activities.user.MyVouchersActivity;
import com.dorrerio.very.pet.uis.activities.user.ProfileActivity;
import com.dorrerio.very.pet.uis.dialogs.PetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends PetTestBase {
    @Test
    public void mineTabShowsTheServersUserAndOpensEachRow() throws Exception {
        signIn();
        // The replace calls match the stored reply literally, spacing included; if that text
        // differed, the level would stay as stored and the Lv.7 check would fail.
        server.answer("user/profile", server.data("user/profile").replace("小萌", "阿花").replace("\"level\": 3", "\"level\": 7"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        View mine = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        TextView name = mine.findViewById(R.id.tv_user_name);
        // The header fills only after the profile reply arrives, hence the wait on the name.
        waitFor(() -> "阿花".contentEquals(name.getText()));
        assertEquals("ID: A10001", text(mine, R.id.tv_id));
        assertEquals("Lv.7", text(mine, R.id.tv_leve));
        // The new nick is also written to the stored user and read back here.
        assertEquals("阿花", DataSharedPreferences.getUserBean().getNick());

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Parallel arrays: the row at index i must start the screen at index i.
        int[] rows = {R.id.ll_user_info, R.id.ll_qrcode, R.id.ll_task, R.id.ll_earnings, R.id.ll_vouchers,
                R.id.ll_merchants_center, R.id.ll_help_feedback, R.id.ll_setting};
        Class<?>[] screens = {ProfileActivity.class, MyQrCodeActivity.class, TaskActivity.class, EarningsDetailedActivity.class,
                MyVouchersActivity.class, MerchantsInfoActivity.class, HelpAndFeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The pet row shows a dialog instead of starting an activity.
        tap(mine.findViewById(R.id.ll_pet));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabShowsAUserWithoutAPet() throws Exception {
        signIn();
        // A profile with no level or pet fields.
        server.answer("user/profile", "{\"userId\":10001,\"accountId\":\"A10001\",\"nick\":\"阿花\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(2).performClick();
        View mine = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        waitFor(() -> "阿花".contentEquals(((TextView) mine.findViewById(R.id.tv_user_name)).getText()));
        // A missing level is shown as 0.
        assertEquals("Lv.0", text(mine, R.id.tv_leve));
    }
}
