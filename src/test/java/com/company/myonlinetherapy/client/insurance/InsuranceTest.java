/*
 * Drives the dashboard's insurance screens in Robolectric against the test backend, and checks
 * both the screens and the backend account's fields. filledForm opens the add-insurance form from
 * Payment & Insurance and fills every field but the postcode, so each test decides whether the
 * form can be sent. insuranceScreen opens the tabbed Insurance screen, and page finds one of its
 * tabs by fragment class among that screen's child fragments. The tests add and then delete an
 * insurer, show that a form without a postcode leaves the account uninsured, and add an
 * authorization code after a duplicate is refused.
 */
package com.company.myonlinetherapy.client.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.myAccount.editInsurance.AuthorizationCodeFragment;
import com.company.myonlinetherapy.client.myAccount.editInsurance.InsuranceFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account's insurer, its authorization codes and their history. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest extends TestBackend {

    /** The "Insurance" screen over the dashboard (from Payment & Insurance's insurer row). */
    private static Fragment insuranceScreen(DashBoardActivity dashboard) {
        // The screen is read from the dashboard's frameLayout container after the tap, so it is
        // whatever fragment that tap placed there.
        tap(paymentAndInsurance(dashboard).findViewById(R.id.lyInsurance));
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * Returns the view of the first child fragment of the given type, or null when none matches; a
     * null makes the caller's next findViewById throw.
     */
    private static View page(Fragment screen, Class<? extends Fragment> type) {
        // Only the screen's own child fragment manager is searched, so the wanted page must
        // already be attached when this runs.
        for (Fragment fragment : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The add-insurance form, filled in for Northwind Health but for the postcode. */
    private static InsuranceProviderDetailActivity filledForm(DashBoardActivity dashboard) {
        tap(paymentAndInsurance(dashboard).findViewById(R.id.lyAddInsurance));
        // The tap only records a started intent; the form activity exists once Robolectric builds
        // it from that intent and runs it through setup.
        InsuranceProviderDetailActivity form = Robolectric.buildActivity(InsuranceProviderDetailActivity.class, nextStarted(dashboard)).setup().get();
        // The insurer list may not have loaded yet, so the row is tapped again on each pass until
        // the popup offers the insurer and tapping it succeeds.
        idleUntil(() -> {
            tap(form.findViewById(R.id.lyInsurance));
            return tapPopupItem("Northwind Health");
        });
        type(form, R.id.edtMemberNum, "NW-5521");
        tap(form.findViewById(R.id.edtDob));
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March; the first test expects
        // 1988-03-09 on the account.
        birth.updateDate(1988, 2, 9);
        tap(birth.getButton(DialogInterface.BUTTON_POSITIVE));
        type(form, R.id.edtAddress, "1 High Street");
        type(form, R.id.edtCity, "Leeds");
        // Each popup pick is asserted so that a missing item fails the fill here, not later at a
        // backend check.
        tap(form.findViewById(R.id.lyGender));
        assertTrue(tapPopupItem("Female"));
        tap(form.findViewById(R.id.lyCountry));
        assertTrue(tapPopupItem("United Kingdom"));
        return form;
    }

    @Test
    public void anInsurerIsAddedThenDeleted() {
        BackendServer.Account client = signedInClient("insure.me@example.com");
        DashBoardActivity dashboard = dashboard();
        InsuranceProviderDetailActivity form = filledForm(dashboard);
        type(form, R.id.edtPostcode, "LS1 1AA");
        // With the postcode typed the form is complete, so this tap is expected to send it.
        tap(form.findViewById(R.id.btnAddInsurance));

        // The form returns to the Payment & Insurance screen, which now shows an insurer card in
        // place of the add row.
        View payment = overTabs(dashboard);
        idleUntil(() -> payment.findViewById(R.id.lyInsurance).isShown());
        assertEquals("Northwind Health", text(payment, R.id.tvCardTitleInsurance));
        // The birth date reaches the backend as year-month-day and the country as its two-letter
        // code, so United Kingdom becomes GB.
        assertEquals("1988-03-09", client.birthDate);
        assertEquals("GB", client.country);

        // The Insurance screen's InsuranceFragment page has an insurer row that opens the same
        // detail activity, this time showing the saved insurer.
        View insured = page(insuranceScreen(dashboard), InsuranceFragment.class);
        tap(insured.findViewById(R.id.lyInsurance));
        InsuranceProviderDetailActivity view = Robolectric.buildActivity(InsuranceProviderDetailActivity.class, nextStarted(dashboard)).setup().get();
        // For a saved insurer the add button carries the delete label, so the same id now starts
        // deletion.
        assertEquals("Delete Insurance", text(view.getWindow().getDecorView(), R.id.btnAddInsurance));
        tap(view.findViewById(R.id.btnAddInsurance));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Both conditions are awaited together: the backend account has lost its insurer and the
        // detail activity is finishing.
        idleUntil(() -> client.insurer == null && view.isFinishing());
        // The page view taken before deletion switches back to its add row, so the same view
        // updates in place.
        idleUntil(() -> insured.findViewById(R.id.lyAddInsurance).isShown());
    }

    @Test
    public void withoutAPostcodeNothingIsSent() {
        BackendServer.Account client = signedInClient("no.postcode@example.com");
        InsuranceProviderDetailActivity form = filledForm(dashboard());

        // With the postcode empty the tap must not reach the backend, so the account's insurer
        // stays null.
        tap(form.findViewById(R.id.btnAddInsurance));

        assertNull(client.insurer);
    }

    @Test
    public void authorizationCodesAreListedWithTheirHistory() {
        BackendServer.Account client = signedInClient("auth.codes@example.com");
        // The insurer and one used code are set on the account before the dashboard starts, so the
        // screen loads them when first shown.
        client.insurer = "Northwind Health";
        client.membershipNumber = "NW-77";
        BackendServer.AuthCode used = new BackendServer.AuthCode();
        used.code = "AUTH-1000";
        // Four sessions authorized and four claimed: a code that is fully used.
        used.authorized = 4;
        used.claimed = 4;
        client.authCodes.add(used);
        DashBoardActivity dashboard = dashboard();
        Fragment screen = insuranceScreen(dashboard);
        ((TabLayout) screen.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        View codes = page(screen, AuthorizationCodeFragment.class);

        ((EditText) codes.findViewById(R.id.edtAuthCode)).setText("AUTH-1000");
        ((EditText) codes.findViewById(R.id.edtAuthCodeNumber)).setText("6");
        // Adding the code the account already holds must show a dialog instead of being accepted.
        tap(codes.findViewById(R.id.btnAddCode));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("This authorization code is already added.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) codes.findViewById(R.id.edtAuthCode)).setText("AUTH-4471");
        ((EditText) codes.findViewById(R.id.edtAuthCodeNumber)).setText("6");
        // A new code for six sessions is then accepted.
        tap(codes.findViewById(R.id.btnAddCode));

        RecyclerView list = codes.findViewById(R.id.recyclerView);
        // Two rows are expected, the preloaded code and the new one; the new one is second and
        // shows none of its six sessions used.
        idleUntil(() -> list.isShown() && list.getChildCount() == 2);
        assertEquals("You have used 0 of 6 sessions", text(list.getChildAt(1), R.id.tvDetails));
        // On the backend the new code is appended after the preloaded one, at index 1.
        assertEquals("AUTH-4471", client.authCodes.get(1).code);
        tap(codes.findViewById(R.id.tvViewHistory));
        // View history replaces the screen above the tabs; its list puts the newer code in the
        // first row.
        View history = overTabs(dashboard);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() == 2 && rows.findViewById(R.id.tvAuthCode) != null);
        assertEquals("AUTH-4471", text(rows.getChildAt(0), R.id.tvAuthCode));
    }
}
