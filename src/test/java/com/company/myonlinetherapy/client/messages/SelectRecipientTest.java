package com.company.myonlinetherapy.client.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;

/** J62: a new message goes to a connected therapist, in the chat of the two. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecipientTest extends TestBackend {

    /** "Start a conversation" on the empty Messages tab, once the picker's reply has come. */
    private static SelectRecipientActivity picker() {
        DashBoardActivity dashboard = dashboard();
        selectTab(dashboard, 3);
        idleUntil(() -> tab(dashboard, MessagesFragment.class).getView().findViewById(R.id.btnStartConversation).isShown());
        tap(tab(dashboard, MessagesFragment.class).getView().findViewById(R.id.btnStartConversation));
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class,
                nextStarted(dashboard, SelectRecipientActivity.class)).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The placeholder rows stay until the reply has come.
        idleUntil(() -> list.getAdapter() == null || list.getAdapter() instanceof SelectRecipientAdapter);
        return picker;
    }

    @Test
    public void aConnectedTherapistIsWrittenTo() {
        BackendServer.Account client = signedInClient("new.chat@example.com");
        client.connections.add(101);
        client.connections.add(102);
        SelectRecipientActivity picker = picker();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Dr Tom Reyes", text(list.getChildAt(1), R.id.tvName));

        tap(list.getChildAt(0).findViewById(R.id.linearLayout));
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class,
                nextStarted(picker, ChatConversationActivity.class)).setup().get();
        assertEquals("Dr Maya Hart", text(chat, R.id.tvName));
        assertTrue(picker.isFinishing());
        idleUntil(() -> SendBirdServer.findDistinctChannel("live-" + client.id, MAYA) != null);
    }

    @Test
    public void withNoTherapistThePickerStaysEmpty() {
        signedInClient("no.therapist@example.com");
        SelectRecipientActivity picker = picker();

        assertNull(((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
