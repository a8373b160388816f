/*
 * Runs the matching chat end to end against the test backend, from sign-in or a retake on the
 * therapy tab to the processing screen and where it leads, or to the under-13 help. answerChat
 * plays the client, answering whatever the chat shows until it can finish, so every test reaches
 * the end by the same path and differs only in account setup and birth year. The processing screen
 * moves on after a delay, so tests advance the main looper's clock instead of sleeping, then check
 * what it started, or that nothing started once it was destroyed.
 */
package com.company.myonlinetherapy.client.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.SplashActivity;
import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.processing.ProcessingActivity;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The matching chat, from its first question to processing or the under-13 help. */
@RunWith(RobolectricTestRunner.class)
public class MatchingChatTest extends TestBackend {

    /** The answers that the chat is given where a question offers them; else the first option. */
    private static final List<String> CHOSEN = Arrays.asList("Low Mood", "This will be my first time",
            "I’ve never been on medication for my mental health", "No", "Never", "No, never");

    /**
     * Answers each question as it comes (options from the sheet, the date picker, the text box)
     * until the chat offers to finish, and taps that.
     */
    static void answerChat(Activity chat, int bornYear) {
        // Holds the last answered sheet's adapter, so a sheet still on screen after its answer is
        // not answered twice; a new question brings a new adapter.
        RecyclerView.Adapter<?> answered = null;
        idleUntil(() -> chat.findViewById(R.id.btnEndAssessment) != null);
        // Each round first lets 500 ms of looper time pass, so the 400 rounds give the chat up to
        // 200 simulated seconds before the test fails.
        for (int round = 0; round < 400; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Button select = chat.findViewById(R.id.btnSelect);
            RecyclerView options = chat.findViewById(R.id.rvSheetOptions);
            // Finishing is checked before anything else, and a Match me to a psychologist button
            // ends the chat the same way, so any question shown beside them is left alone.
            if (chat.findViewById(R.id.btnEndAssessment).isShown()) {
                tap(chat.findViewById(R.id.btnEndAssessment));
                return;
            } else if (select.isShown() && select.getText().toString().equals("Match me to a psychologist")) {
                tap(select);
                return;
            } else if (options.getAdapter() != null && options.getAdapter() != answered && options.getChildCount() > 0) {
                answered = options.getAdapter();
                View choice = options.getChildAt(0);
                for (int i = 0; i < options.getChildCount(); i++) {
                    String text = ((TextView) options.getChildAt(i).findViewById(R.id.tvAnswer)).getText().toString();
                    // If several rows are in CHOSEN the last one wins; if none is, the first row
                    // is taken.
                    if (CHOSEN.contains(text)) {
                        choice = options.getChildAt(i);
                    }
                }
                tap(choice.findViewById(R.id.lyItem));
                tap(chat.findViewById(R.id.btnApply));
            } else if (chat.findViewById(R.id.seekBar).isShown()) {
                tap(chat.findViewById(R.id.seekBar));
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // DatePicker months count from 0, so 4 means May: the birth date is 20 May of
                // bornYear.
                picker.updateDate(bornYear, 4, 20);
                tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
            } else if (chat.findViewById(R.id.frameSend).isShown()) {
                ((EditText) chat.findViewById(R.id.edtInput)).setText("I have felt low since I moved city.");
                // A free-text question gets a fixed sentence sent from the input box.
                tap(chat.findViewById(R.id.imgSend));
            }
        }
        // Reached only if 400 rounds pass without either finishing control showing.
        throw new AssertionError("the chat did not reach its end");
    }

    /** The chat that signing in to a new pending account opens. */
    private static ChatBaseActivity chatAfterSignIn(BackendServer.Account client) {
        // Both flags are cleared before signing in, and the intent that signInFromStart returns is
        // then built as the chat.
        client.requireConsent = false;
        client.showPostTriage = false;
        return Robolectric.buildActivity(ChatBaseActivity.class, signInFromStart(client.email, "Secret123")).setup().get();
    }

    @Test
    public void anAdultsAnswersLeadThroughProcessingToTheirMatches() {
        BackendServer.Account client = backend.addAccount("chat.adult@example.com", "Secret123", "Ada", "Dult");
        ChatBaseActivity chat = chatAfterSignIn(client);

        answerChat(chat, 1990);

        Intent processing = nextStarted(chat);
        assertEquals(ProcessingActivity.class.getName(), processing.getComponent().getClassName());
        assertEquals("completed", client.onboardingStatus);
        // Finishing marks the account completed, stores therapists 101 and 102 as matches and
        // keeps the chosen answers.
        assertEquals(Arrays.asList(101, 102), client.matches);
        assertTrue(client.chatAnswers.toString().contains("Low Mood"));
        Activity wait = Robolectric.buildActivity(ProcessingActivity.class, processing).setup().get();
        // Fourteen seconds of looper time let the processing screen's delayed step run and start
        // the matches screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(MatchingTherapistActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backBeforeTheChatOpensClosesItQuietly() {
        BackendServer.Account client = backend.addAccount("chat.left@example.com", "Secret123", "Lee", "Ft");
        client.requireConsent = false;
        client.showPostTriage = false;
        Intent opened = signInFromStart(client.email, "Secret123");
        ActivityController<ChatBaseActivity> chat;

        // The backend answers nothing while the test holds it.
        synchronized (backend) {
            // Inside the lock the chat is created, backed out of and destroyed before any reply
            // can come.
            chat = Robolectric.buildActivity(ChatBaseActivity.class, opened).setup();
            chat.get().onBackPressed();
            chat.pause().stop().destroy();
        }

        // Once the lock is released the pending reply reaches a destroyed screen; it must still
        // hide the progress bar and add no fragment to frameAdd.
        idleUntil(() -> chat.get().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(chat.get().getSupportFragmentManager().findFragmentById(R.id.frameAdd));
    }

    @Test
    public void leavingTheProcessingScreenOpensNothingLater() {
        ActivityController<ProcessingActivity> processing = Robolectric.buildActivity(ProcessingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Destroying the screen after 5 seconds of its delay and then idling 14 more must start
        // nothing.
        processing.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));

        assertNull(shadowOf(processing.get()).getNextStartedActivity());
    }

    @Test
    public void aRetakeFromTheTherapyTabReturnsToTheDashboard() {
        BackendServer.Account client = signedInClient("retake@example.com");
        // The test sets a retake and one match, then waits until the therapy tab exists and shows
        // the self-assessment button.
        client.retakeAssessment = true;
        client.matches.add(101);
        DashBoardActivity dashboard = dashboard();
        idleUntil(() -> tab(dashboard, TherapyFragment.class) != null
                && tab(dashboard, TherapyFragment.class).getView().findViewById(R.id.btnSelfAssessment).isShown());
        tap(tab(dashboard, TherapyFragment.class).getView().findViewById(R.id.btnSelfAssessment));
        ChatBaseActivity chat = Robolectric.buildActivity(ChatBaseActivity.class, nextStarted(dashboard)).setup().get();

        answerChat(chat, 1985);

        Activity wait = Robolectric.buildActivity(ProcessingActivity.class, nextStarted(chat)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        // A retake ends on the dashboard rather than on the matches screen.
        assertEquals(DashBoardActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChildIsSentToHelpThatStaysAfterARestart() {
        BackendServer.Account client = backend.addAccount("young.one@example.com", "Secret123", "Kit", "Young");
        ChatBaseActivity chat = chatAfterSignIn(client);

        // A 2016 birth year puts the client under 13, so finishing sends them to the help screen.
        answerChat(chat, 2016);

        Intent help = nextStarted(chat);
        assertEquals(UnderAgeActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("under_13", client.onboardingStatus);
        Activity underAge = Robolectric.buildActivity(UnderAgeActivity.class, help).setup().get();
        // A fresh splash screen opens the help again, which shows the under_13 status outlives the
        // chat.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(UnderAgeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        TextView childLine = underAge.findViewById(R.id.tvChildLine);
        tap(childLine);
        Intent browser = nextStarted(underAge);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://" + childLine.getText(), browser.getDataString());
    }
}
