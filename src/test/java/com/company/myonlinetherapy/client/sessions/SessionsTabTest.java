/*
 * Tests the dashboard's Sessions tab against bookings seeded on the backend. It covers paging as
 * the list scrolls, the empty-state text with and without filters, the filter screen's pickers and
 * the row menu's share action. Bookings fall whole days from now, rounded down to the hour, so
 * which sessions are past or future does not depend on when the test runs. The pick helper
 * compares the latest dialog before and after each tap to know when a picker has opened.
 */
package com.company.myonlinetherapy.client.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The Sessions tab's pages, its filters, and sharing a session's link. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTabTest extends TestBackend {

    /**
     * Truncation drops minutes and seconds, so 10:47 three days on becomes 10:00 that day;
     * negative days give past sessions.
     */
    private static Instant inDays(int days) {
        return Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS);
    }

    private static TextView emptyText(DashBoardActivity dashboard) {
        return tab(dashboard, SessionsFragment.class).getView().findViewById(R.id.tvEmpty);
    }

    /** Opens a filter picker and taps the choice, once the screen has what the picker needs. */
    private static void pick(Activity filters, int picker, String choice) {
        // The click is repeated inside the wait, idling the main looper each time, because the
        // picker may not open until the filter screen has what it needs. The loop ends once a new
        // dialog is the latest, and the choice must then be tapped successfully.
        Dialog before = ShadowDialog.getLatestDialog();
        idleUntil(() -> {
            filters.findViewById(picker).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != before;
        });
        assertTrue(tapPopupItem(choice));
    }

    @Test
    public void sessionsComeInPagesOfTen() {
        BackendServer.Account client = signedInClient("busy@example.com");
        // Twelve bookings, on days 3 to 14.
        for (int day = 3; day < 15; day++) {
            backend.addBooking(client, 101, 1, inDays(day));
        }
        DashBoardActivity dashboard = dashboard();
        RecyclerView list = sessionsList(dashboard);
        // Only the first page of ten loads at first.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end asks for the next page, which brings the count to twelve.
        list.scrollBy(0, 100000);

        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll past the end loads nothing more, since all twelve are shown.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutSessionsTheTabSaysSo() {
        signedInClient("idle@example.com");
        DashBoardActivity dashboard = dashboard();
        // Tab 1 holds the sessions list, whose empty text is checked below.
        selectTab(dashboard, 1);

        idleUntil(() -> emptyText(dashboard).getVisibility() == View.VISIBLE);
        assertEquals("Sessions not available", emptyText(dashboard).getText().toString());
    }

    @Test
    public void filtersNarrowTheListOrSayNothingMatches() {
        BackendServer.Account client = signedInClient("filters@example.com");
        // Three past bookings and one future one; the filters below narrow them to a single row.
        backend.addBooking(client, 101, 2, inDays(-3));
        backend.addBooking(client, 101, 1, inDays(-5));
        backend.addBooking(client, 102, 2, inDays(-4));
        backend.addBooking(client, 101, 2, inDays(4));
        DashBoardActivity dashboard = dashboard();
        RecyclerView list = sessionsList(dashboard);

        tab(dashboard, SessionsFragment.class).getView().findViewById(R.id.imgFilter).performClick();
        Activity filters = Robolectric.buildActivity(FilterSessionsActivity.class, nextStarted(dashboard)).setup().get();
        // The three picks are made on one filter screen and applied together.
        pick(filters, R.id.frameTime, "All Past");
        pick(filters, R.id.frameLayoutSession, "Live chat session");
        pick(filters, R.id.frameLayoutPsychologist, "Maya Hart");
        filters.findViewById(R.id.btnApplyFilter).performClick();

        // Both the adapter count and the laid-out rows must reach one before the row's views are
        // read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Dr Maya Hart", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Live chat session", ((TextView) list.getChildAt(0).findViewById(R.id.tvSession)).getText().toString());

        // The filter screen is opened again and only the time is changed. No booking falls today,
        // so the empty text shows the filter message rather than the plain one.
        tab(dashboard, SessionsFragment.class).getView().findViewById(R.id.imgFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity again = Robolectric.buildActivity(FilterSessionsActivity.class, nextStarted(dashboard)).setup().get();
        pick(again, R.id.frameTime, "Today");
        again.findViewById(R.id.btnApplyFilter).performClick();

        idleUntil(() -> emptyText(dashboard).getVisibility() == View.VISIBLE);
        assertEquals("No session found for current filters", emptyText(dashboard).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVideoSessionsLinkIsSharedButAChatsIsNot() {
        BackendServer.Account client = signedInClient("sharer@example.com");
        BackendServer.Booking video = backend.addBooking(client, 101, 1, inDays(3));
        backend.addBooking(client, 101, 2, inDays(4));
        DashBoardActivity dashboard = dashboard();
        RecyclerView list = sessionsList(dashboard);

        // The second row's menu has no share item, while the first row's has one; rowMenu reports
        // whether the item was there.
        assertFalse(rowMenu(row(list, 1), "Share session"));
        assertTrue(rowMenu(row(list, 0), "Share session"));

        // Sharing wraps a send intent in a chooser, and the text is the meeting address followed
        // by the booking's call code.
        Intent chooser = nextStarted(dashboard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://meet.videocall.example/" + video.callCode, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
