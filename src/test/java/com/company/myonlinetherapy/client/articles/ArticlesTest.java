/*
 * Drives the screen that the Therapy tab's View all opens, against the backend server. Each test
 * signs in a client, opens the dashboard and the screen over its tabs, then taps or pulls and
 * waits with idleUntil for the reply to reach the views. Tests that empty the server's articles or
 * interviews put the earlier content back in a finally block, because every test in the JVM shares
 * one server.
 */
package com.company.myonlinetherapy.client.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Videos and articles from the Therapy tab's "View all", page by page, and one article. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends TestBackend {

    /**
     * Reads only the rows that the grid has laid out as child views, not the adapter's count, so
     * it reports what the screen shows.
     */
    private static List<String> titles(View articles) {
        RecyclerView grid = articles.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(text(grid.getChildAt(i), R.id.tvHeading));
        }
        return titles;
    }

    /**
     * Pulls the list down to refresh. Robolectric does not play the spinner's animation, at whose
     * end the layout calls its listener, so this calls the listener as that end would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The refresh state is turned on first, so the test can later wait for the app to turn it
        // off when the reload ends.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static View firstVideo(View articles) {
        return ((RecyclerView) articles.findViewById(R.id.rvVideos)).getChildAt(0).findViewById(R.id.frameLayout);
    }

    @Test
    public void viewAllShowsVideosAndArticlesPageByPage() throws ReflectiveOperationException {
        signedInClient("reader@example.com");
        DashBoardActivity dashboard = dashboard();
        View articles = articles(dashboard);

        // Checks every ancestor of the screen, so the test fails if the screen sits anywhere
        // inside the tab pager, however deep.
        for (ViewParent parent = articles.getParent(); parent != null; parent = parent.getParent()) {
            assertNotSame("over the tabs, not in one", dashboard.findViewById(R.id.viewPager), parent);
        }
        assertEquals(View.GONE, articles.findViewById(R.id.lyProgress).getVisibility());
        RecyclerView videos = articles.findViewById(R.id.rvVideos);
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("Dr Maya Hart on anxiety", text(videos.getChildAt(0), R.id.tvDetail));
        assertEquals(Arrays.asList("Small steps out of low mood", "Why routine helps when you feel low",
                "Talking to friends about depression", "Sleep and mood"), titles(articles));

        View loadMore = articles.findViewById(R.id.btnLoadMore);
        tap(loadMore);
        // The first page showed four titles; load more adds three, making seven, and the seventh
        // is read at index 6.
        idleUntil(() -> titles(articles).size() == 7);
        assertEquals("What happens in EMDR", titles(articles).get(6));
        // A second load adds no titles and hides the button, so the count stays at seven.
        tap(loadMore);
        idleUntil(() -> loadMore.getVisibility() == View.GONE);
        assertEquals(7, titles(articles).size());

        SwipeRefreshLayout swipe = articles.findViewById(R.id.swipeRefresh);
        pullToRefresh(swipe);
        // A refresh drops the loaded pages back to the first four and shows the load-more button
        // again.
        idleUntil(() -> titles(articles).size() == 4 && loadMore.isShown() && !swipe.isRefreshing());

        tap(firstVideo(articles));
        // The two-argument nextStarted passes over other starts queued meanwhile until the player
        // screen's intent comes.
        Interview played = (Interview) nextStarted(dashboard, InterviewVideoPlayerActivity.class).getSerializableExtra("interviewData");
        assertEquals("https://backend.portal.example/media/interviews/1.mp4", played.getUrl());
    }

    @Test
    public void anArticleOpensWithTextThatZoomsAndBackReturnsToTheList() {
        signedInClient("detail@example.com");
        DashBoardActivity dashboard = dashboard();
        View articles = articles(dashboard);

        tap(((RecyclerView) articles.findViewById(R.id.recyclerView)).getChildAt(3).findViewById(R.id.linearLayout));

        View detail = overTabs(dashboard);
        assertEquals("Sleep and mood", text(detail, R.id.tvHeading));
        assertEquals("Dr Tom Reyes", text(detail, R.id.tvAuthor));
        assertEquals("2026-09-14", text(detail, R.id.tvDate));
        TextView body = detail.findViewById(R.id.tvDetail);
        assertEquals("Poor sleep and low mood feed each other; improving one helps the other.", body.getText().toString().trim());
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, body.getResources().getDisplayMetrics());
        tap(detail.findViewById(R.id.imgZoomIn));
        tap(detail.findViewById(R.id.imgZoomIn));
        assertEquals(16 * sp, body.getTextSize(), 0.01);
        // Tapping down once more than up exercises the low end of the zoom range; the size is
        // asserted as 14 sp after it.
        for (int i = 0; i < 3; i++) {
            tap(detail.findViewById(R.id.imgZoomOut));
        }
        assertEquals(14 * sp, body.getTextSize(), 0.01);

        tap(detail.findViewById(R.id.floatBack));
        // assertSame requires the very same view as before, so going back must restore the list
        // screen rather than build a new one.
        assertSame(articles, overTabs(dashboard));
    }

    @Test
    public void withNothingPublishedTheScreenSaysSo() {
        signedInClient("nothing@example.com");
        DashBoardActivity dashboard = dashboard();
        // View all is waited for before the server is emptied, so the tab loads with content and
        // only the tapped screen meets empty data.
        View viewAll = viewAllArticles(dashboard);
        // reseed returns the earlier content, which is kept so the finally block can restore it
        // for later tests.
        JsonArray published = backend.reseed("articles", new JsonArray());
        JsonArray interviews = backend.reseed("interviews", new JsonArray());
        try {
            tap(viewAll);
            View articles = overTabs(dashboard);

            // The wait ends once the empty message shows; the assertions after it check that
            // load-more, the video frame and the rows stay hidden.
            idleUntil(() -> articles.findViewById(R.id.tvEmpty).isShown());
            assertEquals(View.GONE, articles.findViewById(R.id.btnLoadMore).getVisibility());
            assertEquals(View.GONE, articles.findViewById(R.id.frameVideo).getVisibility());
            assertEquals(0, titles(articles).size());
        } finally {
            backend.reseed("articles", published);
            backend.reseed("interviews", interviews);
        }
    }

    @Test
    public void aVideoTakenDownMeanwhileShowsTheServersMessage() {
        signedInClient("late@example.com");
        View articles = articles(dashboard());
        // Emptying the interviews after the list has loaded leaves the screen showing a video that
        // the server no longer has.
        JsonArray interviews = backend.reseed("interviews", new JsonArray());
        try {
            tap(firstVideo(articles));

            idleUntil(() -> ShadowToast.showedToast("This video is no longer available."));
            assertEquals(View.GONE, articles.findViewById(R.id.progressUrl).getVisibility());
        } finally {
            backend.reseed("interviews", interviews);
        }
    }
}
