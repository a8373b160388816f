/*
 * Checks the self-care search, opened from the search bar of the tab hosted by
 * ResourcesBaseFragment. Typed text narrows the skill results, text matching nothing gets a quoted
 * message, and tapping an issue chip fills the box with the chip's word and searches for it.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Self-care search by typed text and by chip, and a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends TestBackend {

    /**
     * A real 400 ms pause and then an 800 ms advance of the main looper's clock follow the text
     * change, so delayed search work timed by either clock has run; an interrupt fails the test.
     */
    private static void type(View search, String text) {
        ((EditText) search.findViewById(R.id.edtSearch)).setText(text);
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void searchFindsByTextAndByChipAndSaysWhenNothingMatches() {
        signedInClient("search@example.com");
        DashBoardActivity dashboard = dashboard();
        selfCarePage(dashboard, 0, SelfCareAudioFragment.class);
        tap(tab(dashboard, ResourcesBaseFragment.class).getView().findViewById(R.id.lySearch));
        View search = overTabs(dashboard);
        RecyclerView issues = search.findViewById(R.id.rvIssues);
        idleUntil(() -> issues.getChildCount() == 2);
        RecyclerView skills = search.findViewById(R.id.rvSkills);

        type(search, "sleep well");
        idleUntil(() -> skills.isShown() && skills.getAdapter().getItemCount() == 1);
        assertEquals("Sleep well wind-down", text(skills.getChildAt(0), R.id.tvTitle));

        type(search, "zzz");
        idleUntil(() -> text(search, R.id.tvSearch).equals("No results for\n\"zzz\""));

        // The first chip is "Sleep": tapping it writes that word into the box and, after the same
        // looper advance, lists two skills and the "Better sleep" collection.
        tap(issues.getChildAt(0).findViewById(R.id.linearLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        idleUntil(() -> skills.isShown() && skills.getAdapter().getItemCount() == 2);
        assertEquals("Sleep", ((EditText) search.findViewById(R.id.edtSearch)).getText().toString());
        assertEquals("Better sleep", text(((RecyclerView) search.findViewById(R.id.rvCollections)).getChildAt(0), R.id.tvName));
    }
}
