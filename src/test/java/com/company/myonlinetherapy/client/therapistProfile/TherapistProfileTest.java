/*
 * Robolectric tests for a therapist profile opened from a matched therapist's card on the
 * dashboard's Therapy tab. Each test seeds the backend account's matches, and in one case another
 * client's connections, before profileFromTherapy builds the dashboard, taps the first card's
 * profile button and builds the profile from the started intent, so the seeding must come first.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.widgets.calender.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.List;

/** A matched therapist's profile opened from the Therapy tab, its details, availability and booking. */
@RunWith(RobolectricTestRunner.class)
public class TherapistProfileTest extends TestBackend {

    /** The profile that a matched therapist's card on the Therapy tab opens. */
    private static TherapistProfileBaseActivity profileFromTherapy() {
        DashBoardActivity dashboard = dashboard();
        // Index 0 is the first matched therapist, the only one each test seeds.
        View card = ((RecyclerView) therapyTab(dashboard).findViewById(R.id.rvMatchedTherapist)).getChildAt(0);
        tap(card.findViewById(R.id.btnProfile));
        return Robolectric.buildActivity(TherapistProfileBaseActivity.class, nextStarted(dashboard)).setup().get();
    }

    @Test
    public void detailsAvailabilityAndBooking() {
        signedInClient("profile.tabs@example.com").matches.add(101);
        TherapistProfileBaseActivity profile = profileFromTherapy();
        TextView book = profile.findViewById(R.id.btnConnect);
        assertEquals("Book with Maya", book.getText().toString());

        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(1).select();
        CompactCalendarView calendar = profile.findViewById(R.id.compactCalender);
        // The next Monday after tomorrow, at local midnight: from a Saturday that is two days
        // ahead and from a Sunday eight, so the date always lies 2 to 8 days out.
        Date monday = Date.from(LocalDate.now().plusDays(1).with(TemporalAdjusters.next(DayOfWeek.MONDAY))
                .atStartOfDay(ZoneId.systemDefault()).toInstant());
        // A one-element array lets the lambda below store the events it fetched, since a lambda
        // may only capture effectively final variables.
        List<Event>[] events = new List[1];
        // Polls until that Monday has an event, keeping the last list read.
        idleUntil(() -> !(events[0] = calendar.getEvents(monday)).isEmpty());
        assertEquals(ContextCompat.getColor(profile, R.color.colorPrimary), events[0].get(0).getColor());
        tap(book);

        Intent booking = nextStarted(profile);
        assertEquals(BookSessionActivity.class.getName(), booking.getComponent().getClassName());
        // The booking screen receives the same therapist, id 101, that was seeded.
        assertEquals(101, ((MatchedTherapist) booking.getSerializableExtra("connectedTh")).getId().intValue());
    }

    @Test
    public void aFullCaseLoadShowsATooltipInsteadOfBooking() {
        // Another client connected to 102 fills that therapist's case load before this client
        // opens the profile.
        backend.addAccount("toms.client@example.com", "Secret123", "Al", "Ready").connections.add(102);
        signedInClient("full.load@example.com").matches.add(102);
        TherapistProfileBaseActivity profile = profileFromTherapy();

        tap(profile.findViewById(R.id.btnConnect));

        assertEquals(View.VISIBLE, profile.findViewById(R.id.frameTooltip).getVisibility());
        assertEquals(profile.getString(R.string.caseFullMessage), ((TextView) profile.findViewById(R.id.frameTooltip).findViewById(R.id.tvMessage)).getText().toString());
        // The tooltip takes the place of booking, and nothing is started.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
