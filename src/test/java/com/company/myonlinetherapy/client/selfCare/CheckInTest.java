/*
 * Drives the self-care check-in screens end to end under Robolectric, against the backend that
 * TestBackend provides. moodGraph walks from the Self-care home through the Check-ins list to the
 * mood graph and hands the loaded graph to both tests; answer taps an answer on whichever question
 * page the ViewPager shows. One test seeds a check-in dated last month and browses back to it. The
 * other takes a check-in through the get-started, question, calculating and results screens, then
 * checks that the still-open graph and the backend account both hold the new score.
 */
package com.company.myonlinetherapy.client.selfCare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.backend.SelfCareApi;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.checkIns.CalculatorResultActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.CheckInFragment;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInGraph.CheckInGraphActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.QuestionPageBaseActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.QuestionPageFragment;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.CheckInGetStartedActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.results.CheckInResultsActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The check-in cards, a month's graph, taking a check-in and its results. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends TestBackend {

    /** The graph that the mood card of the Check-ins page (reached from the Home card) opens. */
    private static CheckInGraphActivity moodGraph(DashBoardActivity dashboard) {
        // Page 0 of the Self-care pager is the home fragment; the check-in card is tapped only
        // after its suggested row has children, so the home has finished loading.
        View home = selfCarePage(dashboard, 0, SelfCareAudioFragment.class).getView();
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rvSuggested)).getChildCount() > 0);
        tap(home.findViewById(R.id.cardViewCheckIn));
        // The check-in card switches the tab hosted by ResourcesBaseFragment to its Check-ins
        // list; two cards are expected there, and the first is the mood card whose graph this
        // method returns.
        RecyclerView cards = tab(dashboard, ResourcesBaseFragment.class).getView().findViewById(R.id.rvCheckIn);
        idleUntil(() -> cards.isShown() && cards.getChildCount() == 2);
        tap(cards.getChildAt(0).findViewById(R.id.lyMain));
        // nextStarted yields the intent the dashboard fired, and Robolectric builds a real
        // CheckInGraphActivity from it, so the graph runs with the extras the app passed.
        CheckInGraphActivity graph = Robolectric.buildActivity(CheckInGraphActivity.class,
                nextStarted(dashboard, CheckInGraphActivity.class)).setup().get();
        // A hidden progress bar marks the month's data as loaded; callers read the graph only
        // after this.
        idleUntil(() -> graph.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return graph;
    }

    private static String month(YearMonth month) {
        // Locale.US keeps the month name in English whatever the device locale is, so a YearMonth
        // in March formats as "March" followed by the four-digit year, matching the graph's label.
        return DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US).format(month);
    }

    @Test
    public void aMonthShowsItsCheckInsAndEarlierMonthsCanBeBrowsed() {
        BackendServer.Account client = signedInClient("graph@example.com");
        // Day 12 exists in every month, so withDayOfMonth never fails after minusMonths(1); it
        // also gives the graph point a day label the test can check, "12" below.
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(12);
        client.selfCare.checkIns.add(new SelfCareApi.CheckIn(1, lastMonth, 4));
        CheckInGraphActivity graph = moodGraph(dashboard());
        // Only last month holds a check-in, so the current month opens empty with the check-in
        // button offered, and tvNext is hidden because there is no later month to browse to.
        assertEquals("No check-ins this month yet.", text(graph, R.id.tvEmpty));
        assertTrue(graph.findViewById(R.id.btnCheckIn).isShown());
        assertEquals(View.INVISIBLE, graph.findViewById(R.id.tvNext).getVisibility());

        tap(graph.findViewById(R.id.tvPrevious));
        LinearLayout points = graph.findViewById(R.id.lyGraph);
        // Going back a month reloads the graph; one child in lyGraph is the single seeded
        // check-in, labelled with its day and score 4, and tvNext returns now that a later month
        // exists.
        idleUntil(() -> points.getChildCount() == 1);
        assertEquals(month(YearMonth.from(lastMonth)), text(graph, R.id.tvMonth));
        assertEquals("12", text(points.getChildAt(0), R.id.tvDay));
        assertEquals("4", text(points.getChildAt(0), R.id.tvScore));
        assertEquals(View.VISIBLE, graph.findViewById(R.id.tvNext).getVisibility());
    }

    /** Taps the answer at the position on the question page shown. */
    private static void answer(QuestionPageBaseActivity questions, int position) {
        // Page fragments are gathered in the fragment manager's order and indexed by the
        // ViewPager's current item, so this relies on that list holding the pages in pager order;
        // position is the answer's row in rvQuestionPage.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : questions.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionPageFragment) {
                pages.add(fragment);
            }
        }
        int shown = ((ViewPager) questions.findViewById(R.id.viewPager)).getCurrentItem();
        RecyclerView answers = pages.get(shown).getView().findViewById(R.id.rvQuestionPage);
        tap(answers.getChildAt(position).findViewById(R.id.tvQuestion));
    }

    @Test
    public void aCheckInIsScoredAndJoinsTheGraph() {
        BackendServer.Account client = signedInClient("checkin@example.com");
        CheckInGraphActivity graph = moodGraph(dashboard());
        tap(graph.findViewById(R.id.btnCheckIn));
        CheckInGetStartedActivity start = Robolectric.buildActivity(CheckInGetStartedActivity.class,
                nextStarted(graph, CheckInGetStartedActivity.class)).setup().get();
        tap(start.findViewById(R.id.btnGetStarted));
        QuestionPageBaseActivity questions = Robolectric.buildActivity(QuestionPageBaseActivity.class,
                nextStarted(start, QuestionPageBaseActivity.class)).setup().get();
        // "1 of 2" means two questions; answering the first moves the pager to the second, and the
        // finish button stays hidden until the last question is answered.
        idleUntil(() -> "1 of 2".equals(text(questions, R.id.tvTotalNumber)));

        answer(questions, 1);
        idleUntil(() -> "2 of 2".equals(text(questions, R.id.tvTotalNumber)));
        assertEquals(View.GONE, questions.findViewById(R.id.btnFinish).getVisibility());
        answer(questions, 2);
        tap(questions.findViewById(R.id.btnFinish));

        CalculatorResultActivity calculating = Robolectric.buildActivity(CalculatorResultActivity.class,
                nextStarted(questions, CalculatorResultActivity.class)).setup().get();
        // Advancing the main looper's clock by two seconds lets the calculating screen's delayed
        // step run, after which it has started the results screen read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CheckInResultsActivity results = Robolectric.buildActivity(CheckInResultsActivity.class,
                nextStarted(calculating, CheckInResultsActivity.class)).setup().get();
        assertEquals("3/6", text(results, R.id.tvDetails));
        assertEquals("Thanks for checking in. Small steps every day make a difference.", text(results, R.id.tvMessage));
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.rvCourses)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.rvSkills)).getAdapter().getItemCount());

        // The graph opened at the start is still live: it picks up the new check-in as its single
        // point and hides btnCheckIn now that this month has one, while the backend account holds
        // score 3.
        LinearLayout points = graph.findViewById(R.id.lyGraph);
        idleUntil(() -> points.getChildCount() == 1);
        assertEquals("3", text(points.getChildAt(0), R.id.tvScore));
        assertEquals(View.GONE, graph.findViewById(R.id.btnCheckIn).getVisibility());
        assertEquals(3, client.selfCare.checkIns.get(0).score);
    }
}
