/*
 * Checks the Messages tab against one channel in which MAYA wrote. Its row shows the sender, the
 * last text and an unread count, and a tap starts the chat with the channel URL and name as
 * extras. Leaving through the long-press popup removes the client from the channel; the empty
 * state then offers customer support, which opens the contact fragment in the dashboard.
 */
package com.company.myonlinetherapy.client.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportFragment;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The Messages tab lists the chats, opens one and leaves one. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends TestBackend {

    @Test
    public void aTherapistsMessageIsListedOpenedAndLeft() {
        BackendServer.Account client = signedInClient("chat.list@example.com");
        GroupChannel channel = mayaWrote(client, "Hello Ann");
        DashBoardActivity dashboard = dashboard();
        View row = firstChat(dashboard);
        assertEquals("Dr Maya Hart", text(row, R.id.tvTitle));
        assertEquals("Hello Ann", text(row, R.id.tvMessage));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvUnReadCount).getVisibility());

        tap(row.findViewById(R.id.linearLayout));
        // Only the started intent and its extras are checked; the chat activity itself is not
        // built here.
        Intent chat = nextStarted(dashboard, ChatConversationActivity.class);
        assertEquals(channel.getUrl(), chat.getStringExtra("channelUrl"));
        assertEquals("Dr Maya Hart", chat.getStringExtra("name"));

        row.findViewById(R.id.linearLayout).performLongClick();
        assertTrue(tapPopupItem("Leave conversation"));
        View messages = tab(dashboard, MessagesFragment.class).getView();
        idleUntil(() -> messages.findViewById(R.id.linearLayoutEmpty).isShown());
        // The server's member list keeps only MAYA, so the client left the channel rather than
        // only hiding the row.
        assertEquals(Collections.singletonList(MAYA), SendBirdServer.memberIds(channel.getUrl()));
        // The empty state's support button replaces the dashboard content with
        // ContactSupportFragment.
        tap(messages.findViewById(R.id.btnCustomerSupport));
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ContactSupportFragment);
    }
}
