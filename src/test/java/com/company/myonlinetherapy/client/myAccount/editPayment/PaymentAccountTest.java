/*
 * Robolectric tests of the payment part of the account: adding a card, deleting it, choosing
 * insurance as the preferred way to pay, and paging the billing history. Each test signs in a
 * client, then reads or sets fields of that client's BackendServer.Account directly, both to
 * arrange the state and to check what the app sent. Screens that the dashboard or a form starts
 * are not run on their own. The test takes the started intent from nextStarted and builds that
 * activity itself. Results that arrive later are awaited with idleUntil.
 */
package com.company.myonlinetherapy.client.myAccount.editPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.cardPayment.AddCardActivity;
import com.company.myonlinetherapy.client.cardPayment.EditCardActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.stripe.android.view.PaymentAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The card, the preferred way to pay and the billing history of the account. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAccountTest extends TestBackend {

    /** The card form with everything but the card filled in. */
    private static AddCardActivity cardForm(DashBoardActivity dashboard) {
        // The add-card row on the payment tab starts the form. It is built from the dashboard's
        // own intent, so it gets whatever extras the app passed.
        tap(paymentAndInsurance(dashboard).findViewById(R.id.lyAddCard));
        AddCardActivity form = Robolectric.buildActivity(AddCardActivity.class, nextStarted(dashboard)).setup().get();
        type(form, R.id.edtAddress, "1 High Street");
        type(form, R.id.edtTown, "Leeds");
        tap(form.findViewById(R.id.tvCountry));
        // tapPopupItem reports whether it found the item, so a country list without "United
        // Kingdom" fails here. That country later reaches the account as "GB".
        assertTrue(tapPopupItem("United Kingdom"));
        return form;
    }

    /**
     * Fills the card widget through its first three child EditTexts in order: number, expiry
     * "12/30" and CVC "123". It relies on that child order inside cardInput, and only the number
     * varies between tests.
     */
    private static void typeCard(AddCardActivity form, String number) {
        ViewGroup card = form.findViewById(R.id.cardInput);
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText("12/30");
        ((EditText) card.getChildAt(2)).setText("123");
    }

    @Test
    public void anAddedCardIsHeldAndShown() {
        BackendServer.Account client = signedInClient("add.card@example.com");
        DashBoardActivity dashboard = dashboard();
        AddCardActivity form = cardForm(dashboard);
        // The first name is left out of cardForm, so each test decides whether to fill it.
        type(form, R.id.edtFirstName, "Jo Client");
        typeCard(form, "4242424242424242");

        tap(form.findViewById(R.id.btnAddCard));
        // This one-slot array lets the lambda keep the intent it found, because a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] setup = new ShadowActivity.IntentForResult[1];
        // Every start is listed among the starts for a result too: wait for the card setup's.
        idleUntil(() -> (setup[0] = shadowOf(form).getNextStartedActivityForResult()) != null
                && setup[0].intent.getComponent().getClassName().equals(PaymentAuthActivity.class.getName()));
        // The card setup screen is run by hand, and its result code and intent are handed back to
        // the form as the system would. Without receiveResult the form never learns that the setup
        // ended.
        Activity auth = Robolectric.buildActivity(PaymentAuthActivity.class, setup[0].intent).setup().get();
        shadowOf(form).receiveResult(setup[0].intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());

        // The payment view is whatever overTabs finds above the dashboard's tabs. Its card row
        // showing means the dashboard has reloaded the new card.
        View payment = overTabs(dashboard);
        idleUntil(() -> payment.findViewById(R.id.lyCard).isShown());
        // The tab shows only the last four digits. The account holds the brand derived from the
        // number and the code of the chosen country.
        assertEquals("4242", text(payment, R.id.tvCardNum));
        assertEquals("visa", client.cardBrand);
        assertEquals("GB", client.cardCountry);
    }

    @Test
    public void anIncompleteFormSendsNothing() {
        BackendServer.Account client = signedInClient("half.card@example.com");
        AddCardActivity form = cardForm(dashboard());
        typeCard(form, "4242424242424242");

        tap(form.findViewById(R.id.btnAddCard));
        // Without a first name nothing is sent, and the field is flagged by a GradientDrawable
        // background. Only the background's type is checked, not its colour.
        assertTrue(form.findViewById(R.id.edtFirstName).getBackground() instanceof GradientDrawable);
        type(form, R.id.edtFirstName, "Jo Client");
        // On the second attempt the name is filled but the number is only four digits, so the card
        // itself is incomplete.
        typeCard(form, "4242");
        tap(form.findViewById(R.id.btnAddCard));

        // Once the progress bar is gone, any request has finished. An empty setupSecrets and no
        // card brand show that neither attempt reached the backend.
        idleUntil(() -> form.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(client.setupSecrets.isEmpty());
        assertNull(client.cardBrand);
    }

    @Test
    public void theCardIsShownAndDeleted() {
        BackendServer.Account client = signedInClient("delete.card@example.com");
        // The card is written onto the account before the dashboard opens, so the payment tab
        // loads it as an existing card.
        client.cardBrand = "visa";
        client.cardLast4 = "4242";
        client.cardName = "Jo Client";
        client.cardCountry = "GB";
        DashBoardActivity dashboard = dashboard();
        View payment = paymentAndInsurance(dashboard);
        idleUntil(() -> payment.findViewById(R.id.lyCard).isShown());

        tap(payment.findViewById(R.id.lyCard));
        EditCardActivity card = Robolectric.buildActivity(EditCardActivity.class, nextStarted(dashboard)).setup().get();
        // The edit screen shows "..." before the last four digits and turns the code "GB" into the
        // country's name.
        assertEquals("...4242", text(card.getWindow().getDecorView(), R.id.tvCardNum));
        assertEquals("United Kingdom", text(card.getWindow().getDecorView(), R.id.tvCountry));
        // The first delete is answered with the negative button, which must leave the card in
        // place. The second is answered with the positive button, which removes it.
        tap(card.findViewById(R.id.btnDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("visa", client.cardBrand);
        tap(card.findViewById(R.id.btnDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // With the card gone, the payment tab shows the add-card row again.
        idleUntil(() -> payment.findViewById(R.id.lyAddCard).isShown());
        assertNull(client.cardBrand);
    }

    @Test
    public void insuranceBecomesThePreferredWayToPay() {
        BackendServer.Account client = signedInClient("prefers@example.com");
        client.insurer = "Northwind Health";
        client.membershipNumber = "NW-9";
        DashBoardActivity dashboard = dashboard();
        View payment = paymentAndInsurance(dashboard);
        // With no preference stored, the type reads "Card" even though insurance details exist.
        assertEquals("Card", text(payment, R.id.tvPreferredType));

        tap(payment.findViewById(R.id.framePreferredMethod));
        assertTrue(tapPopupItem("Insurance"));

        // The backend stores the lowercase "insurance", while the screen shows "Insurance".
        idleUntil(() -> client.preferredMethod.equals("insurance"));
        assertEquals("Insurance", text(payment, R.id.tvPreferredType));
    }

    @Test
    public void theBillingHistoryComesInPagesOfTen() {
        BackendServer.Account client = signedInClient("billing@example.com");
        // Days 3 to 14 give twelve future bookings with therapist 101.
        for (int day = 3; day < 15; day++) {
            backend.addBooking(client, 101, 1, Instant.now().plus(day, ChronoUnit.DAYS));
        }
        DashBoardActivity dashboard = dashboard();
        View payment = paymentAndInsurance(dashboard);
        // The preview list on the payment tab holds three rows although twelve bookings exist.
        assertEquals(3, ((RecyclerView) payment.findViewById(R.id.rv)).getChildCount());

        tap(payment.findViewById(R.id.tvViewAll));
        View history = overTabs(dashboard);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        // The first page holds at least ten items before any scrolling.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 10);
        // Scrolling far past the end asks for the next page.
        rows.scrollBy(0, 100000);

        // Twelve is ten from the first page plus the remaining two, so the second page is the
        // last.
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("Video session with Maya Hart", text(rows.getChildAt(0), R.id.tvDescription));
    }
}
