/*
 * Tests the recommendation-score dialog on the Therapy tab. One test joins a session five minutes
 * ahead, then tears down the call screen. Once the booking's call log holds "ended", a fresh
 * Therapy tab shows the dialog. The test picks 8, sends a comment and checks both values on the
 * backend and that the dialog closes. The other test shows that a score already on the account
 * suppresses the dialog despite the local flag, and clears that flag.
 */
package com.company.myonlinetherapy.client.dialogues.npsDialogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.galrinex.sdk.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;

/** After a video session is left, the Therapy tab asks how likely the client is to recommend us. */
@RunWith(RobolectricTestRunner.class)
public class NpsScoreTest extends TestBackend {

    @Test
    public void aScoreAndCommentAreSentAfterASession() {
        BackendServer.Account client = signedInClient("rater@example.com");
        client.connections.add(101);
        BackendServer.Booking booking = backend.addBooking(client, 101, 1, Instant.now().plusSeconds(300));
        // Camera and microphone are granted first; the call screen is then built from the Intent
        // the join tap started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        View therapy = therapyTab(dashboard());
        ((RecyclerView) therapy.findViewById(R.id.rvSession)).getChildAt(0).findViewById(R.id.linearLayoutJoinSession).performClick();
        ActivityController<CallActivity> call = Robolectric.buildActivity(CallActivity.class,
                nextStarted((android.app.Activity) therapy.getContext())).setup();
        // Pausing, stopping and destroying the call screen stands for leaving the session; the
        // backend log is then expected to gain "ended".
        call.pause().stop().destroy();
        idleUntil(() -> booking.callLog.contains("ended"));

        // A new dashboard's Therapy tab is the screen expected to show the dialog.
        therapyTab(dashboard());
        Dialog nps = ShadowDialog.getLatestDialog();
        nps.findViewById(R.id.tvEight).performClick();
        // The score is sent on the tap, before any comment; Integer.valueOf(8).equals also copes
        // with npsScore still being null while waiting.
        idleUntil(() -> Integer.valueOf(8).equals(client.npsScore));
        assertEquals(View.VISIBLE, nps.findViewById(R.id.npsFeedback).getVisibility());
        ((EditText) nps.findViewById(R.id.edtAnswer)).setText("Quick to book");
        nps.findViewById(R.id.btnSubmit).performClick();

        idleUntil(() -> nps.findViewById(R.id.lyThanks).getVisibility() == View.VISIBLE);
        assertEquals("Quick to book", client.npsDescription);
        // Two seconds after the thanks view appears, the dialog must have closed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(nps.isShowing());
    }

    @Test
    public void aStoredScoreTurnsTheQuestionOff() {
        BackendServer.Account client = signedInClient("rated@example.com");
        client.connections.add(101);
        client.npsScore = 9;
        // A booking two hours in the past with "ended" already logged gives the post-session state
        // without running a call.
        backend.addBooking(client, 101, 1, Instant.now().minusSeconds(7200)).callLog.add("ended");
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setIsShowNps(true);

        therapyTab(dashboard());

        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getShowNps());
    }
}
