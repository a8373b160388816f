/*
 * Cancels a signed-in client's session from the first row's Cancel session item in the dashboard's
 * sessions list. cancelFromSessions picks that item and builds the CancelSessionActivity it
 * starts. A session five days off gets a warning that needs the policy ticked, while one ten hours
 * off gets a screen that only explains and closes. Texts are read from the activity's decor view,
 * so any view in its window is found.
 */
package com.company.myonlinetherapy.client.cancelSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sessions.SessionsFragment;
import com.company.myonlinetherapy.client.therapy.upcomingAdapter.UpcomingSessionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** Cancelling a session from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class CancelSessionTest extends TestBackend {

    /** The cancel screen that the first row's "Cancel session" opens. */
    private static CancelSessionActivity cancelFromSessions(DashBoardActivity dashboard) {
        // Fails unless the first row's menu has that item.
        assertTrue(rowMenu(row(sessionsList(dashboard), 0), "Cancel session"));
        return Robolectric.buildActivity(CancelSessionActivity.class, nextStarted(dashboard)).setup().get();
    }

    @Test
    public void aSessionMoreThan48HoursAheadIsCancelledOnceThePolicyIsTicked() {
        BackendServer.Booking booking = backend.addBooking(signedInClient("cancel@example.com"), 101, 1,
                Instant.now().plus(5, ChronoUnit.DAYS));
        DashBoardActivity dashboard = dashboard();
        CancelSessionActivity cancel = cancelFromSessions(dashboard);
        View screen = cancel.getWindow().getDecorView();
        assertEquals("Warning!", text(screen, R.id.tvTitleType));

        // Pressing cancel before ticking the policy leaves the booking scheduled.
        tap(screen.findViewById(R.id.btnCancelSession));
        assertEquals("scheduled", booking.status);
        tap(screen.findViewById(R.id.imgUnChecked));
        tap(screen.findViewById(R.id.btnCancelSession));

        // The same screen turns into the confirmation once the request is accepted, so the test
        // waits on the title text.
        idleUntil(() -> text(screen, R.id.tvTitleType).equals("Request Sent!"));
        assertEquals("Your cancellation request has been sent to your therapist.", text(screen, R.id.tvTitleDetail));
        assertEquals("Cancellation Request", booking.status);
        RecyclerView list = tab(dashboard, SessionsFragment.class).getView().findViewById(R.id.recyclerView);
        // The sessions tab refreshes without the test doing anything; the test waits until its
        // list uses the upcoming adapter and the first row shows the new status, then checks that
        // join and the row menu are hidden for that row.
        idleUntil(() -> list.getAdapter() instanceof UpcomingSessionAdapter && list.getChildCount() > 0
                && text(list.getChildAt(0), R.id.tvSessionStatus).equals("Cancellation Request"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.linearLayoutJoinSession).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgMore).getVisibility());
    }

    @Test
    public void within48HoursTheScreenOnlyExplains() {
        BackendServer.Booking booking = backend.addBooking(signedInClient("late@example.com"), 101, 1,
                Instant.now().plus(10, ChronoUnit.HOURS));
        CancelSessionActivity cancel = cancelFromSessions(dashboard());
        View screen = cancel.getWindow().getDecorView();

        assertEquals("Cancel Session", text(screen, R.id.tvTitleType));
        assertEquals(cancel.getString(R.string.cancelMessage), text(screen, R.id.tvTitleDetail));
        // Here the button only closes the screen, and the booking stays scheduled.
        tap(screen.findViewById(R.id.btnCancelSession));
        assertTrue(cancel.isFinishing());
        assertEquals("scheduled", booking.status);
    }
}
