/*
 * Checks the message centre list, its error state and the detail screen against the fake server.
 * The list test seeds three messages of different types and follows each row's tap to the screen
 * it starts and the read request it sends. The SHOP constant serves both as a list entry and,
 * parsed with Gson, as the whole notice handed to the detail screen.
 */
package com.dorrerio.very.pet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessageDetailsActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessagesListActivity;
import com.dorrerio.very.pet.uis.activities.user.ExchangeRecordActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends PetTestBase {
    /**
     * Message 7, type SHOP, unread. The same text feeds the list reply and the entity passed to
     * the detail screen, so its content must match what detailInBothForms waits for.
     */
    private static final String SHOP = "{\"messageId\":7,\"title\":\"店铺审核通过\",\"content\":\"你的店铺已上线\",\"time\":1735689600000,\"type\":\"SHOP\",\"unread\":true}";

    @Test
    public void messageCentreOpensTargetsAndMarksRead() throws Exception {
        // Three rows: an unread SHOP notice, a WITHDRAW entry with no unread flag, and an unread
        // SYSTEM notice with id 3.
        server.answer("message/messagesList", "{\"content\":[" + SHOP + ",{\"messageId\":2,\"type\":\"WITHDRAW\"},"
                + "{\"messageId\":3,\"title\":\"系统通知\",\"type\":\"SYSTEM\",\"unread\":true}],\"totalPages\":1}");
        MessagesListActivity messages = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.pre_recycler_view);
        // Waiting for a holder at position 2 makes sure all three rows are bound before any is
        // read or tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(1, server.last("message/messagesList").get("page").getAsInt());
        assertEquals("店铺审核通过", text(row(list, 0), R.id.tv_name));
        // A SHOP notice opens the merchant centre and is marked read, which hides its dot and
        // sends messageRead with id 7.
        row(list, 0).performClick();
        assertEquals(MerchantsInfoActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> row(list, 0).findViewById(R.id.v_message).getVisibility() != View.VISIBLE);
        assertEquals(7, server.last("message/messageRead").get("messageId").getAsLong());
        // The WITHDRAW row opens the exchange records with value_1 set to 1.
        tap(row(list, 1));
        Intent records = shadowOf(messages).getNextStartedActivity();
        assertEquals(ExchangeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("value_1", 0));
        // The SYSTEM row opens the detail screen by the id in value_3; only two read requests in
        // all shows that the WITHDRAW row sent none.
        tap(row(list, 2));
        Intent details = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getLongExtra("value_3", 0));
        waitFor(() -> server.requests("message/messageRead").size() == 2);
        assertEquals(3, server.last("message/messageRead").get("messageId").getAsLong());
    }

    @Test
    public void refusedListShowsErrorView() {
        // Failing the list request with 500 puts the server's message in a toast and switches the
        // state layout to its error view.
        server.fail("message/messagesList", 500, "服务繁忙");
        MessagesListActivity messages = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
        ViewGroup state = messages.findViewById(R.id.stateLayout);
        waitFor(() -> "服务繁忙".equals(lastToast()));
        // The error view is taken as the layout's last child.
        View error = state.getChildAt(state.getChildCount() - 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(messages.getString(R.string.error), text(error, R.id.pre_state_text));
        // a tap on the error view loads again
        server.reset();
        // After reset the same error view is tapped; the reload hides it, and the list shows the
        // two rows from the server's stored data.
        error.performClick();
        waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(2, ((RecyclerView) messages.findViewById(R.id.pre_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void detailInBothForms() {
        // a notice from the pet tab comes whole
        MessageEntity notice = new Gson().fromJson(SHOP, MessageEntity.class);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent().putExtra("value_1", false).putExtra("value_2", notice)).setup().get();
        // With value_1 false and the entity in value_2, the notice is shown as given and no
        // details request is made.
        waitFor(() -> "你的店铺已上线".equals(text(details, R.id.tv_content)));
        assertEquals("通知详情", text(details, R.id.pre_tv_title));
        assertNull(server.last("message/messageDetails"));
        // a message is fetched by its id
        MessageDetailsActivity message = Robolectric.buildActivity(MessageDetailsActivity.class,
                new Intent().putExtra("value_1", true).putExtra("value_3", 1L)).setup().get();
        // With value_1 true only the id in value_3 is passed, and the screen loads the rest
        // through messageDetails.
        waitFor(() -> "欢迎加入".equals(text(message, R.id.tv_name)));
        assertEquals("消息详情", text(message, R.id.pre_tv_title));
        assertEquals(1, server.last("message/messageDetails").get("messageId").getAsLong());
    }
}
