/*
 * Tests of the screen that chooses how a booking is paid, for a client connected to therapist 101.
 * Account fields set before paymentScreen opens decide what is offered: an insurer with a card, a
 * therapy voucher, a promo code, or a package bought by card. Screens started from the payment
 * screen are built by hand from nextStarted's intent. Dialog texts are read through dialogMessage.
 * The voucher test resets the app partway through, to show that one code serves only one account.
 */
package com.company.myonlinetherapy.client.paymentMethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.paymentMethod.BuyPackages.BuyPackagesActivity;
import com.company.myonlinetherapy.client.paymentMethod.discountCode.DiscountCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying for a booking: insurance, a therapy voucher, a promo code, a package. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentMethodTest extends TestBackend {

    private static BackendServer.Account client(String email) {
        BackendServer.Account client = signedInClient(email);
        // Every client here is connected to therapist 101 before the screen opens.
        client.connections.add(101);
        return client;
    }

    /** The message of the dialog that shows last, once one shows. */
    private static String dialogMessage() {
        // The latest dialog may be null or one already closed, so this waits for one that is
        // showing. The text comes from android.R.id.message, the standard AlertDialog message
        // view.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void insuranceGoesOnToAReviewNamingTheInsurer() {
        BackendServer.Account client = client("insured@example.com");
        client.insurer = "Northwind Health";
        client.membershipNumber = "NW-123";
        client.cardBrand = "visa";
        client.cardLast4 = "4242";
        SelectPaymentMethodActivity payment = paymentScreen();
        assertEquals("Northwind Health", text(payment, R.id.tvInsuranceTitle));

        // The insurance icon is tapped in its unselected state first, which chooses insurance.
        tap(payment.findViewById(R.id.imgUnSelectInc));
        // Tapping the chosen insurance again keeps it chosen.
        tap(payment.findViewById(R.id.imgSelectInc));
        tap(payment.findViewById(R.id.btnBookSession));

        // The review screen names the insurer as the way to pay.
        Activity review = Robolectric.buildActivity(ReviewSessionDetailActivity.class, nextStarted(payment)).setup().get();
        assertEquals("Northwind Health", text(review, R.id.tvPaymentType));
    }

    @Test
    public void insuranceWithoutACardAsksForOne() {
        // An insurer is set but no card fields, so booking with insurance stops at a dialog.
        client("no.card@example.com").insurer = "Northwind Health";
        SelectPaymentMethodActivity payment = paymentScreen();

        tap(payment.findViewById(R.id.btnBookSession));

        assertEquals("Please add a card to continue booking with your insurance.", dialogMessage());
    }

    @Test
    public void aTherapyVoucherMakesThePlanAndIsUsedOnce() throws Exception {
        BackendServer.Account client = client("voucher@example.com");
        SelectPaymentMethodActivity payment = paymentScreen();

        tap(payment.findViewById(R.id.lyAddDiscount));
        Dialog voucher = ShadowDialog.getLatestDialog();
        ((EditText) voucher.findViewById(R.id.edtVoucherCode)).setText("WELL-2027");
        // The voucher is entered in a dialog on the payment screen. When it is accepted, the
        // screen finishes and the code is saved on the account.
        tap(voucher.findViewById(R.id.btnActiveVoucher));

        assertEquals("Your insurance details have been accepted. You can now book your sessions.", dialogMessage());
        assertTrue(payment.isFinishing());
        assertEquals("WELL-2027", client.voucherCode);

        // After the reset, a second client on the same backend tries the same code. It gets the
        // voucherErrorMessage string, and no code is saved for it.
        resetAppState();
        client("second.voucher@example.com");
        SelectPaymentMethodActivity again = paymentScreen();
        tap(again.findViewById(R.id.lyAddDiscount));
        Dialog used = ShadowDialog.getLatestDialog();
        ((EditText) used.findViewById(R.id.edtVoucherCode)).setText("WELL-2027");
        tap(used.findViewById(R.id.btnActiveVoucher));
        assertEquals(again.getString(R.string.voucherErrorMessage), dialogMessage());
        assertNull(backend.account("second.voucher@example.com").voucherCode);
    }

    @Test
    public void aPromoCodeShowsWithItsSessionsOrIsRefused() {
        client("promo@example.com");
        SelectPaymentMethodActivity payment = paymentScreen();
        tap(payment.findViewById(R.id.lyAddPromo));
        DiscountCodeActivity promo = Robolectric.buildActivity(DiscountCodeActivity.class, nextStarted(payment)).setup().get();

        ((EditText) promo.findViewById(R.id.edtDiscountCode)).setText("NOPE10");
        // An unknown code keeps the promo screen open with a message in tvIncorrect. The wait on
        // non-empty text covers the request.
        tap(promo.findViewById(R.id.btnApply));
        idleUntil(() -> !text(promo, R.id.tvIncorrect).isEmpty());
        assertEquals("This promo code is not valid.", text(promo, R.id.tvIncorrect));
        ((EditText) promo.findViewById(R.id.edtDiscountCode)).setText("WELCOME20");
        tap(promo.findViewById(R.id.btnApply));

        // A valid code closes back to the payment screen, which shows the promo row with the code
        // and a session count of 3.
        idleUntil(() -> payment.findViewById(R.id.lyPromo).isShown());
        assertEquals("WELCOME20", text(payment, R.id.tvPromoTitle));
        assertEquals("3", text(payment, R.id.tvPromoNum));
    }

    @Test
    public void buyingAPackageIsACardChargeThatIsRefused() {
        BackendServer.Account client = client("package@example.com");
        client.cardBrand = "visa";
        client.cardLast4 = "4242";
        SelectPaymentMethodActivity payment = paymentScreen();
        tap(payment.findViewById(R.id.lyAddPackage));
        Intent opener = nextStarted(payment);
        BuyPackagesActivity buy = Robolectric.buildActivity(BuyPackagesActivity.class, opener).setup().get();
        RecyclerView packages = buy.findViewById(R.id.rvPackages);
        // Two packages are offered, and the second is chosen.
        idleUntil(() -> packages.getChildCount() == 2);

        tap(packages.getChildAt(1));
        tap(buy.findViewById(R.id.btnBuy));

        // The card charge is refused with a dialog, and no package is added to the account.
        assertEquals("Card payments can't be taken at the moment. Nothing was charged.", dialogMessage());
        assertTrue(client.packages.isEmpty());
    }
}
