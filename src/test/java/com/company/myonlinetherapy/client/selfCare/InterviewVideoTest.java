/*
 * Checks the Therapy tab's interview video list. Tapping the first row opens
 * InterviewVideoPlayerActivity with the video's title, and tapping a row whose video the backend
 * no longer lists shows the server's message as a toast.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Therapy tab's interview videos open in the player; one taken down shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class InterviewVideoTest extends TestBackend {

    /**
     * Returns the tappable frame of the first row once the list has loaded.
     */
    private static View firstVideo(DashBoardActivity dashboard) {
        RecyclerView videos = therapyTab(dashboard).findViewById(R.id.rvVideos);
        idleUntil(() -> videos.getChildCount() > 0);
        return videos.getChildAt(0).findViewById(R.id.frameLayout);
    }

    @Test
    public void aVideoOfTheTherapyTabPlaysWithItsTitle() {
        signedInClient("videos@example.com");
        DashBoardActivity dashboard = dashboard();
        tap(firstVideo(dashboard));

        InterviewVideoPlayerActivity player = Robolectric.buildActivity(InterviewVideoPlayerActivity.class,
                nextStarted(dashboard, InterviewVideoPlayerActivity.class)).setup().get();

        assertEquals("Dr Maya Hart on anxiety", text(player, R.id.tvTitle));
    }

    @Test
    public void aVideoTakenDownMeanwhileShowsTheServersMessage() {
        signedInClient("videos.late@example.com");
        DashBoardActivity dashboard = dashboard();
        View video = firstVideo(dashboard);
        // The list is loaded before the backend's interviews are emptied, so the row still exists
        // to tap; reseed returns the old array, which the finally block restores so the emptied
        // list does not outlast this test, even if it fails.
        JsonArray interviews = backend.reseed("interviews", new JsonArray());
        try {
            tap(video);

            idleUntil(() -> ShadowToast.showedToast("This video is no longer available."));
        } finally {
            backend.reseed("interviews", interviews);
        }
    }
}
