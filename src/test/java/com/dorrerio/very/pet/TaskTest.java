/*
 * Robolectric tests of the task centre and its pages. They cover the sign-in grid and the daily
 * sign: its failure toast, success dialog, reward video and rewarded follow-up. They also cover
 * the video and invite task details and the reward popup for every TaskSuccessDialogType. Tests
 * start from open(), which waits for loaded data, and they drive screens with taps and answers set
 * on the test server.
 */
package com.dorrerio.very.pet;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.very.pet.constants.Constants.TaskSuccessDialogType;
import com.dorrerio.very.pet.uis.activities.operate.AdTaskInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.InviteTaskInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.activities.user.MyQrCodeActivity;
import com.dorrerio.very.pet.uis.dialogs.SignSuccessDialog;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;
import com.dorrerio.very.pet.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskTest extends PetTestBase {
    @Test
    public void taskCentreShowsSignGridAndTaskProgressAndSigns() throws Exception {
        signIn();
        TaskActivity task = open();
        // These figures come from the server's data files: six earlier days in the grid, day 7
        // shown on its own, and progress counts of 0/5 and 1/5.
        assertEquals(6, ((RecyclerView) task.findViewById(R.id.rv_sign)).getAdapter().getItemCount());
        assertEquals("第7天", text(task, R.id.tv_sign_day));
        assertEquals("× 70", text(task, R.id.tv_sign_last));
        assertEquals("0/5", text(task, R.id.tv_shop_num));
        assertEquals("1/5", text(task, R.id.tv_advertising_num));

        // A 500 answer comes first, so the server's message must reach the user as a toast and a
        // second tap must still work.
        server.fail("task/signComplete", 500, "签到失败");
        tap(signButton(task));
        waitFor(() -> "签到失败".equals(lastToast()));

        server.answer("task/signComplete", server.data("task/signComplete"));
        // Every false in the sign-info data becomes true, so the refresh after a successful sign
        // shows the selected state waited for below.
        server.answer("task/signTaskInfo", server.data("task/signTaskInfo").replace("false", "true"));
        tap(signButton(task));
        waitFor(() -> shown(SignSuccessDialog.class) != null && signButton(task).isSelected());
        assertEquals("已连续签到7天", signButton(task).getText().toString());
        tap(shown(SignSuccessDialog.class).findViewById(R.id.fl_ensure));
        // Confirming the success dialog plays a reward video; closing it must bring the reward
        // popup and a further signComplete request sent with watchAd true.
        closeRewardVideo();
        waitFor(() -> shown(TaskSuccessDialog.class) != null);
        assertTrue(server.last("task/signComplete").get("watchAd").getAsBoolean());

        // A tap on a day that is already signed only gives a toast.
        tap(signButton(task));
        assertEquals("今日已签到，请明天再来~", lastToast());
        tap(task.findViewById(R.id.ll_task_shop));
        // The shop task row closes the task centre instead of opening a page of its own.
        assertTrue(task.isFinishing());
    }

    @Test
    public void videoTaskInfoShowsCountsCoinsAndRule() throws Exception {
        signIn();
        TaskActivity task = open();
        tap(task.findViewById(R.id.ll_task_advertising));
        AdTaskInfoActivity info = Robolectric.buildActivity(AdTaskInfoActivity.class, nextStarted(task)).setup().get();
        // The figures agree with one another: 5 videos a day minus 1 watched leaves 4, 1 × 50
        // gives 50 coins earned and 4 × 50 gives 200 still to earn.
        waitFor(() -> "4".equals(text(info, R.id.tv_residue_num)));
        assertEquals("1", text(info, R.id.tv_browser_num));
        assertEquals("50", text(info, R.id.tv_browser_coin));
        assertEquals("200", text(info, R.id.tv_residue_coin));
        assertEquals("每天最多观看5次视频。", text(info, R.id.tv_rule));
    }

    @Test
    public void inviteTaskShowsOwnCodeCountsAndQrEntry() throws Exception {
        signIn();
        TaskActivity task = open();
        tap(task.findViewById(R.id.ll_task_invite));
        InviteTaskInfoActivity invite = Robolectric.buildActivity(InviteTaskInfoActivity.class, nextStarted(task)).setup().get();
        // 300 coins for one direct invite matches the rule text of 300 coins per registered
        // friend.
        waitFor(() -> "300".equals(text(invite, R.id.tv_direct_coin)));
        assertEquals("A10001", text(invite, R.id.tv_code));
        assertEquals("1", text(invite, R.id.tv_direct_num));
        assertEquals("0", text(invite, R.id.tv_diffusion_num));
        assertEquals("好友注册后你可获得300金币。", text(invite, R.id.tv_rule));
        // Copy must put the user's own invite code on the system clipboard.
        tap(invite.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite.findViewById(R.id.tv_qr_code));
        assertEquals(MyQrCodeActivity.class.getName(), nextStarted(invite).getComponent().getClassName());
    }

    @Test
    public void taskRewardPopupNamesEachTaskWithBanner() throws Exception {
        // This test runs without signIn, because the popup is opened directly through JumpUtils
        // and only needs the task centre as its host.
        TaskActivity task = open();
        // infos is indexed by ordinal, so its order must follow the declaration order of
        // TaskSuccessDialogType; a new type without a text here fails with an index error.
        String[] infos = {"浏览商家", "完成浏览商家任务", "完成观看视频任务", "领取离线收益", "离线收益翻倍", "打开宝箱", "翻倍成功"};
        for (TaskSuccessDialogType type : TaskSuccessDialogType.values()) {
            JumpUtils.getInstance().openTaskSuccessDialog(task, type, 1200, type == TaskSuccessDialogType.SIGN_DOUBLE);
            Dialog popup = shown(TaskSuccessDialog.class);
            assertEquals(infos[type.ordinal()], text(popup.findViewById(R.id.tv_info)));
            // Only SIGN_DOUBLE, which is also the only call passing true, adds the ×2 suffix; with
            // 1200 coins every other type shows +1200.
            assertEquals(type == TaskSuccessDialogType.SIGN_DOUBLE ? "+1200 ×2" : "+1200",
                    text(popup.findViewById(R.id.tv_coin)));
            FrameLayout banner = popup.findViewById(R.id.pfl_advertising);
            // The popup's banner counts as loaded once its first child is an ImageView.
            waitFor(() -> banner.getChildAt(0) instanceof ImageView);
            tap(popup.findViewById(R.id.tv_ensure));
            // Each popup must be closed by its button before the loop opens the next type.
            assertTrue(!popup.isShowing());
        }
    }

    /** The task centre, once its sign and task lists have arrived. */
    private static TaskActivity open() {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The wait is on the text 1/10 that the data files give for invites, so changing that file
        // changes what this helper waits for.
        waitFor(() -> "1/10".equals(text(task, R.id.tv_invite_num)));
        return task;
    }

    /** The screen's sign button (the grid's cells hold views of the same id). */
    private static TextView signButton(TaskActivity task) {
        ViewGroup card = (ViewGroup) task.findViewById(R.id.tv_sign_notice).getParent();
        // The button is the last child of the card that holds tv_sign_notice, so reordering that
        // layout breaks this lookup.
        return (TextView) card.getChildAt(card.getChildCount() - 1);
    }
}
