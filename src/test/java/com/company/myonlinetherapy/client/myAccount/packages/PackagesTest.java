/*
 * Tests of the "Packages & Self-care" screen, opened from account row 1. A held package or a
 * subscription is written straight onto the backend account. Each test ends it through a
 * confirmation dialog, then checks both the screen and the account. Both tabs are child fragments
 * of the fragment in R.id.frameLayout, and packagesTab waits until the wanted type has a view.
 * Outcomes the backend refuses are seen through toasts.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.myAccount.packages.subscription.SubscriptionFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Packages held are cancelled, and the self-care subscription is ended. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest extends TestBackend {

    /**
     * The package has four sessions in all. sessionsLeft below four means some were used, which is
     * the case aUsedPackageIsNotCancelled sets up with 3. The code "PK-7" is what the confirmation
     * names.
     */
    private static BackendServer.Account clientWithPackage(String email, int sessionsLeft) {
        BackendServer.Account client = signedInClient(email);
        BackendServer.HeldPackage held = new BackendServer.HeldPackage();
        held.id = 7;
        held.code = "PK-7";
        held.title = "Four sessions";
        held.therapistId = 101;
        held.sessions = 4;
        held.sessionsLeft = sessionsLeft;
        client.packages.add(held);
        return client;
    }

    /** The tab of "Packages & Self-care" that is a fragment of the type, once its view exists. */
    private static View packagesTab(DashBoardActivity dashboard, Class<? extends Fragment> type) {
        // The screen fragment is looked up once, while its child fragments may attach later, hence
        // the wait below.
        Fragment screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        View[] tab = new View[1];
        // peek stores each matching view into the slot while count walks the stream, so with more
        // than one match the last one is kept.
        idleUntil(() -> screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null)
                .peek(f -> tab[0] = f.getView()).count() > 0);
        return tab[0];
    }

    /** The first package row, once the list has come. */
    private static View firstPackage(DashBoardActivity dashboard) {
        accountRow(dashboard, 1);
        RecyclerView list = packagesTab(dashboard, PackageFragment.class).findViewById(R.id.recyclerView);
        // Waiting for a PackagesAdapter with at least one laid-out row makes getChildAt(0) safe.
        idleUntil(() -> list.getAdapter() instanceof PackagesAdapter && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static void cancel(View row) {
        tap(row.findViewById(R.id.btnCancel));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to cancel PK-7?", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anUnusedPackageIsCancelled() {
        BackendServer.Account client = clientWithPackage("package.cancel@example.com", 4);
        DashBoardActivity dashboard = dashboard();
        View row = firstPackage(dashboard);
        // The row reads sessionsLeft of sessions and names therapist 101 as Maya Hart.
        assertEquals("4 of 4 sessions left", text(row, R.id.tvPackageNum));
        assertEquals("Maya Hart", text(row, R.id.tvDetail));

        cancel(row);
        // After the cancel, the tab's empty-state title shows and the account holds no package.
        View packages = packagesTab(dashboard, PackageFragment.class);
        idleUntil(() -> packages.findViewById(R.id.tvAddCardTitle).isShown());
        assertTrue(client.packages.isEmpty());
    }

    @Test
    public void aUsedPackageIsNotCancelled() {
        BackendServer.Account client = clientWithPackage("package.used@example.com", 3);
        cancel(firstPackage(dashboard()));

        // The refusal comes back only as a toast, and the package stays on the account.
        idleUntil(() -> ShadowToast.showedToast("This package has sessions used and can't be cancelled."));
        assertEquals(1, client.packages.size());
    }

    /** The Self-care tab of "Packages & Self-care" for a client with a card-paid subscription. */
    private static View subscriptionTab(BackendServer.Account client, DashBoardActivity dashboard) {
        // The subscription is set before the tab opens, so the tab loads it.
        client.subscription = new BackendServer.Subscription();
        client.subscription.id = 12;
        accountRow(dashboard, 1);
        TabLayout tabs = overTabs(dashboard).findViewById(R.id.tabLayout);
        // Tab index 1 is Self-care. The fragment is then found by its type, not by position.
        tabs.getTabAt(1).select();
        View subscription = packagesTab(dashboard, SubscriptionFragment.class);
        assertEquals("Self-care", text(subscription, R.id.tvType));
        assertEquals("£9.99 a month", text(subscription, R.id.tvAmount));
        return subscription;
    }

    /**
     * The first tap opens a dialog that has its own btnUnsubscribe, and the second tap confirms.
     * The caller passes the toast text to wait for, so each test picks the outcome it expects.
     */
    private static void unsubscribe(View subscription, String told) {
        tap(subscription.findViewById(R.id.btnUnsubscribe));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.btnUnsubscribe));
        idleUntil(() -> ShadowToast.showedToast(told));
    }

    @Test
    public void theSubscriptionIsEnded() {
        BackendServer.Account client = signedInClient("unsubscribe@example.com");
        View subscription = subscriptionTab(client, dashboard());

        unsubscribe(subscription, "Your subscription is cancelled.");
        assertTrue(subscription.findViewById(R.id.tvNoSubscription).isShown());
        assertNull(client.subscription);
    }

    @Test
    public void aSubscriptionEndedElsewhereIsNotFound() {
        BackendServer.Account client = signedInClient("unsubscribed@example.com");
        View subscription = subscriptionTab(client, dashboard());
        // Clearing the subscription after the tab has loaded leaves the screen showing it while
        // the backend no longer has it. The backend answers with an error, and the subscription
        // layout stays shown.
        client.subscription = null;

        unsubscribe(subscription, "No such subscription.");
        assertTrue(subscription.findViewById(R.id.lyConstraint).isShown());
    }
}
