package com.company.myonlinetherapy.client.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.messages.MessagesFragment;
import com.company.myonlinetherapy.client.myAccount.MyAccountFragment;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportFragment;
import com.company.myonlinetherapy.client.selfCare.ResourcesBaseFragment;
import com.company.myonlinetherapy.client.sessions.SessionsFragment;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: the dashboard's tabs, the screens that it puts over them, and the "selfCare" extra. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabsTest extends TestBackend {

    private static int shownTab(DashBoardActivity dashboard) {
        return ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void tabsAndTheScreensOverThemOpenWhereTheyAreAskedFor() {
        signedInClient("tabs@example.com");
        DashBoardActivity dashboard = dashboard();
        Class<?>[] tabs = {TherapyFragment.class, SessionsFragment.class, ResourcesBaseFragment.class,
                MessagesFragment.class, MyAccountFragment.class};
        for (int i = tabs.length - 1; i >= 0; i--) {
            selectTab(dashboard, i);
            assertTrue(tabs[i].getSimpleName(), tab(dashboard, tabs[i].asSubclass(androidx.fragment.app.Fragment.class)).isResumed());
        }
        View therapy = tab(dashboard, TherapyFragment.class).getView();

        therapy.findViewById(R.id.tvViewAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownTab(dashboard));

        therapy.findViewById(R.id.linearSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ContactSupportFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.frameLayout).getVisibility());
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.frameLayout).getVisibility());

        therapy.findViewById(R.id.btnGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownTab(dashboard));
    }

    @Test
    public void theSelfCareExtraOpensTheSelfCareTab() {
        signedInClient("selfcare@example.com");

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                new Intent().putExtra("selfCare", "yes")).setup().get();

        assertEquals(2, shownTab(dashboard));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
