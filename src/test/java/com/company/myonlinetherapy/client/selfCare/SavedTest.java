/*
 * Checks saving on the Self-care pages. Hearting a suggested skill records it on the backend and
 * lights the dot on the tab hosted by ResourcesBaseFragment. The Saved page, pager index 2, then
 * lists that skill beside a collection and a course seeded on the account, and each row opens its
 * own screen; a second tap on the heart removes the skill. An account with nothing saved gets the
 * empty-state text instead.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.selfCare.soothing.SelfSoothingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A skill's heart, and what is saved shows on the Saved tab and opens; nothing saved. */
@RunWith(RobolectricTestRunner.class)
public class SavedTest extends TestBackend {

    /**
     * Reads the given label from the first row of the given list on the Saved page.
     */
    private static String first(View saved, int list, int label) {
        return text(((RecyclerView) saved.findViewById(list)).getChildAt(0), label);
    }

    @Test
    public void aHeartedSkillLightsTheSavedTabWhereSavedThingsOpen() {
        BackendServer.Account client = signedInClient("saver@example.com");
        client.selfCare.savedCollections.add(2);
        client.selfCare.savedCourses.add(1);
        DashBoardActivity dashboard = dashboard();
        // The Saved page is opened first to keep hold of its view, which is reused after coming
        // back; the dot starts hidden even though a collection and a course are already saved.
        View saved = selfCarePage(dashboard, 2, SelfSoothingFragment.class).getView();
        View dot = tab(dashboard, ResourcesBaseFragment.class).getView().findViewById(R.id.viewDot);
        assertEquals(View.GONE, dot.getVisibility());
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        RecyclerView suggested = home.findViewById(R.id.rvSuggested);
        idleUntil(() -> suggested.getChildCount() > 0);
        // Hearting the first suggested skill saves skill 2 on the backend, and only after that
        // save is the dot expected to show.
        tap(suggested.getChildAt(0).findViewById(R.id.imgHeart));
        idleUntil(() -> client.selfCare.savedSkills.contains(2));
        idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        selfCarePage(dashboard, 2, SelfSoothingFragment.class);
        RecyclerView skills = saved.findViewById(R.id.rvSkills);
        idleUntil(() -> skills.getChildCount() == 1);
        assertEquals("Calm breathing", first(saved, R.id.rvSkills, R.id.tvName));
        assertEquals("Better sleep", first(saved, R.id.rvCollections, R.id.tvName));
        assertEquals("Managing anxiety", first(saved, R.id.rvCourses, R.id.tvCourseTitle));
        tap(skills.getChildAt(0).findViewById(R.id.cardView));
        // nextStarted serves as the check that each row launched its screen; the returned intents
        // are not examined.
        nextStarted(dashboard, SkillDetailActivity.class);
        tap(((RecyclerView) saved.findViewById(R.id.rvCollections)).getChildAt(0).findViewById(R.id.cardView));
        nextStarted(dashboard, SkillsActivity.class);
        tap(((RecyclerView) saved.findViewById(R.id.rvCourses)).getChildAt(0).findViewById(R.id.cardViewCourse));
        nextStarted(dashboard, CourseDetailActivity.class);

        selfCarePage(dashboard, 0, SelfCareAudioFragment.class);
        // The same heart toggles: tapping it again on the home row removes the skill until none is
        // saved.
        tap(suggested.getChildAt(0).findViewById(R.id.imgHeart));
        idleUntil(() -> client.selfCare.savedSkills.isEmpty());
    }

    @Test
    public void nothingSavedSaysHowToSave() {
        signedInClient("no.saves@example.com");
        DashBoardActivity dashboard = dashboard();

        View saved = selfCarePage(dashboard, 2, SelfSoothingFragment.class).getView();

        // With nothing saved, the empty text is the soothingEmpty string and the content layout
        // lyView is not visible.
        idleUntil(() -> saved.findViewById(R.id.tvEmpty).isShown());
        assertEquals(dashboard.getString(R.string.soothingEmpty), text(saved, R.id.tvEmpty));
        assertTrue(saved.findViewById(R.id.lyView).getVisibility() != View.VISIBLE);
    }
}
