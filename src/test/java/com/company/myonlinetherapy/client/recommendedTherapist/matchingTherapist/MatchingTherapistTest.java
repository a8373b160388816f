/*
 * Tests of the matches screen shown after the chat, which matchesAtStart opens with a flag for
 * whether the client has matches. With matches, the screen lists therapists and articles and
 * explains the matching on a details screen. Without matches, it offers self-care courses and a
 * contact request. Treatment descriptions open in WebRichTextActivity, which the last test starts
 * from a bare intent to check a name without a description.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.web.WebRichTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The matches screen after the chat, its articles, and how the matches were chosen. */
@RunWith(RobolectricTestRunner.class)
public class MatchingTherapistTest extends TestBackend {

    @Test
    public void matchesAndArticlesShowAndExploringSkipsOnboarding() {
        MatchingTherapistActivity matches = matchesAtStart("matched.two@example.com", true);
        RecyclerView therapists = matches.findViewById(R.id.rvTherapists);
        RecyclerView articles = matches.findViewById(R.id.rvTherapistArticles);
        // Two therapists show, and three of the five articles until the list is expanded.
        idleUntil(() -> therapists.getChildCount() == 2 && articles.getChildCount() == 3);

        // The count in brackets is the full number of articles, not the number shown.
        assertEquals("(5)", text(matches, R.id.tvArticleCount));
        assertEquals("See all", text(matches, R.id.btnSellAll));
        // "See all" expands the list to five rows and then reads "See less".
        tap(matches.findViewById(R.id.btnSellAll));
        assertEquals(5, articles.getChildCount());
        assertEquals("See less", text(matches, R.id.btnSellAll));
        tap(matches.findViewById(R.id.btnExplore));

        // Explore opens the dashboard, and the backend records onboardingSkipped as 1.
        assertEquals(DashBoardActivity.class.getName(), nextStarted(matches).getComponent().getClassName());
        assertEquals(1, backend.account("matched.two@example.com").onboardingSkipped);
    }

    @Test
    public void withoutMatchesSelfCareAndAContactRequestAreOffered() {
        // Passing false gives a client without matches, so the contact button shows instead of the
        // lists.
        MatchingTherapistActivity matches = matchesAtStart("unmatched.chat@example.com", false);
        idleUntil(() -> matches.findViewById(R.id.btnContactMe).isShown());
        assertEquals("Self-care courses", text(matches, R.id.tvHeader));

        tap(matches.findViewById(R.id.btnContactMe));

        idleUntil(() -> matches.findViewById(R.id.lyThanks).isShown());
        // After the contact request, the thanks layout shows and the account is marked as having
        // asked.
        assertTrue(backend.account("unmatched.chat@example.com").contactRequested);
    }

    @Test
    public void howWeMatchedExplainsItsTreatments() {
        MatchingTherapistActivity matches = matchesAtStart("how.matched@example.com", true);
        tap(matches.findViewById(R.id.lyMatch));
        MatchingDetailsActivity details = Robolectric.buildActivity(MatchingDetailsActivity.class, nextStarted(matches)).setup().get();
        RecyclerView treatments = details.findViewById(R.id.recyclerView);
        idleUntil(() -> treatments.getChildCount() == 3);

        assertEquals("Hi Jo, here is how we chose your psychologists.", text(details, R.id.tvName));
        assertEquals("Low Mood", text(details, R.id.tvIssueTitle));
        // The row label reads "Cbt", while the intent it starts carries the name "CBT".
        assertEquals("Cbt", ((TextView) treatments.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        tap(treatments.getChildAt(0).findViewById(R.id.linearLayout));
        Intent cbt = nextStarted(details);
        assertEquals("CBT", cbt.getStringExtra("name"));
        WebRichTextActivity page = Robolectric.buildActivity(WebRichTextActivity.class, cbt).setup().get();
        WebView web = page.findViewById(R.id.webView);

        // The description arrives through loadDataWithBaseURL, so the check reads the last data
        // the WebView was given.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Cognitive behavioural therapy"));
    }

    @Test
    public void anUnknownNameGetsAMessageAndAnEmptyPage() {
        signedInClient("unknown.name@example.com");
        // The intent carries only the name "Hypnosis" and the type "treatments".
        WebRichTextActivity page = Robolectric.buildActivity(WebRichTextActivity.class,
                new Intent().putExtra("name", "Hypnosis").putExtra("type", "treatments")).setup().get();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown name gets a toast naming it, and nothing is loaded into the WebView.
        assertEquals("We have no description of Hypnosis yet.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }
}
