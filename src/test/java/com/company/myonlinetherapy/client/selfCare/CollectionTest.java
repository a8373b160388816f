/*
 * Follows one collection from the Self-care home's relief card into its SkillsActivity and checks
 * what each of its lists launches. An intro module plays in VideoPlayerActivity, an exercise opens
 * InterviewVideoPlayerActivity, and a started skill opens SkillDetailActivity, whose play button
 * passes the skill with its collection and category. Finally the collection's heart saves it on
 * the backend, and a toast confirms it.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.immediateRelief.ImmediateReliefActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A collection's modules and skill lists, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends TestBackend {

    @Test
    public void aCollectionPlaysItsModulesAndSkillsAndIsSaved() {
        BackendServer.Account client = signedInClient("collection@example.com");
        DashBoardActivity dashboard = dashboard();
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        // The relief card is tapped only once the home shows its immediate-relief block, meaning
        // its data has arrived.
        idleUntil(() -> home.findViewById(R.id.lyImmediateRelief).isShown());
        tap(home.findViewById(R.id.cardViewRelief));
        ImmediateReliefActivity relief = Robolectric.buildActivity(ImmediateReliefActivity.class,
                nextStarted(dashboard, ImmediateReliefActivity.class)).setup().get();
        RecyclerView collections = relief.findViewById(R.id.rvSelf);
        idleUntil(() -> collections.getChildCount() > 0);
        tap(collections.getChildAt(0).findViewById(R.id.cardView));
        // Each screen is built from the intent its predecessor fired, so extras travel exactly as
        // the app sent them.
        SkillsActivity collection = Robolectric.buildActivity(SkillsActivity.class,
                nextStarted(relief, SkillsActivity.class)).setup().get();
        RecyclerView started = collection.findViewById(R.id.rvSkills);
        // rvSkills is the collection's "Getting started" list; waiting for both rows lets the
        // second one be tapped later.
        idleUntil(() -> started.getChildCount() == 2);
        assertEquals("Calm in the moment", text(collection, R.id.tvName));
        assertEquals("Box breathing", text(((RecyclerView) collection.findViewById(R.id.rvDeeper)).getChildAt(0), R.id.tvName));

        tap(((RecyclerView) collection.findViewById(R.id.rvIntro)).getChildAt(0).findViewById(R.id.cardViewIntro));
        // These launches are only captured, not built: the extras on each intent are what is
        // checked, the intro module by its name and the exercise by its landscape URL.
        assertEquals("Introduction", ((SkillModule) nextStarted(collection, VideoPlayerActivity.class).getSerializableExtra("module")).getName());
        tap(((RecyclerView) collection.findViewById(R.id.rvExercise)).getChildAt(0).findViewById(R.id.cardViewVideo));
        Intent howTo = nextStarted(collection, InterviewVideoPlayerActivity.class);
        assertTrue(((SkillModule) howTo.getSerializableExtra("module")).getLandscapeUrl().endsWith("-landscape.mp3"));

        tap(started.getChildAt(1).findViewById(R.id.cardView));
        SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class,
                nextStarted(collection, SkillDetailActivity.class)).setup().get();
        idleUntil(() -> "Grounding 5-4-3-2-1".equals(text(detail, R.id.tvSkillName)));
        tap(detail.findViewById(R.id.framePlay));
        // The skill handed to the player carries its collection id as the string "1", the same
        // collection the heart later saves as the integer 1.
        Skills playing = (Skills) nextStarted(detail, VideoPlayerActivity.class).getSerializableExtra("skillsData");
        assertEquals("1", playing.getCollectionId());
        assertEquals("Getting started", playing.getSkillCategory());

        tap(collection.findViewById(R.id.floatFav));
        idleUntil(() -> client.selfCare.savedCollections.contains(1));
        // The toast uses a custom view, so its text is read from R.id.text; the null checks keep
        // the condition false, rather than throwing, until such a toast exists.
        idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "Added to Saved".equals(text(ShadowToast.getLatestToast().getView(), R.id.text)));
    }
}
