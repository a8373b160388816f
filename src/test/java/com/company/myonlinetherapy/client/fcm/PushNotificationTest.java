/*
 * Feeds data messages to the app's messaging service and checks the notifications it posts and
 * where a tap on them leads. push builds a message from key/value pairs, and chatPush builds a
 * chat payload with an unread count of 2. opens reads the Intent saved behind a notification's
 * content PendingIntent. A signed-in chat push opens the conversation, and the notification is
 * removed once the chat is shown. A malformed payload posts nothing, other pushes open the
 * dashboard, and a signed-out push opens the splash screen.
 */
package com.company.myonlinetherapy.client.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.SplashActivity;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.messages.ChatConversationActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.GroupChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Pushes become notifications that open the chat, the dashboard or, signed out, the start. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends TestBackend {

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /**
     * Arguments alternate key and value and must be even in number; for example ("a","1","b","2")
     * gives {a=1, b=2}.
     */
    private static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance receives each message directly, as on delivery.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
    }

    private static void chatPush(String channelUrl) {
        // The channel URL is spliced into the JSON text unescaped, so it must not contain a quote.
        push("sendbird", "{\"unread_message_count\":2,\"sender\":{\"name\":\"Dr Maya Hart\",\"profile_url\":\"\"},"
                + "\"channel\":{\"channel_url\":\"" + channelUrl + "\"}}", "message", "See you soon");
    }

    private static Intent opens(Notification notification) {
        // The PendingIntent's shadow returns the Intent it was created from.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aChatPushOpensTheChat() {
        BackendServer.Account client = signedInClient("push.chat@example.com");
        GroupChannel channel = mayaWrote(client, "See you soon");
        chatPush(channel.getUrl());

        Notification notification = shadowOf(notifications()).getNotification(0);
        // The notification's number carries the payload's unread_message_count of 2.
        assertEquals(2, notification.number);
        Intent open = opens(notification);
        assertEquals(ChatConversationActivity.class.getName(), open.getComponent().getClassName());
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class, open).setup().get();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Only the one message written before the push is expected in the list.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("See you soon", text(list.getChildAt(0), R.id.tvMessage));
        assertEquals("Dr Maya Hart", text(chat, R.id.tvName));
        // Opening the conversation must remove notification 0.
        assertNull(shadowOf(notifications()).getNotification(0));
    }

    @Test
    public void otherPushesOpenTheDashboardAndBrokenOnesNothing() {
        signedInClient("push.news@example.com");
        // A value that is not valid JSON must be dropped without posting a notification.
        push("sendbird", "{not json");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // A push with title and message keys becomes a general notification.
        push("mp_title", "New course", "mp_message", "Sleep better in five steps");
        Notification news = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(DashBoardActivity.class.getName(), opens(news).getComponent().getClassName());
    }

    @Test
    public void signedOutAPushOpensTheStart() {
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserToDashboard("");
        // The channel named in the payload does not exist; the notification must still be posted
        // and open the splash screen.
        chatPush("group_channel_none");

        assertEquals(SplashActivity.class.getName(), opens(shadowOf(notifications()).getNotification(0)).getComponent().getClassName());
    }
}
