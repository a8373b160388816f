/*
 * Opens the recipient picker from the empty Messages tab and checks whom it lists and where a
 * first message goes. picker waits for the tab's start button, builds the picker from the started
 * intent and waits for its real adapter to replace the placeholder rows. Connected therapists come
 * first and the support team last. Writing to a therapist makes a distinct SendBird channel
 * between the client's live- id and the therapist and records no notice; writing to support
 * records a single notice for two messages.
 */
package com.company.myonlinetherapy.client.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.sendbird.android.SendBirdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A new message goes to a connected therapist or to the support team, in the chat of the two. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecipientTest extends TestBackend {

    /** "Start a conversation" on the empty Messages tab, once the picker's reply has come. */
    private static SelectRecipientActivity picker() {
        DashBoardActivity dashboard = dashboard();
        // Index 3 is the Messages tab; its start button is shown only once the chat list turns out
        // empty.
        selectTab(dashboard, 3);
        idleUntil(() -> tab(dashboard, MessagesFragment.class).getView().findViewById(R.id.btnStartConversation).isShown());
        tap(tab(dashboard, MessagesFragment.class).getView().findViewById(R.id.btnStartConversation));
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class,
                nextStarted(dashboard, SelectRecipientActivity.class)).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The placeholder rows stay until the reply has come.
        idleUntil(() -> list.getAdapter() instanceof SelectRecipientAdapter);
        return picker;
    }

    @Test
    public void aConnectedTherapistIsWrittenTo() {
        BackendServer.Account client = signedInClient("new.chat@example.com");
        // Connections 101 and 102 give two therapists, and with the support entry the list has
        // three rows.
        client.connections.add(101);
        client.connections.add(102);
        SelectRecipientActivity picker = picker();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Dr Tom Reyes", text(row(list, 1), R.id.tvName));
        assertEquals("Support team", text(row(list, 2), R.id.tvName));

        tap(row(list, 0).findViewById(R.id.linearLayout));
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class,
                nextStarted(picker, ChatConversationActivity.class)).setup().get();
        assertEquals("Dr Maya Hart", text(chat, R.id.tvName));
        // Choosing a recipient finishes the picker, so the chat does not lead back to it.
        assertTrue(picker.isFinishing());
        type(chat, R.id.edtTypeMsg, "Hello Maya");
        tap(chat.findViewById(R.id.imgSendMsg));
        // The channel is looked up by its two user ids, live- plus the client id and MAYA; the
        // wait needs it to exist and hold exactly the one message sent.
        idleUntil(() -> SendBirdServer.findDistinctChannel("live-" + client.id, MAYA) != null
                && SendBirdServer.messages(SendBirdServer.findDistinctChannel("live-" + client.id, MAYA).getUrl()).size() == 1);
        // A chat with a therapist records no admin notice.
        assertTrue(client.adminNotices.isEmpty());
    }

    @Test
    public void theSupportTeamIsToldOfAChatWithItOnce() {
        BackendServer.Account client = signedInClient("to.support@example.com");
        SelectRecipientActivity picker = picker();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // With no connections, only the support team is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        tap(row(list, 0).findViewById(R.id.linearLayout));
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class,
                nextStarted(picker, ChatConversationActivity.class)).setup().get();
        assertEquals("Support team", text(chat, R.id.tvName));
        // Two messages are sent so that a second one can be seen not to add a second notice.
        for (String message : new String[]{"Hello", "Are you there?"}) {
            type(chat, R.id.edtTypeMsg, message);
            tap(chat.findViewById(R.id.imgSendMsg));
        }

        // live-900 is the support user's id; the wait ends once both messages are stored and a
        // notice is recorded.
        idleUntil(() -> SendBirdServer.findDistinctChannel("live-" + client.id, "live-900") != null
                && SendBirdServer.messages(SendBirdServer.findDistinctChannel("live-" + client.id, "live-900").getUrl()).size() == 2
                && !client.adminNotices.isEmpty());
        // Exactly one notice, support_900, for the two messages.
        assertEquals(Collections.singletonList("support_900"), client.adminNotices);
    }
}
