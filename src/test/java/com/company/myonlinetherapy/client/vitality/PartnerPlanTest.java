package com.company.myonlinetherapy.client.vitality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.myAccount.editInsurance.InsuranceFragment;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.VitalityDetailActivity;
import com.company.myonlinetherapy.client.vitality.vitalitySuccess.VitalitySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A partner's membership checked when booking, and the plan's insurance details. */
@RunWith(RobolectricTestRunner.class)
public class PartnerPlanTest extends TestBackend {

    /** The membership screen that a partner sign-up reaches after choosing a time. */
    private static AddVitalityActivity membership(String email) {
        BackendServer.Account client = signedInClient(email);
        client.connections.add(101);
        client.insuranceDetailsRequired = true;
        BookSessionSlotsActivity slots = slotsScreen(bookingScreen());
        tap(((ViewGroup) slots.findViewById(R.id.chipCloud)).getChildAt(0));
        tap(slots.findViewById(R.id.btnNext));
        return Robolectric.buildActivity(AddVitalityActivity.class, nextStarted(slots)).setup().get();
    }

    private static void bornOn(Activity screen, int view, int year, int month, int day) {
        tap(screen.findViewById(view));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aMembershipIsCheckedAndItsEntitlementsListed() {
        AddVitalityActivity screen = membership("partner@example.com");
        ((EditText) screen.findViewById(R.id.edtMembershipNumber)).setText("WP-1001");
        bornOn(screen, R.id.tvMembershipDob, 1990, 4, 17);

        tap(screen.findViewById(R.id.btnSubmit));

        Intent success = nextStarted(screen);
        assertEquals(VitalitySuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity plan = Robolectric.buildActivity(VitalitySuccessActivity.class, success).setup().get();
        assertEquals("Your Wellbeing Partner plan covers", ((TextView) plan.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(2, ((RecyclerView) plan.findViewById(R.id.rvEntitlements)).getChildCount());
        assertTrue(backend.account("partner@example.com").planActive);
    }

    @Test
    public void aMissingDateSendsNothingAndAnUnknownMemberIsAskedToCallUs() {
        AddVitalityActivity screen = membership("stranger@example.com");
        ((EditText) screen.findViewById(R.id.edtMembershipNumber)).setText("WP-9999");
        tap(screen.findViewById(R.id.btnSubmit));
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        bornOn(screen, R.id.tvMembershipDob, 1990, 4, 17);
        tap(screen.findViewById(R.id.btnSubmit));

        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        assertEquals("Please contact Northwind Health", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        assertFalse(backend.account("stranger@example.com").planActive);
    }

    @Test
    public void thePlansInsuranceDetailsAreSavedFromTheAccount() {
        BackendServer.Account client = signedInClient("plan.details@example.com");
        client.insurer = "Wellbeing Partner";
        client.insurerId = 3;
        client.membershipNumber = "WP-1001";
        client.planActive = true;
        client.insuranceDetailsRequired = true;
        DashBoardActivity dashboard = dashboard();
        tap(paymentAndInsurance(dashboard).findViewById(R.id.lyInsurance));
        Fragment screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View insured = null;
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page instanceof InsuranceFragment) {
                insured = page.getView();
            }
        }
        tap(insured.findViewById(R.id.lyInsurance));
        VitalityDetailActivity details = Robolectric.buildActivity(VitalityDetailActivity.class, nextStarted(dashboard)).setup().get();
        tap(details.findViewById(R.id.lyGender));
        assertTrue(tapPopupItem("Female"));
        ((EditText) details.findViewById(R.id.edtHomeAddress)).setText("2 Park Road");
        ((EditText) details.findViewById(R.id.edtCity)).setText("York");
        tap(details.findViewById(R.id.btnAddInsurance));
        assertTrue(client.insuranceDetailsRequired);
        ((EditText) details.findViewById(R.id.edtPostcode)).setText("YO1 7HH");
        tap(details.findViewById(R.id.lyCountry));
        assertTrue(tapPopupItem("United Kingdom"));

        tap(details.findViewById(R.id.btnAddInsurance));

        idleUntil(details::isFinishing);
        assertEquals("York", client.city);
        assertFalse(client.insuranceDetailsRequired);
    }
}
