/*
 * Walks a client with one connected therapist through the booking screen, where a session type and
 * a length are chosen, to the screen of free times and on to payment. touch sends a down and an up
 * event to the centre of one segment, so the group's own touch handling makes the choice.
 * slotsScreen, bookingScreen and chooseSecondTime come from the shared test base.
 */
package com.company.myonlinetherapy.client.bookSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the session type and length, then a free time, for a connected therapist. */
@RunWith(RobolectricTestRunner.class)
public class BookSessionTest extends TestBackend {

    /** Touches the segment of the group, as a finger would. */
    private static void touch(ViewGroup group, int index) {
        // The centre is taken in the group's coordinates: a segment with left 120 and width 80 is
        // touched at x = 160, and y is found the same way.
        View segment = group.getChildAt(index);
        float x = segment.getLeft() + segment.getWidth() / 2f;
        float y = segment.getTop() + segment.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        group.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down at the same point, so the pair reads as one
        // short tap.
        group.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theShorterVideoSessionOpensItsTimes() {
        signedInClient("thirty@example.com").connections.add(101);
        BookSessionActivity book = bookingScreen();
        tap(book.findViewById(R.id.segVideo));

        // The first child of frameLayoutBtn holds the length segments, and index 1 picks the
        // second one.
        touch((ViewGroup) ((ViewGroup) book.findViewById(R.id.frameLayoutBtn)).getChildAt(0), 1);
        BookSessionSlotsActivity slots = slotsScreen(book);

        // The session handed to the times screen is id 3 for therapist 101.
        BookingSessionResponse chosen = (BookingSessionResponse) slots.getIntent().getSerializableExtra(slots.getString(R.string.bookSession));
        assertEquals(3, chosen.getId().intValue());
        assertEquals(101, chosen.getConnectedTherapist().getId().intValue());
    }

    @Test
    public void aTypeTheTherapistDoesNotOfferCannotBeBooked() {
        signedInClient("no.chat@example.com").connections.add(102);
        BookSessionActivity book = bookingScreen();

        // Therapist 102 offers no chat, so choosing chat shows the notice and hides the book
        // button.
        tap(book.findViewById(R.id.segChat));

        assertEquals("Your psychologist does not offer this service.*", ((TextView) book.findViewById(R.id.tvAvailable)).getText().toString());
        assertFalse(book.findViewById(R.id.btnBook).isShown());
    }

    @Test
    public void aChosenTimeGoesOnToPayment() {
        signedInClient("slot.picker@example.com").connections.add(101);
        BookSessionSlotsActivity slots = slotsScreen(bookingScreen());

        // Next with no time chosen starts nothing; after choosing the second time it opens payment
        // with position 1.
        tap(slots.findViewById(R.id.btnNext));
        assertNull(shadowOf(slots).getNextStartedActivity());
        chooseSecondTime(slots);
        tap(slots.findViewById(R.id.btnNext));

        Intent payment = nextStarted(slots);
        assertEquals(SelectPaymentMethodActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(1, payment.getIntExtra("position", -1));
    }

    @Test
    public void aDayWithoutFreeTimesSaysSo() {
        signedInClient("weekend@example.com").connections.add(101);
        BookSessionSlotsActivity slots = slotsScreen(bookingScreen());

        // Steps forward one day at a time, at most seven, until a day shows the empty message; the
        // assertions below fail if no such day came up.
        for (int day = 0; day < 7 && !slots.findViewById(R.id.tvEmpty).isShown(); day++) {
            tap(slots.findViewById(R.id.imgForward));
            // The screen takes touches again once the day's times have come.
            idleUntil(() -> (slots.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        }

        assertEquals(View.VISIBLE, slots.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, slots.findViewById(R.id.chipCloud).getVisibility());
    }
}
