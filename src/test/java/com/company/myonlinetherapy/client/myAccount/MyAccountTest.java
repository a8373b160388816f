/*
 * Checks the Account tab on the dashboard: its header shows the signed-in holder, and its list has
 * six rows, Payment & Insurance first and Information last. Signing out is checked on both sides:
 * onboarding starts, the stored auth and dashboard preferences are emptied, the SendBird user is
 * gone, and the old token is refused by the backend with 401.
 */
package com.company.myonlinetherapy.client.myAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.onboarding.OnBoardingV2Activity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.sendbird.android.SendBird;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The Account tab and signing out from it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends TestBackend {

    @Test
    public void theAccountShowsItsHolderAndRows() {
        signedInClient("account.home@example.com");
        DashBoardActivity dashboard = dashboard();
        profilePanel(dashboard);
        View account = tab(dashboard, MyAccountFragment.class).getView();

        assertEquals("Jo Client", text(account, R.id.tvName));
        assertEquals("account.home@example.com", text(account, R.id.tvEmail));
        RecyclerView rows = account.findViewById(R.id.recyclerView);
        // The adapter count is the full six, while the first and last rows are read from the
        // laid-out children.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Payment & Insurance", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("Information", text(rows.getChildAt(5), R.id.tvName));
    }

    @Test
    public void signingOutEndsTheSession() throws IOException {
        BackendServer.Account client = signedInClient("sign.out@example.com");
        // The token is kept before signing out so it can be sent again afterwards.
        String token = client.token;
        DashBoardActivity dashboard = dashboard();
        profilePanel(dashboard);
        tap(tab(dashboard, MyAccountFragment.class).getView().findViewById(R.id.tvSignOut));

        // Passing the class makes nextStarted expect the onboarding activity as the one started.
        nextStarted(dashboard, OnBoardingV2Activity.class);
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", preference.getAuth());
        assertEquals("", preference.getUserToDashboard());
        assertNull(SendBird.getCurrentUser());
        // A direct request with the old token in the x-authorization header; the 401 shows the
        // backend ended the session, not only the app.
        HttpURLConnection old = (HttpURLConnection) new URL("http://" + backend.address()
                + "/api/cl/v3.1/account/data?user_id=" + client.id).openConnection();
        old.setRequestProperty("x-authorization", token);
        assertEquals(401, old.getResponseCode());
    }
}
