/*
 * Drives the self-care skill screens under Robolectric against the backend set up by TestBackend.
 * One helper opens a suggested skill's detail from the Self-care home and another taps play on it.
 * Each test then checks what the backend account records, or which screen is started next. Player
 * states are fed straight into onPlayerStateChanged, so the order of those calls is what moves the
 * player from card to card. Each test signs in its own client before building the dashboard.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.selfCare.skillCategory.SkillCategoryActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.google.android.exoplayer2.Player;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A suggested skill's detail, playing it to the end, rating it, a locked skill, its category. */
@RunWith(RobolectricTestRunner.class)
public class SkillDetailTest extends TestBackend {

    /** The detail of the suggested skill at the position on the Self-care home, once loaded. */
    private static SkillDetailActivity suggestedDetail(DashBoardActivity dashboard, int position) {
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        RecyclerView suggested = home.findViewById(R.id.rvSuggested);
        // The suggested list fills asynchronously, so rows are awaited before one is tapped;
        // otherwise there would be no row at the position.
        idleUntil(() -> suggested.getChildCount() > 0);
        tap(row(suggested, position).findViewById(R.id.cardView));
        // The tap only records a started intent; nextStarted hands that intent to a fresh
        // controller, and setup drives it through create, start and resume.
        SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class,
                nextStarted(dashboard, SkillDetailActivity.class)).setup().get();
        // The progress layout turning GONE marks the load as finished, so the returned screen
        // already shows the skill's name and button text.
        idleUntil(() -> detail.findViewById(R.id.lyProgress).getVisibility() == View.GONE);
        return detail;
    }

    /**
     * Taps play on an already loaded detail and builds the player from the intent it starts; a
     * locked skill starts the payment screen instead, so this helper suits unlocked skills only.
     */
    private static VideoPlayerActivity play(SkillDetailActivity detail) {
        tap(detail.findViewById(R.id.framePlay));
        return Robolectric.buildActivity(VideoPlayerActivity.class,
                nextStarted(detail, VideoPlayerActivity.class)).setup().get();
    }

    @Test
    public void aSkillPlayedToTheEndIsRatedAndListenedToAgain() {
        BackendServer.Account client = signedInClient("skill@example.com");
        // The suggested row at position 3 is the skill the backend later records as id 5 in
        // completedSkills and skillRatings.
        SkillDetailActivity detail = suggestedDetail(dashboard(), 3);
        assertEquals("Body scan for sleep", text(detail, R.id.tvSkillName));
        assertEquals("Dr Maya Hart", text(detail, R.id.tvDrName));
        assertEquals("Play", text(detail, R.id.tvButton));

        VideoPlayerActivity player = play(detail);
        // Ready with play-when-ready true and then false is a play followed by a pause, and the
        // start card is expected after that pause.
        player.onPlayerStateChanged(true, Player.STATE_READY);
        player.onPlayerStateChanged(false, Player.STATE_READY);
        idleUntil(() -> player.findViewById(R.id.viewStartCard).isShown());
        // Resuming and then reaching STATE_ENDED counts as played to the end: the complete card
        // and star row appear, and the backend lists skill 5 as completed.
        player.onPlayerStateChanged(true, Player.STATE_READY);
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        idleUntil(() -> player.findViewById(R.id.viewCompleteCard).isShown());
        assertTrue(player.findViewById(R.id.frameStars).isShown());
        assertTrue(client.selfCare.completedSkills.contains(5));
        tap(player.findViewById(R.id.imgRateFour));
        // The rating reaches the backend asynchronously, so the wait is on the stored rating of 4
        // rather than on the view.
        idleUntil(() -> Integer.valueOf(4).equals(client.selfCare.skillRatings.get(5)));

        // The detail screen, still open behind the player, updates its button once the skill is
        // complete.
        idleUntil(() -> "Listen again".equals(text(detail, R.id.tvButton)));
    }

    @Test
    public void closingPartWayKeepsTheProgress() {
        BackendServer.Account client = signedInClient("part.way@example.com");
        // Position 4 is the skill that the backend stores as id 6.
        VideoPlayerActivity player = play(suggestedDetail(dashboard(), 4));
        player.onPlayerStateChanged(true, Player.STATE_READY);
        // Two seconds of main-looper time pass while playing, so there is progress to keep when
        // the player closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        tap(player.findViewById(R.id.imgClose));

        // Closing part way, without STATE_ENDED ever being sent, saves progress for skill 6 and
        // finishes the player.
        idleUntil(() -> client.selfCare.skillProgress.containsKey(6));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aLockedSkillOffersTheStoreInsteadOfPlaying() {
        signedInClient("locked@example.com");
        SkillDetailActivity detail = suggestedDetail(dashboard(), 2);
        assertEquals("Sleep well wind-down", text(detail, R.id.tvSkillName));
        // A locked skill's button reads Buy now, and tapping play then starts the payment screen
        // instead of the player.
        assertEquals("Buy now", text(detail, R.id.tvButton));

        tap(detail.findViewById(R.id.framePlay));

        assertEquals(SelfCarePaymentActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void theConceptLinkListsTheSkillsOfItsCategory() {
        signedInClient("category@example.com");
        SkillDetailActivity detail = suggestedDetail(dashboard(), 3);
        // The concept link opens the category of the skill at position 3. Its list holds two
        // skills, the first being the locked one above, and tapping the second opens a skill
        // detail again.
        tap(detail.findViewById(R.id.tvConcept));

        SkillCategoryActivity category = Robolectric.buildActivity(SkillCategoryActivity.class,
                nextStarted(detail, SkillCategoryActivity.class)).setup().get();
        RecyclerView skills = category.findViewById(R.id.rvConcept);
        idleUntil(() -> skills.getChildCount() == 2);
        assertEquals("Sleep well wind-down", text(skills.getChildAt(0), R.id.tvName));
        tap(skills.getChildAt(1).findViewById(R.id.cardView));
        assertEquals(SkillDetailActivity.class.getName(), nextStarted(category).getComponent().getClassName());
    }
}
