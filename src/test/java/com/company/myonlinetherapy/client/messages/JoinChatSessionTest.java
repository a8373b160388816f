/*
 * Books a session with therapist 101 through the test backend and taps its join control in the
 * dashboard's sessions list. Ten minutes ahead, the row reads Send Message and starts the chat
 * with the therapist passed as an extra; two hours ahead, the tap only shows a tooltip. messagesOf
 * rebuilds a chat activity from the same intent to check that a sent message is still there.
 */
package com.company.myonlinetherapy.client.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

/** A live chat session opens the conversation with its therapist shortly before it starts. */
@RunWith(RobolectricTestRunner.class)
public class JoinChatSessionTest extends TestBackend {

    /**
     * Each call builds a fresh activity from the intent, so its messages are loaded anew; idling
     * the main looper runs the queued work before the list is read.
     */
    private static RecyclerView messagesOf(Intent opener) {
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class, opener).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat.findViewById(R.id.recyclerView);
    }

    @Test
    public void sendMessageOpensTheConversationAndAMessageStays() {
        BackendServer.Account client = signedInClient("chatter@example.com");
        // 600 seconds ahead is close enough to start, so the row offers Send Message.
        backend.addBooking(client, 101, 2, Instant.now().plusSeconds(600));
        DashBoardActivity dashboard = dashboard();
        View row = row(sessionsList(dashboard), 0);
        assertEquals("Send Message", ((TextView) row.findViewById(R.id.tvJoinSession)).getText().toString());

        row.findViewById(R.id.linearLayoutJoinSession).performClick();

        Intent opener = nextStarted(dashboard);
        assertEquals(ChatConversationActivity.class.getName(), opener.getComponent().getClassName());
        // The intent carries the matched therapist as a Serializable under connectTh, and its id
        // must be the booked therapist's, 101.
        assertEquals(101, ((MatchedTherapist) opener.getSerializableExtra("connectTh")).getId().intValue());
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class, opener).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) chat.findViewById(R.id.edtTypeMsg)).setText("Hello Maya");
        chat.findViewById(R.id.imgSendMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Built after the send, so one item means the message was stored, not only drawn in the
        // first activity.
        RecyclerView again = messagesOf(opener);
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void tooEarlyOnlyShowsWhenItOpens() {
        // 7200 seconds, two hours ahead, is too early to start.
        backend.addBooking(signedInClient("early@example.com"), 101, 2, Instant.now().plusSeconds(7200));
        DashBoardActivity dashboard = dashboard();
        View row = row(sessionsList(dashboard), 0);

        row.findViewById(R.id.linearLayoutJoinSession).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, row.findViewById(R.id.frameTooltip).getVisibility());
        // Only the tooltip shows; no activity is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
