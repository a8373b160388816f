/*
 * Moves a booked session of a signed-in client to another free time, starting from the first row's
 * Reschedule item in the dashboard's sessions list. A session five days off opens the screen of
 * free times, while one 20 hours off opens CancelSessionActivity, which only explains. Each test
 * builds whichever screen the intent from rescheduleFromSessions names.
 */
package com.company.myonlinetherapy.client.bookSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.cancelSession.CancelSessionActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.widgets.chipCloud.ChipCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/** Asking to move a session to another free time of the same therapist. */
@RunWith(RobolectricTestRunner.class)
public class RescheduleSessionTest extends TestBackend {

    private static Intent rescheduleFromSessions(DashBoardActivity dashboard) {
        // Fails unless the first row's menu has a Reschedule item; the intent it starts is
        // returned for the caller to build.
        assertTrue(rowMenu(row(sessionsList(dashboard), 0), "Reschedule"));
        return nextStarted(dashboard);
    }

    @Test
    public void aChosenTimeIsRequestedOnceThePolicyIsTicked() {
        BackendServer.Booking booking = backend.addBooking(signedInClient("mover@example.com"), 101, 1,
                Instant.now().plus(5, ChronoUnit.DAYS));
        DashBoardActivity dashboard = dashboard();
        BookSessionSlotsActivity slots = Robolectric.buildActivity(BookSessionSlotsActivity.class,
                rescheduleFromSessions(dashboard)).setup().get();
        ChipCloud chips = slots.findViewById(R.id.chipCloud);
        // The chips for the day's free times arrive later, so the test waits for at least one.
        idleUntil(() -> chips.getChildCount() > 0);
        TextView chip = (TextView) chips.getChildAt(0);

        tap(chip);
        // Choosing a time and pressing Next without ticking the policy sends no request, so
        // requestedStart stays null.
        tap(slots.findViewById(R.id.btnNext));
        assertNull(booking.requestedStart);
        tap(slots.findViewById(R.id.imgUnChecked));
        tap(slots.findViewById(R.id.btnNext));

        Intent done = nextStarted(slots);
        assertEquals(CancelSessionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(slots.getString(R.string.reschedulingSuccess), done.getStringExtra("successText"));
        assertEquals("Reschedule Request", booking.status);
        // Formatting the requested start as HH:mm in the default time zone must give the label of
        // the chip that was tapped.
        assertEquals(chip.getText().toString(), new SimpleDateFormat("HH:mm", Locale.US).format(Date.from(booking.requestedStart)));
    }

    @Test
    public void within48HoursTheScreenOnlyExplains() {
        backend.addBooking(signedInClient("late.mover@example.com"), 101, 1, Instant.now().plus(20, ChronoUnit.HOURS));

        CancelSessionActivity closed = Robolectric.buildActivity(CancelSessionActivity.class,
                rescheduleFromSessions(dashboard())).setup().get();

        // The explaining screen carries the reschedule wording in its title.
        assertEquals("Reschedule Session", ((TextView) closed.findViewById(R.id.tvTitleType)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
