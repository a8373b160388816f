/*
 * Drives the articles tab of a signed-in client's dashboard through the filter screen, using the
 * shared test base's helpers to tap, wait and read text. Each test signs in its own client, opens
 * the filter screen with filterScreen, picks choices with pick and applies them, then waits on the
 * articles grid or its empty message. The filter screen is built by Robolectric from the intent
 * the dashboard started, while the articles view checked afterwards stays the dashboard's own.
 */
package com.company.myonlinetherapy.client.articles.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Filtering the articles by treatment and symptom. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFilterTest extends TestBackend {

    /** The filter screen that the articles screen's filter icon opens. */
    private static ArticleFilterActivity filterScreen(DashBoardActivity dashboard, View articles) {
        tap(articles.findViewById(R.id.imgFilter));
        // Tapping the icon only records a started intent; building that intent with setup() takes
        // the filter activity through create, start and resume so its views exist.
        return Robolectric.buildActivity(ArticleFilterActivity.class, nextStarted(dashboard, ArticleFilterActivity.class)).setup().get();
    }

    /** Opens a row's sheet and taps the choice. */
    private static void pick(Activity filter, int row, String choice) {
        tap(filter.findViewById(row));
        // Fails the test at once when the sheet has no item with that text, instead of carrying on
        // with the old choice.
        assertTrue(tapPopupItem(choice));
    }

    @Test
    public void aTreatmentReloadsOnlyItsArticlesAndStaysChosen() {
        signedInClient("filter@example.com");
        DashBoardActivity dashboard = dashboard();
        View articles = articles(dashboard);
        RecyclerView grid = articles.findViewById(R.id.recyclerView);
        View loadMore = articles.findViewById(R.id.btnLoadMore);
        tap(loadMore);
        // Seven rows after one load-more tap is the unfiltered baseline, so the later drop to a
        // single row shows the filter took effect.
        idleUntil(() -> grid.getChildCount() == 7);

        ArticleFilterActivity filter = filterScreen(dashboard, articles);
        assertEquals("All", text(filter, R.id.tvTreatmentType));
        pick(filter, R.id.frameTreatment, "CBT");
        assertEquals("CBT", text(filter, R.id.tvTreatmentType));
        tap(filter.findViewById(R.id.btnApplyFilter));
        assertTrue(filter.isFinishing());

        idleUntil(() -> grid.getChildCount() == 1);
        assertEquals("Sleep and mood", text(grid.getChildAt(0), R.id.tvHeading));
        assertEquals(View.GONE, articles.findViewById(R.id.lyProgress).getVisibility());
        assertTrue(grid.isShown());

        // With the filter on, a further load-more hides the button and adds nothing: the count
        // stays at 1.
        tap(loadMore);
        idleUntil(() -> loadMore.getVisibility() == View.GONE);
        assertEquals(1, grid.getAdapter().getItemCount());

        // A freshly opened filter screen still reads CBT, so the choice outlives the screen that
        // made it.
        assertEquals("CBT", text(filterScreen(dashboard, articles), R.id.tvTreatmentType));
    }

    @Test
    public void aChoiceThatMatchesNothingSaysNoArticlesFound() {
        signedInClient("nomatch@example.com");
        DashBoardActivity dashboard = dashboard();
        View articles = articles(dashboard);

        ArticleFilterActivity filter = filterScreen(dashboard, articles);
        pick(filter, R.id.frameSymptom, "Anxiety");
        pick(filter, R.id.frameTreatment, "CBT");
        tap(filter.findViewById(R.id.btnApplyFilter));

        // Anxiety plus CBT matches no article; the test waits for the empty message, then checks
        // that neither load-more nor the progress layout is left showing.
        idleUntil(() -> articles.findViewById(R.id.tvEmpty).isShown());
        assertEquals(View.GONE, articles.findViewById(R.id.btnLoadMore).getVisibility());
        assertEquals(View.GONE, articles.findViewById(R.id.lyProgress).getVisibility());
    }
}
