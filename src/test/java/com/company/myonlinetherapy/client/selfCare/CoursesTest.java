/*
 * Walks a course from the Courses page's All list through its modules to an exercise, which is
 * played to the end, rated and closed. It then hearts the course and checks that the In progress
 * list, empty at the start, now shows the course as partly complete. courses switches the status
 * list by chip and is used for each list the test reads.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.player.VideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.courses.CoursesFragment;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.google.android.exoplayer2.Player;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course lists by status, a course's modules, an exercise played and rated, and a course's heart. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends TestBackend {

    /**
     * The list is looked up before the wait but is the same RecyclerView afterwards; waiting for
     * the progress bar to hide is what makes its contents current for the chosen chip.
     */
    private static RecyclerView courses(View page, int chip) {
        tap(page.findViewById(chip));
        RecyclerView list = page.findViewById(R.id.rvCourses);
        idleUntil(() -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void anExercisePlayedToTheEndMovesItsCourseInProgress() {
        BackendServer.Account client = signedInClient("courses@example.com");
        DashBoardActivity dashboard = dashboard();
        View page = selfCarePage(dashboard, 1, CoursesFragment.class).getView();
        // Before any exercise is done, the In progress chip shows only the empty-state text.
        courses(page, R.id.tvTabProgress);
        assertEquals("Start a course to improve your mental wellbeing.", text(page, R.id.tvEmptyText));
        RecyclerView all = courses(page, R.id.tvTabAll);
        idleUntil(() -> all.isShown() && all.getAdapter().getItemCount() == 2);
        tap(row(all, 0).findViewById(R.id.cardViewCourse));

        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class,
                nextStarted(dashboard, CourseDetailActivity.class)).setup().get();
        RecyclerView modules = course.findViewById(R.id.rvModule);
        idleUntil(() -> modules.getChildCount() == 2);
        assertEquals("Managing anxiety", text(course, R.id.tvCourseTitle));
        assertEquals("Module 2", text(modules.getChildAt(1), R.id.tvModuleName));
        // Tapping a module's card fills that module's own nested rvModuleDetails list, which holds
        // two exercises for the first module.
        tap(modules.getChildAt(0).findViewById(R.id.cardView));
        RecyclerView exercises = modules.getChildAt(0).findViewById(R.id.rvModuleDetails);
        idleUntil(() -> exercises.getChildCount() == 2);
        tap(exercises.getChildAt(0).findViewById(R.id.cardViewActive));

        SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class,
                nextStarted(course, SkillDetailActivity.class)).setup().get();
        idleUntil(() -> "The anxiety cycle".equals(text(detail, R.id.tvSkillName)));
        tap(detail.findViewById(R.id.framePlay));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                nextStarted(detail, VideoPlayerActivity.class)).setup().get();
        // The player's listener is called directly, first ready and then ended, in place of real
        // playback reaching the end, so the rating controls can be used.
        player.onPlayerStateChanged(true, Player.STATE_READY);
        player.onPlayerStateChanged(true, Player.STATE_ENDED);
        tap(player.findViewById(R.id.imgRateFour));
        // A rating of 4 is recorded for exercise 11; the two-second idle lets the player's delayed
        // work run before closing, and completion of the exercise is then awaited after the close.
        idleUntil(() -> Integer.valueOf(4).equals(client.selfCare.exerciseRatings.get(11)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(player.findViewById(R.id.imgClose));
        idleUntil(() -> client.selfCare.completedExercises.contains(11));

        // The course screen opened earlier is still live, so its heart saves course 1 before the
        // In progress list is reloaded and checked for the single course at 33%.
        tap(course.findViewById(R.id.floatFav));
        idleUntil(() -> client.selfCare.savedCourses.contains(1));
        RecyclerView inProgress = courses(page, R.id.tvTabProgress);
        idleUntil(() -> inProgress.isShown() && inProgress.getChildCount() == 1);
        assertEquals("33% complete", text(inProgress.getChildAt(0), R.id.tvStatus));
    }
}
