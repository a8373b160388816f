/*
 * Tests the emergency resources screen, reached from the Therapy tab of a client whose onboarding
 * status is "stopped". openFromTherapy taps the emergency block and builds the screen from the
 * started Intent. The local tap clicks a view and returns the next started Intent. With CALL_PHONE
 * granted, the call Intent carries the number shown on screen and the site Intent the address
 * shown. With the permission denied and the request refused, no call may start.
 */
package com.company.myonlinetherapy.client.emgResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.karumi.dexter.DexterActivity;

/** The emergency card of a client who stopped onboarding calls a number or opens a site. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyResourceTest extends TestBackend {

    /**
     * Both tests use this path; each one sets the phone permission before calling it.
     */
    private static EmergencyResourceFragment openFromTherapy() {
        signedInClient("help@example.com").onboardingStatus = "stopped";
        DashBoardActivity dashboard = dashboard();
        // The null check comes first, so the view lookup runs only once the Therapy fragment
        // exists.
        idleUntil(() -> tab(dashboard, TherapyFragment.class) != null
                && tab(dashboard, TherapyFragment.class).getView().findViewById(R.id.lyEmgOne).getVisibility() == View.VISIBLE);
        tab(dashboard, TherapyFragment.class).getView().findViewById(R.id.lyEmgOne).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(EmergencyResourceFragment.class, nextStarted(dashboard)).setup().get();
    }

    /**
     * Overloads the inherited tap for this screen: it idles the main looper so the click's work
     * runs, then returns the next started Intent, or null if there is none.
     */
    private static Intent tap(EmergencyResourceFragment screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aNumberIsCalledAndASiteOpened() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        EmergencyResourceFragment screen = openFromTherapy();

        Intent call = tap(screen, R.id.frameCall99);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI is built from the number the screen displays, so the test follows whatever
        // text the layout holds.
        assertEquals("tel:" + ((TextView) screen.findViewById(R.id.tvCall99)).getText(), call.getDataString());

        Intent site = tap(screen, R.id.tvWebHelpGuide);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://" + ((TextView) screen.findViewById(R.id.tvWebHelpGuide)).getText(), site.getDataString());
    }

    @Test
    public void noCallWithoutThePhonePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        EmergencyResourceFragment screen = openFromTherapy();

        Intent ask = tap(screen, R.id.frameCall11);
        // The system asks for the permission, and the user refuses.
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // The permission activity is built from the Intent and given PERMISSION_DENIED for the
        // request it made, as a refusing user would.
        Activity dialog = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // Drains every Intent started since; none of them may be a call.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, next.getAction());
        }
    }
}
