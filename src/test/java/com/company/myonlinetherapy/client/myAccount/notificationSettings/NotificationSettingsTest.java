/*
 * One test switches on event and product notifications and checks that the account took both. It
 * then leaves and reopens the settings to see the switches rebuilt from the saved values. press
 * imitates a touch by setting the pressed state around the tap, then waits for the progress bar to
 * go before the next press.
 */
package com.company.myonlinetherapy.client.myAccount.notificationSettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification switches are saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends TestBackend {

    /** A press on the switch, as a touch makes it (only pressed switches send). */
    private static void press(View screen, int id) {
        CompoundButton toggle = screen.findViewById(id);
        // The pressed state is set only for the tap and cleared right after, so the switch does
        // not stay marked as pressed.
        toggle.setPressed(true);
        tap(toggle);
        toggle.setPressed(false);
        // Waiting here keeps the second press from overlapping the first press's request.
        idleUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    @Test
    public void switchedOnNotificationsStayOn() {
        BackendServer.Account client = signedInClient("notifications@example.com");
        DashBoardActivity dashboard = dashboard();
        accountRow(dashboard, 3);
        View settings = overTabs(dashboard);
        assertFalse(((CompoundButton) settings.findViewById(R.id.switchEvent)).isChecked());
        press(settings, R.id.switchEvent);
        press(settings, R.id.switchProduct);
        assertTrue(client.eventNotifications);
        assertTrue(client.productNotifications);

        // Back closes the settings. Opening account row 3 again builds a fresh screen, which has
        // to read its switches from the backend.
        dashboard.onBackPressed();
        profilePanel(dashboard);
        accountRow(dashboard, 3);
        View reopened = overTabs(dashboard);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.switchEvent)).isChecked());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.switchProduct)).isChecked());
        // The messages switch was never pressed, so it stays off.
        assertFalse(((CompoundButton) reopened.findViewById(R.id.switchMessages)).isChecked());
    }
}
