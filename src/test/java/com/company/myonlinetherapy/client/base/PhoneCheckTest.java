/*
 * Takes a client whose booking needs a phone number from the payment screen into the phone check,
 * then through the number page and the code page of PhoneBaseActivity. phoneCheck sets up the
 * account and opens the phone screen, page finds a fragment's view by type, and codePage sends a
 * number and waits for the code page. The code texted by the test backend is read back with
 * lastMailTo under the number with a +44 prefix, and only its digits are typed in.
 */
package com.company.myonlinetherapy.client.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.signUp.signFragments.PhoneCodeConfirmationFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.PhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A booking that needs a phone number checks one with a texted code before the review. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCheckTest extends TestBackend {

    /**
     * Returns the view of the first attached fragment of the given type, or null when none is
     * attached, which the tests use to check that a page is gone.
     */
    private static View page(PhoneBaseActivity phone, Class<? extends Fragment> type) {
        for (Fragment fragment : phone.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static PhoneBaseActivity phoneCheck(String email) {
        // phoneRequired, together with insurance and a saved card, makes the payment button read
        // Add phone number instead of booking, which the assertion below checks before tapping it.
        BackendServer.Account client = signedInClient(email);
        client.connections.add(101);
        client.phoneRequired = true;
        client.insurer = "Northwind Health";
        client.preferredMethod = "insurance";
        client.cardBrand = "visa";
        client.cardLast4 = "4242";
        SelectPaymentMethodActivity payment = paymentScreen();
        assertEquals("Add phone number", ((TextView) payment.findViewById(R.id.btnBookSession)).getText().toString());
        tap(payment.findViewById(R.id.btnBookSession));
        return Robolectric.buildActivity(PhoneBaseActivity.class, nextStarted(payment)).setup().get();
    }

    /** Sends the number and returns the code page that opens. */
    private static View codePage(PhoneBaseActivity phone, String phoneNumber) {
        View number = page(phone, PhoneFragment.class);
        ((EditText) number.findViewById(R.id.edtPhone)).setText(phoneNumber);
        tap(number.findViewById(R.id.btnAction));
        // The code page is added only after the number is sent, so the test waits for it instead
        // of looking it up straight away.
        idleUntil(() -> page(phone, PhoneCodeConfirmationFragment.class) != null);
        return page(phone, PhoneCodeConfirmationFragment.class);
    }

    @Test
    public void theTextedCodeSavesTheNumberAndOpensTheReview() {
        PhoneBaseActivity phone = phoneCheck("texted@example.com");
        View code = codePage(phone, "7700900123");

        ((EditText) code.findViewById(R.id.edtCode)).setText("000000x");
        // A code with a non-digit in it is rejected and shows the error text; the next attempt
        // strips every non-digit from the texted message to get the real code.
        tap(code.findViewById(R.id.btnAction));
        idleUntil(() -> code.findViewById(R.id.tvIncorrect).isShown());
        assertEquals("The code is not correct. Please check it and try again.", ((TextView) code.findViewById(R.id.tvIncorrect)).getText().toString());
        ((EditText) code.findViewById(R.id.edtCode)).setText(backend.lastMailTo("+447700900123").text.replaceAll("\\D", ""));
        tap(code.findViewById(R.id.btnAction));

        // The right code starts the review, and the number is saved as typed, with the country
        // code 44 held in its own field.
        Intent review = nextStarted(phone);
        assertEquals(ReviewSessionDetailActivity.class.getName(), review.getComponent().getClassName());
        BackendServer.Account client = backend.account("texted@example.com");
        assertEquals("7700900123", client.phone);
        assertEquals("44", client.countryCode);
    }

    @Test
    public void backBeforeTheCodeIsCheckedLeavesThePhoneScreenUsable() {
        PhoneBaseActivity phone = phoneCheck("back.early@example.com");
        View code = codePage(phone, "7700900124");
        ((EditText) code.findViewById(R.id.edtCode)).setText(backend.lastMailTo("+447700900124").text.replaceAll("\\D", ""));

        // performClick followed at once by popping the back stack removes the code page while its
        // check is still pending; the wait below lets that check finish.
        code.findViewById(R.id.btnAction).performClick();
        phone.getSupportFragmentManager().popBackStackImmediate();
        idleUntil(() -> code.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        assertNull(page(phone, PhoneCodeConfirmationFragment.class));
        assertNull(shadowOf(phone).getNextStartedActivity());
        // The window must not be left with FLAG_NOT_TOUCHABLE set: the bitwise AND is 0 only when
        // the flag is clear.
        assertEquals(0, phone.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void anEmptyNumberSendsNoCode() {
        PhoneBaseActivity phone = phoneCheck("no.number@example.com");

        // Tapping the action with the number box left empty must neither open the code page nor
        // store a code on the account.
        tap(page(phone, PhoneFragment.class).findViewById(R.id.btnAction));

        assertNull(page(phone, PhoneCodeConfirmationFragment.class));
        assertNull(backend.account("no.number@example.com").phoneCheckCode);
    }
}
