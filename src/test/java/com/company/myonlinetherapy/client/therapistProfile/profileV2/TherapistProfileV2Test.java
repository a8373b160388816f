/*
 * Robolectric tests for a matched therapist's profile, shown as a fragment over the matches
 * screen. mayasProfile waits for the two therapist cards, taps the first, and waits until the
 * profile fragment in frameLayout shows its issues and a calendar week, so later taps act on
 * loaded content. Screens opened from the profile are started by the matches activity, so their
 * intents are taken from it.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The profile of a matched therapist, opened from the matches screen. */
@RunWith(RobolectricTestRunner.class)
public class TherapistProfileV2Test extends TestBackend {

    /** Maya's profile over the matches screen, once her profile and week have loaded. */
    private static View mayasProfile(MatchingTherapistActivity matches) {
        RecyclerView therapists = matches.findViewById(R.id.rvTherapists);
        // Exactly two cards must be shown before index 0 is tapped.
        idleUntil(() -> therapists.getChildCount() == 2);
        tap(therapists.getChildAt(0).findViewById(R.id.cardView));
        // The profile is a fragment inside the matches activity, not a new activity, so its view
        // is taken from the fragment manager.
        View profile = matches.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        // Waits for both the issue list and the week label to be filled.
        idleUntil(() -> ((RecyclerView) profile.findViewById(R.id.rvIssues)).getChildCount() > 0
                && !text(profile, R.id.tvCalenderDate).isEmpty());
        return profile;
    }

    @Test
    public void theProfileShowsMoreOnRequestAndBooks() {
        MatchingTherapistActivity matches = matchesAtStart("profile.v2@example.com", true);
        View profile = mayasProfile(matches);
        // Four issues show on the profile while the full list below counts five, so at least one
        // sits behind "show more".
        assertEquals(4, ((RecyclerView) profile.findViewById(R.id.rvIssues)).getChildCount());
        // Kept to check that the forward arrow moves to another week.
        String thisWeek = text(profile, R.id.tvCalenderDate);

        tap(profile.findViewById(R.id.lyIssueShowMore));
        Activity issues = Robolectric.buildActivity(IssueTreatmentListActivity.class, nextStarted(matches)).setup().get();
        assertEquals("I specialise in 5 issues", text(issues.getWindow().getDecorView(), R.id.tvTitle));
        tap(profile.findViewById(R.id.tvBioShowMore));
        Activity bio = Robolectric.buildActivity(TherapistBioActivity.class, nextStarted(matches)).setup().get();
        assertTrue(text(bio.getWindow().getDecorView(), R.id.tvBio).contains("compassion-focused therapy"));
        tap(profile.findViewById(R.id.imgForward));
        // Tapping forward changes the week label.
        assertTrue(!text(profile, R.id.tvCalenderDate).equals(thisWeek));
        assertEquals("Book with Maya", text(profile, R.id.btnConnect));
        tap(profile.findViewById(R.id.btnConnect));

        Intent booking = nextStarted(matches);
        assertEquals(BookSessionActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(101, ((MatchedTherapist) booking.getSerializableExtra("connectedTh")).getId().intValue());
    }

    @Test
    public void aBookedFirstSessionStopsMoreBookings() {
        MatchingTherapistActivity matches = matchesAtStart("first.booked@example.com", true);
        // The booking is added after the matches screen opens but before the profile loads, so the
        // profile sees it.
        backend.addBooking(backend.account("first.booked@example.com"), 101, 1, Instant.now().plus(3, ChronoUnit.DAYS));
        View profile = mayasProfile(matches);

        tap(profile.findViewById(R.id.btnConnect));

        assertEquals(View.VISIBLE, profile.findViewById(R.id.frameTooltip).getVisibility());
        assertEquals("Complete your initial consultation\nto book more sessions", text(profile, R.id.tvMessage));
        // The tooltip shows instead of a booking screen being started.
        assertNull(shadowOf(matches).getNextStartedActivity());
    }
}
