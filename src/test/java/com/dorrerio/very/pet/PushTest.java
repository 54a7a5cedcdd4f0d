/*
 * Drives the push receivers with broadcasts against a signed-in main screen and checks what
 * follows. A new registration ID is stored and bound to the user again. A custom message refreshes
 * the profile and posts one notification. Tapping that notification starts the main screen, which
 * passes the message on to the messages list. Each step waits on the test server or on the views,
 * because the app's requests finish on other threads.
 */
package com.dorrerio.very.pet;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessagesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends PetTestBase {
    @Test
    public void pushesBindTheIdRefreshThePetTabAndOpenMainWithTheMessage() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nick = main.findViewById(R.id.tv_nick);
        // Both conditions must hold before broadcasting. The greeting shows the profile has
        // loaded. A bind count of exactly one shows the start-up binding is done, so the later
        // count of 2 can only come from the registration broadcast.
        waitFor(() -> "你好，小萌".contentEquals(nick.getText()) && server.requests("user/bindPushId").size() == 1);
        Application app = RuntimeEnvironment.getApplication();

        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-2"));
        waitFor(() -> server.requests("user/bindPushId").size() == 2);
        assertEquals("reg-2", DataSharedPreferences.getJPushId());
        assertEquals("reg-2", server.last("user/bindPushId").get("pushId").getAsString());

        // The profile answer gets a new nickname before the message arrives. The greeting changing
        // afterwards therefore shows that the message caused a profile refresh.
        server.answer("user/profile", server.data("user/profile").replace("小萌", "阿花"));
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"title\":\"宠物消息\",\"content\":\"宠物饿了\",\"message\":{\"messageId\":7,\"title\":\"宠物消息\",\"content\":\"宠物饿了\"}}"));
        waitFor(() -> "你好，阿花".contentEquals(nick.getText()));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notices.size());
        Notification notice = notices.getAllNotifications().get(0);
        assertEquals("宠物饿了", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the PendingIntent only records a started MainActivity. That intent is then given
        // to a fresh MainActivity, whose own start passes the message to the list page in the
        // value_1 extra.
        notice.contentIntent.send();
        Intent open = started(main, MainActivity.class);
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        MessageEntity message = started(opened, MessagesListActivity.class).getParcelableExtra("value_1");
        assertEquals(7, message.getMessageId());
    }

    /** A broadcast of the push SDK, delivered to the receivers the manifest declares. */
    private static void push(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the queued broadcast before the caller continues. Any
        // work the receivers hand to other threads is still awaited by the waitFor after each
        // push.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
