/*
 * Books a session paid by insurance from the review screen, then hands it to the calendar through
 * an insert intent. review sets up an insured client with a saved card and opens the review from
 * the payment screen, and chosenStart works out the start of the picked time from the intent's
 * slots and position. Calendar is a content provider registered under the calendar authority so
 * the confirm screen can query it. One test books the time; the other lets another account take it
 * first.
 */
package com.company.myonlinetherapy.client.bookSession.reviewSessionDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.TextView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.model.slots.SessionSlots;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;

/** Reviewing and booking a session paid by insurance, then adding it to the calendar. */
@RunWith(RobolectricTestRunner.class)
public class ReviewBookingTest extends TestBackend {

    /** The phone's calendar, holding no events yet. */
    public static class Calendar extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI or selection, gets one row with a max_id column
            // holding 0; the other operations do nothing and report no rows changed.
            MatrixCursor cursor = new MatrixCursor(new String[]{"max_id"});
            cursor.addRow(new Object[]{0L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The review of an insured client's booking of the second free time with Maya. */
    private static ReviewSessionDetailActivity review(String email) {
        BackendServer.Account client = signedInClient(email);
        client.connections.add(101);
        client.insurer = "Northwind Health";
        client.preferredMethod = "insurance";
        client.cardBrand = "visa";
        client.cardLast4 = "4242";
        SelectPaymentMethodActivity payment = paymentScreen();
        tap(payment.findViewById(R.id.btnBookSession));
        // Tapping the payment button starts the review, and that intent is the one chosenStart
        // later reads the slots and position from.
        return Robolectric.buildActivity(ReviewSessionDetailActivity.class, nextStarted(payment)).setup().get();
    }

    private static Instant chosenStart(ReviewSessionDetailActivity review) {
        SessionSlots slots = (SessionSlots) review.getIntent().getSerializableExtra("sessionSlots");
        // The slot id counts minutes since the epoch: a slot id of 1000 gives 60000 seconds. 60L
        // keeps the multiplication in long arithmetic, and a missing position falls back to 0.
        return Instant.ofEpochSecond(60L * slots.getSlots().get(review.getIntent().getIntExtra("position", 0)).getSlotId());
    }

    @Test
    public void anInsuredBookingIsConfirmedAndGoesInTheCalendar() {
        ReviewSessionDetailActivity review = review("booker@example.com");
        Instant start = chosenStart(review);

        tap(review.findViewById(R.id.btnBookSession));
        BookingConfrimActivity confirmed = Robolectric.buildActivity(BookingConfrimActivity.class, nextStarted(review)).setup().get();

        // The new booking is the account's first, and its start must equal the chosen slot's.
        BackendServer.Booking booking = backend.booking(backend.bookings(backend.account("booker@example.com")).get(0));
        assertEquals(start, booking.start);
        assertEquals("insurance", booking.paymentType);
        // The provider is registered and READ_CALENDAR granted before the tap, so the
        // add-to-calendar step can read the calendar.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        tap(confirmed.findViewById(R.id.btnAddCalender));
        Intent insert = nextStarted(confirmed);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The insert intent carries the start in milliseconds, the same instant as the booking.
        assertEquals(start.toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void aTimeTakenMeanwhileIsRefused() {
        ReviewSessionDetailActivity review = review("too.late@example.com");
        // Another account books therapist 101 at the same start before this client taps Book, so
        // the backend refuses the second booking.
        backend.addBooking(backend.addAccount("quicker@example.com", "Secret123", "Qu", "Icker"), 101, 1, chosenStart(review));

        tap(review.findViewById(R.id.btnBookSession));

        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("This time has just been taken. Please choose another.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The button reads Book Session again and the client has no bookings, so the refusal left
        // nothing half done.
        assertEquals("Book Session", ((TextView) review.findViewById(R.id.btnBookSession)).getText().toString());
        assertTrue(backend.bookings(backend.account("too.late@example.com")).isEmpty());
    }
}
