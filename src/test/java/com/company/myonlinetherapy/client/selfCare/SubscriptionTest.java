/*
 * Covers the ways a client gets a self-care subscription. The plans screen opened from the Home
 * trial banner has a start button that sells nothing. A voucher code entered in a dialog is
 * checked by the backend and then subscribes the client. Store purchases already owned when the
 * dashboard starts are acknowledged, and recorded only when the backend lacks them. Dialogs are
 * told apart by comparing ShadowDialog.getLatestDialog before and after a tap. Success is judged
 * by the account's subscription field and the shared preference that marks the user as subscribed.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The plans, which the store doesn't sell; a voucher; a store purchase restored at the start. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends TestBackend {

    /** The plans screen that the Home trial banner opens, once its plans show. */
    private static SelfCarePaymentActivity plans(DashBoardActivity dashboard) {
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        // The trial banner shows only after Home has loaded; tapping earlier would find the start
        // frame hidden.
        idleUntil(() -> home.findViewById(R.id.lyFreeTrial).isShown());
        tap(home.findViewById(R.id.frameStartTrial));
        SelfCarePaymentActivity plans = Robolectric.buildActivity(SelfCarePaymentActivity.class,
                nextStarted(dashboard, SelfCarePaymentActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        // Both the adapter and exactly two plan rows must be present before the plans screen
        // counts as ready.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return plans;
    }

    /**
     * Opens the voucher dialog, fills in the code and taps activate, then returns the dialog that
     * was open at the tap; a later reply may replace it, so callers check getLatestDialog again.
     */
    private static Dialog voucherDialog(SelfCarePaymentActivity plans, String code) {
        Dialog earlier = ShadowDialog.getLatestDialog();
        tap(plans.findViewById(R.id.tvHaveCode));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Comparing with the dialog captured before the tap proves that a new dialog opened,
        // rather than an earlier one still showing.
        assertTrue(dialog != earlier && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtVoucherCode)).setText(code);
        tap(dialog.findViewById(R.id.btnActiveVoucher));
        return dialog;
    }

    @Test
    public void thePlansAreListedButTheStoreSellsNothing() {
        BackendServer.Account client = signedInClient("plans@example.com");
        DashBoardActivity dashboard = dashboard();
        SelfCarePaymentActivity plans = plans(dashboard);
        assertEquals("Cancel any time. Your subscription renews until you cancel it.", text(plans, R.id.textView2));
        assertTrue(plans.findViewById(R.id.tvHaveCode).isShown());
        Dialog earlier = ShadowDialog.getLatestDialog();

        // Tapping start changes nothing: no new dialog, no started screen and no subscription on
        // the backend.
        tap(plans.findViewById(R.id.btnStartTrail));

        assertSame(earlier, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(plans).getNextStartedActivity());
        assertNull(client.subscription);
    }

    @Test
    public void aVoucherIsCheckedThenSubscribes() {
        BackendServer.Account client = signedInClient("voucher@example.com");
        SelfCarePaymentActivity plans = plans(dashboard());

        // An empty code is not sent, so the dialog stays open; its cancel button closes it before
        // the next attempt.
        Dialog empty = voucherDialog(plans, "");
        assertTrue(empty.isShowing());
        empty.findViewById(R.id.ivCancel).performClick();
        Dialog wrong = voucherDialog(plans, "WRONG1");
        // A wrong code makes the screen open a fresh dialog after the backend replies, so the wait
        // is for the latest dialog to change.
        idleUntil(() -> ShadowDialog.getLatestDialog() != wrong);
        Dialog again = ShadowDialog.getLatestDialog();
        // The fresh dialog keeps the rejected code, shows the error, and nothing is subscribed.
        assertEquals("This voucher code is not valid.", text(again.findViewById(android.R.id.content), R.id.tvError));
        assertEquals("WRONG1", ((EditText) again.findViewById(R.id.edtVoucherCode)).getText().toString());
        assertNull(client.subscription);

        ((EditText) again.findViewById(R.id.edtVoucherCode)).setText("calm2026");
        // Activating the accepted code from the same dialog subscribes through the voucher path
        // and starts the dashboard anew.
        tap(again.findViewById(R.id.btnActiveVoucher));
        Intent next = nextStarted(plans, DashBoardActivity.class);
        assertEquals("voucher_code", client.subscription.source);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rvSuggested)).getChildCount() > 0);
        // On the new dashboard, once Home has loaded, the trial banner is gone and the subscribed
        // flag is set in shared preferences.
        assertEquals(View.GONE, home.findViewById(R.id.lyFreeTrial).getVisibility());
        assertTrue(SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getIsSubscribe());
        // The skill at position 2, locked in SkillDetailTest, now offers Play.
        tap(row(home.findViewById(R.id.rvSuggested), 2).findViewById(R.id.cardView));
        SkillDetailActivity premium = Robolectric.buildActivity(SkillDetailActivity.class,
                nextStarted(dashboard, SkillDetailActivity.class)).setup().get();
        idleUntil(() -> "Sleep well wind-down".equals(text(premium, R.id.tvSkillName)));
        assertEquals("Play", text(premium, R.id.tvButton));
    }

    @Test
    public void aPurchaseTheServerLacksIsRecordedAndAcknowledgedAtTheStart() throws JSONException {
        BackendServer.Account client = signedInClient("restore@example.com");
        // TestStore.own makes the billing client report an owned purchase with this product and
        // token before the dashboard starts.
        Purchase purchase = TestStore.own("self_care_yearly", "token-restore");

        dashboard();

        // Starting the dashboard is enough for it to find the purchase, record it on the backend
        // and acknowledge it; the backend keeps the token as token-restore/2.
        idleUntil(purchase::isAcknowledged);
        assertEquals("google_play", client.subscription.source);
        assertTrue(client.selfCare.purchaseTokens.contains("token-restore/2"));
        idleUntil(() -> SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getIsSubscribe());
    }

    @Test
    public void aPurchaseTheServerHoldsIsOnlyAcknowledged() throws JSONException {
        BackendServer.Account client = signedInClient("restore.known@example.com");
        // The account already holds a subscription and the token-known/1 entry, so the backend
        // already has this purchase.
        BackendServer.Subscription held = new BackendServer.Subscription();
        client.subscription = held;
        client.selfCare.purchaseTokens.add("token-known/1");
        Purchase purchase = TestStore.own("self_care_monthly", "token-known");

        dashboard();

        idleUntil(purchase::isAcknowledged);
        // The purchase is still acknowledged, but the held subscription object stays in place, so
        // no second record was made.
        assertSame(held, client.subscription);
    }
}
