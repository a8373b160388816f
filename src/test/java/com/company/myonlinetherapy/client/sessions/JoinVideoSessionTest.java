package com.company.myonlinetherapy.client.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.galrinex.sdk.ui.BasicCodeWaitingView;
import com.google.android.material.tabs.TabLayout;
import com.galrinex.sdk.ui.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

/** Joining a booked video session from the sessions tab opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class JoinVideoSessionTest extends TestBackend {

    @Test
    public void joiningAVideoSessionOpensTheCallScreen() {
        BackendServer.Account client = backend.addAccount("joiner@example.com", "Secret123", "Jo", "Iner");
        BackendServer.Booking booking = backend.addBooking(client, 101, 1, Instant.now().plusSeconds(300));
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth(backend.signIn(client));
        preference.setId("" + client.id);
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ViewGroup pager = dashboard.findViewById(R.id.viewPager);
        // The dashboard's own tab bar sits beside the pager; the self-care tab has one of its own.
        TabLayout tabs = (TabLayout) ((ViewGroup) pager.getParent()).getChildAt(1);
        tabs.getTabAt(1).select();
        RecyclerView[] list = new RecyclerView[1];
        TestBackend.idleUntil(() -> (list[0] = sessionsList(dashboard)) != null && list[0].getChildCount() > 0);

        list[0].getChildAt(0).findViewById(R.id.linearLayoutJoinSession).performClick();

        Intent[] call = new Intent[1];
        TestBackend.idleUntil(() -> (call[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(booking.callCode, call[0].getStringExtra("galrinex.CALL_CODE"));

        Activity callScreen = Robolectric.buildActivity(CallActivity.class, call[0]).setup().get();
        TestBackend.idleUntil(() -> booking.callLog.contains("joined"));
        View[] waiting = new View[1];
        TestBackend.idleUntil(() -> (waiting[0] = find(callScreen.getWindow().getDecorView(), BasicCodeWaitingView.class)) != null);
        assertTrue(waiting[0].isShown());
    }

    @Test
    public void aTokenTheBackendDoesNotKnowLogsTheUserOut() {
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth("expired-token");
        preference.setId("1");
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();

        Intent[] next = new Intent[1];
        TestBackend.idleUntil(() -> (next[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(SocialLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", preference.getAuth());
    }

    private static RecyclerView sessionsList(DashBoardActivity dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SessionsFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
