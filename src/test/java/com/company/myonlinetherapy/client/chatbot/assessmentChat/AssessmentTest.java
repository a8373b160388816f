/*
 * Runs the pre-session assessment from start to finish against the test backend. A signed-in
 * client has one connection and a booking four days ahead, and sees the assessment card on the
 * Therapy tab. The client answers through a popup, a multi-choice dialog and free text, then
 * submits. The test checks the stored answers and that a later dashboard hides the card. Each
 * screen is built by hand from the Intent the previous one started, so the taps must follow the
 * chat's order.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The assessment that the Therapy tab asks for before the first session. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest extends TestBackend {

    @Test
    public void theAnswersAreSubmittedAndTheCardGoes() {
        BackendServer.Account client = signedInClient("assess@example.com");
        // The connection and the future booking set up the state in which the card is asserted
        // visible just below.
        client.connections.add(101);
        backend.addBooking(client, 101, 1, Instant.now().plus(4, ChronoUnit.DAYS));
        DashBoardActivity dashboard = dashboard();
        View card = therapyTab(dashboard).findViewById(R.id.assessmentCard);
        assertEquals(View.VISIBLE, card.getVisibility());

        tap(card);
        // Tapping the card only records a started Intent, so the assessment screen is built from
        // that Intent to receive its extras.
        Activity assessment = Robolectric.buildActivity(AssessmentBaseActivity.class, nextStarted(dashboard)).setup().get();
        Button select = assessment.findViewById(R.id.btnSelect);
        idleUntil(select::isShown);
        tap(select);
        // Asserting tapPopupItem's result makes a missing choice fail here instead of stalling at
        // a later wait.
        assertTrue(tapPopupItem("Several days"));
        idleUntil(select::isShown);
        tap(select);
        Dialog choices = ShadowDialog.getLatestDialog();
        RecyclerView parts = choices.findViewById(R.id.recyclerView);
        // Picks the third row, index 2; getChildAt counts laid-out rows only, so at least three
        // must be on screen.
        tap(parts.getChildAt(2).findViewById(R.id.linearLayout));
        tap(choices.findViewById(R.id.tvApply));
        // Applying the choice moves the chat to the free-text step, which shows the send frame.
        idleUntil(assessment.findViewById(R.id.frameSend)::isShown);
        ((EditText) assessment.findViewById(R.id.edtInput)).setText("I work night shifts.");
        tap(assessment.findViewById(R.id.imgSend));
        // The same button is reused, so its label tells the final submit step apart from the
        // earlier questions.
        idleUntil(() -> select.isShown() && select.getText().toString().equals("Submit assessment"));
        tap(select);

        Activity success = Robolectric.buildActivity(AssessmentSuccessActivity.class, nextStarted(assessment)).setup().get();
        assertTrue(client.assessments.get(0).toString().contains("Sleep"));
        // Two seconds of main-looper time let the success screen start the dashboard that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity after = Robolectric.buildActivity(DashBoardActivity.class, nextStarted(success)).setup().get();
        assertEquals(View.GONE, therapyTab((DashBoardActivity) after).findViewById(R.id.assessmentCard).getVisibility());
    }
}
