/*
 * Checks the Self-care home and its neighbours against seeded account data. The Therapy tab's
 * self-care row opens a skill, and the home fills its intro, keep-listening, listen, suggested,
 * relief and course rows; closing the intro hides it at once and records it on the backend. A
 * refused request yields the not-available text, and the relief card leads to a list of
 * collections that open.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.immediateRelief.ImmediateReliefActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Self-care home with its rows, the intro dismissed, the Therapy tab's row, immediate relief. */
@RunWith(RobolectricTestRunner.class)
public class SelfCareHomeTest extends TestBackend {

    /**
     * The suggested row serves as the readiness check; the other rows are read only after it has
     * children.
     */
    private static View home(DashBoardActivity dashboard) {
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rvSuggested)).getChildCount() > 0);
        return home;
    }

    private static String firstName(View root, int list) {
        return text(((RecyclerView) root.findViewById(list)).getChildAt(0), R.id.tvName);
    }

    @Test
    public void homeFillsItsRowsAndTheIntroIsDismissedForGood() {
        BackendServer.Account client = signedInClient("home@example.com");
        // Seeds a progress entry for skill 2 and a completion for skill 3 before the dashboard
        // loads; the keep-listening row and its bar value of 40 are read against this data.
        client.selfCare.skillProgress.put(2, new int[]{120, 120});
        client.selfCare.completedSkills.add(3);
        DashBoardActivity dashboard = dashboard();
        // The Therapy tab is checked first; its first self-care row hands SkillDetailActivity a
        // skill in the "skillsData" extra, the same skill that heads the home's intro row.
        View therapy = therapyTab(dashboard);
        idleUntil(() -> ((RecyclerView) therapy.findViewById(R.id.rvAudio)).getChildCount() > 0);
        assertEquals("Get started with Self-care", text(therapy, R.id.tvGoal));
        tap(((RecyclerView) therapy.findViewById(R.id.rvAudio)).getChildAt(0).findViewById(R.id.cardView));
        Intent detail = nextStarted(dashboard, SkillDetailActivity.class);
        assertEquals("Welcome to self-care", ((Skills) detail.getSerializableExtra("skillsData")).getName());

        View home = home(dashboard);
        assertEquals("Welcome to self-care", firstName(home, R.id.rvIntro));
        View keepListening = ((RecyclerView) home.findViewById(R.id.rvKeepListing)).getChildAt(0);
        assertEquals("Calm breathing", text(keepListening, R.id.tvName));
        assertEquals(40, ((ProgressBar) keepListening.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Box breathing", firstName(home, R.id.rvListen));
        assertEquals("Suggested for you", text(home, R.id.tvSuggestedDetail));
        assertEquals("Sleep well wind-down", firstName(home, R.id.rvSuggested));
        assertEquals("Feeling overwhelmed?", text(home, R.id.tvReliefHeading));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvCourse)).getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.lyFreeTrial).isShown());

        // The intro block is gone straight after the tap with no wait, while the backend's
        // introDone flag is waited for because it arrives later.
        tap(home.findViewById(R.id.imgCloseIntro));
        assertEquals(View.GONE, home.findViewById(R.id.lyIntro).getVisibility());
        idleUntil(() -> client.selfCare.introDone);
    }

    @Test
    public void aRefusedHomeSaysSelfCareIsNotAvailable() {
        BackendServer.Account client = signedInClient("no.home@example.com");
        DashBoardActivity dashboard = dashboard();
        // The Therapy tab loads while the token is still valid; replacing the token afterwards
        // makes the later home request be refused, which the home shows as the not-available text.
        therapyTab(dashboard);
        client.token = "revoked";

        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();

        idleUntil(() -> home.findViewById(R.id.tvEmpty).isShown());
        assertEquals("Self-care not available", text(home, R.id.tvEmpty));
    }

    @Test
    public void theReliefCardListsCollectionsThatOpen() {
        signedInClient("relief@example.com");
        DashBoardActivity dashboard = dashboard();
        tap(home(dashboard).findViewById(R.id.cardViewRelief));

        ImmediateReliefActivity relief = Robolectric.buildActivity(ImmediateReliefActivity.class,
                nextStarted(dashboard, ImmediateReliefActivity.class)).setup().get();
        RecyclerView list = relief.findViewById(R.id.rvSelf);
        // The relief list holds two collections; the second, "Better sleep", is passed to
        // SkillsActivity as a Goals object in the "goalData" extra.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Better sleep", text(list.getChildAt(1), R.id.tvName));
        tap(list.getChildAt(1).findViewById(R.id.cardView));
        assertEquals("Better sleep", ((Goals) nextStarted(relief, SkillsActivity.class).getSerializableExtra("goalData")).getName());
    }
}
