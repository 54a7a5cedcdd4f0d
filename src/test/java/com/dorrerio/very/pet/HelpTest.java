/*
 * Drives the help-and-feedback screen under Robolectric. The first test checks three things in
 * turn: the question list filled from the server, a tapped question opening its answer screen, and
 * the customer-service row asking through a TipDialog before it dials. It then checks that the
 * header's right action opens the feedback form. The second test starts the answer screen directly
 * with a question id, then checks the request it makes and the question and answer it shows. Both
 * tests lean on the PetTestBase helpers waitFor, tap, row, text and nextStarted.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.very.pet.uis.activities.user.FeedBackEditActivity;
import com.dorrerio.very.pet.uis.activities.user.FeedbackDetailedActivity;
import com.dorrerio.very.pet.uis.activities.user.HelpAndFeedbackActivity;
import com.dorrerio.very.pet.uis.dialogs.TipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class HelpTest extends PetTestBase {
    @Test
    public void helpListsQuestionsCallsServiceAndOpensFeedback() throws Exception {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.pre_recycler_view);
        // The list is filled asynchronously, so the test polls until both rows exist before it
        // reads row 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View second = row(list, 1);
        assertEquals("如何提现？", text(second, R.id.tv_name));
        tap(second);
        Intent answer = nextStarted(help);
        assertEquals(FeedbackDetailedActivity.class.getName(), answer.getComponent().getClassName());
        // Row 1 passes question id 2 as the long extra value_1; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(2L, answer.getLongExtra("value_1", 0));

        tap(help.findViewById(R.id.ll_customer));
        TipDialog<?> call = shown(TipDialog.class);
        assertEquals("400-000-0000", text(call.getWindow().getDecorView(), R.id.tv_content));
        // Only the dialog's confirm button leads on, and the dial intent carries the number the
        // dialog showed as a tel: URI.
        tap(call.findViewById(R.id.tv_ensure));
        Intent dial = nextStarted(help);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        tap(help.findViewById(R.id.pre_v_right));
        assertEquals(FeedBackEditActivity.class.getName(), nextStarted(help).getComponent().getClassName());
    }

    @Test
    public void answerShowsTheQuestionAskedFor() {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", 1L);
        FeedbackDetailedActivity answer = Robolectric.buildActivity(FeedbackDetailedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailedActivity.class).putExtras(bundle)).setup().get();
        View root = answer.getWindow().getDecorView();
        // The answer arrives after its request, so non-empty content text is the signal that the
        // page has loaded.
        waitFor(() -> !text(root, R.id.tv_content).isEmpty());
        // The questionId sent to common/questionDetails must equal the value_1 long put into the
        // bundle above.
        assertEquals(1L, server.last("common/questionDetails").get("questionId").getAsLong());
        assertEquals("如何获得金币？", text(root, R.id.tv_tip));
        assertEquals("宠物在线时会持续产出金币，完成任务也能获得金币。", text(root, R.id.tv_content));
    }
}
