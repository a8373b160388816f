/*
 * Walks two Account rows, Help & Support at index 4 and Information at index 5. Calling support
 * asks for confirmation, then starts ACTION_CALL on the support number, with CALL_PHONE granted
 * beforehand. The terms row opens WebActivity, whose WebView loads the terms page.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Support is called from Help & Support, and Information opens its pages in the app. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndInformationTest extends TestBackend {

    @Test
    public void supportIsCalledAndTheTermsOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        signedInClient("help.info@example.com");
        DashBoardActivity dashboard = dashboard();
        accountRow(dashboard, 4);
        tap(overTabs(dashboard).findViewById(R.id.lyContactUs));
        tap(overTabs(dashboard).findViewById(R.id.lyCallSupport));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call intent is the next activity started after the dialog's positive button.
        Intent call = nextStarted(dashboard);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02079460000", call.getDataString());

        // Two back presses leave Call Support and then Help & Support, so the Account list is
        // shown again before row 5 is opened.
        dashboard.onBackPressed();
        dashboard.onBackPressed();
        accountRow(dashboard, 5);
        tap(overTabs(dashboard).findViewById(R.id.lyTerms));
        // WebActivity is built from the started intent so the URL its WebView loaded can be read.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, nextStarted(dashboard)).setup().get();
        assertEquals("https://clinic.example/terms-and-conditions/",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
