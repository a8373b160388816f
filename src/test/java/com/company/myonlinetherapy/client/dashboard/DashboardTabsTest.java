/*
 * Tests the dashboard's five-tab pager and the screens shown over it. Every tab fragment must
 * resume when selected. Links on the Therapy tab either move the pager or open contact support in
 * the overlay frame. A new client's self-care sheet leads to the self-care tab, and a "selfCare"
 * extra opens that tab at launch. Positions are fixed by index: 0 Therapy, 1 Sessions, 2
 * self-care, 3 Messages and 4 My Account, as the tabs array and the asserted indices show.
 */
package com.company.myonlinetherapy.client.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.messages.MessagesFragment;
import com.company.myonlinetherapy.client.myAccount.MyAccountFragment;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportFragment;
import com.company.myonlinetherapy.client.selfCare.ResourcesBaseFragment;
import com.company.myonlinetherapy.client.sessions.SessionsFragment;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/** The dashboard's tabs, the screens that it puts over them, self-care's way in, and the "selfCare" extra. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest extends TestBackend {

    /**
     * Returns the pager's current index, which the tests compare with the positions in the tabs
     * array.
     */
    private static int shownTab(DashBoardActivity dashboard) {
        return ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void tabsAndTheScreensOverThemOpenWhereTheyAreAskedFor() {
        BackendServer.Account client = signedInClient("tabs@example.com");
        client.connections.add(101);
        backend.addBooking(client, 101, 1, Instant.now().plus(4, ChronoUnit.DAYS));
        DashBoardActivity dashboard = dashboard();
        Class<?>[] tabs = {TherapyFragment.class, SessionsFragment.class, ResourcesBaseFragment.class,
                MessagesFragment.class, MyAccountFragment.class};
        // Runs from last to first, so Therapy, at index 0, is the tab left selected for the steps
        // that follow.
        for (int i = tabs.length - 1; i >= 0; i--) {
            selectTab(dashboard, i);
            // The simple class name serves as the failure message and tells which tab did not
            // resume.
            assertTrue(tabs[i].getSimpleName(), tab(dashboard, tabs[i].asSubclass(androidx.fragment.app.Fragment.class)).isResumed());
        }
        View therapy = therapyTab(dashboard);
        // This client has a connection, so the disconnected view must stay hidden.
        assertEquals(View.GONE, therapy.findViewById(R.id.disconnectView).getVisibility());
        View connected = row(therapy.findViewById(R.id.rvTherapist), 0);
        tap(connected.findViewById(R.id.btnConnect));
        // After Connect, the row asks for the initial consultation; the expected text has a line
        // break between its two parts.
        assertEquals("Complete your initial consultation\nto book more sessions", text(connected, R.id.tvMessage));

        therapy.findViewById(R.id.tvViewAll).performClick();
        // Idling runs the pager change the click posted before the index is read; 1 is the
        // Sessions position.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownTab(dashboard));

        selectTab(dashboard, 0);
        assertTrue(therapy.findViewById(R.id.linearSendMessage).isShown());
        tap(therapy.findViewById(R.id.linearSendMessage));
        // Send message places ContactSupportFragment in the overlay frame and shows the frame; the
        // back press must hide it again.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ContactSupportFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.frameLayout).getVisibility());
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.frameLayout).getVisibility());
    }

    @Test
    public void aNewClientIsOfferedSelfCareOnTheTherapyTabUntilGettingStarted() {
        // This client has no connection and no booking, and the self-care bottom sheet is expected
        // to open fully expanded.
        BackendServer.Account client = signedInClient("new.to.selfcare@example.com");
        DashBoardActivity dashboard = dashboard();
        View therapy = therapyTab(dashboard);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(therapy.findViewById(R.id.lyBottomSheet));
        idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // Closing the sheet leaves the get-started text and button on the Therapy tab.
        tap(therapy.findViewById(R.id.imgCloseSheet));
        assertEquals(dashboard.getString(R.string.getStartedDashboard), text(therapy, R.id.selfText));
        assertTrue(therapy.findViewById(R.id.btnGetStarted).isShown());
        tap(therapy.findViewById(R.id.btnGetStarted));
        assertEquals(2, shownTab(dashboard));
        // Opening self-care (index 2) must be recorded on the backend account.
        idleUntil(() -> client.selfCare.homeOpened);

        selectTab(dashboard, 0);
        // Back on Therapy, the audio list must fill and the sheet must be gone.
        idleUntil(() -> therapy.findViewById(R.id.rvAudio).isShown() && ((RecyclerView) therapy.findViewById(R.id.rvAudio)).getChildCount() > 0);
        assertEquals(View.GONE, therapy.findViewById(R.id.lyBottomSheet).getVisibility());
    }

    @Test
    public void theSelfCareExtraOpensTheSelfCareTab() {
        signedInClient("selfcare@example.com");

        // The dashboard is built directly with the extra; only the pager's start position is
        // checked.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent().putExtra("selfCare", "yes")).setup().get();

        assertEquals(2, shownTab(dashboard));
        // Runs any work posted during setup so that it executes within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
