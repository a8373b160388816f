/*
 * Shows the outcome of a submitted check-in: the score against the total, a message, and optional
 * course and skill lists. onCreate binds the views, sets the list layouts, then reads the result
 * from the intent and fills the screen. The dialog helper is created afterwards, which is fine
 * because only a title click uses it. The activity listens to both lists, so row taps return here
 * and start the matching detail screen.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.results;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.selfCare.CheckInQuestionSubmit;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.CollectionListener;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.CourseDetailActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CheckInResultsActivity extends AppCompatActivity implements CollectionListener, ItemCourseClicked {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar circularProgressBar;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.rvSkills)
    RecyclerView rvSkills;
    @BindView(R.id.rvCourses)
    RecyclerView rvCourses;
    @BindView(R.id.floatCross)
    FloatingActionButton floatCross;
    @BindView(R.id.lyMain)
    ConstraintLayout lyMain;
    @BindView(R.id.lyMore)
    LinearLayout lyMore;
    @BindView(R.id.lyParent)
    ConstraintLayout lyParent;

    /**
     * Set only when the intent carries a check-in extra; without it the layout keeps its defaults
     * and neither list gets an adapter.
     */
    private CheckInQuestionSubmit checkInQuestionSubmit;
    private CourseAdapter courseAdapter;
    private SelfCareAdapter selfCareAdapter;
    private MyDialogues myDialogues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_results);
        ButterKnife.bind(this);
        rvSkills.setLayoutManager(new LinearLayoutManager(this));
        rvCourses.setLayoutManager(new LinearLayoutManager(this));
        getData();
        myDialogues = new MyDialogues(this);

    }

    /**
     * Finish and the close button both just end the activity.
     */
    @OnClick(R.id.btnFinish)
    void onClickFinish() {
        finish();
    }

    @OnClick(R.id.floatCross)
    void onClickCross() {
        finish();
    }


    @OnClick(R.id.tvTitle)
    void showDialogue() {
        myDialogues.showCheckInTypeDialogue();
    }

    private void getData() {
        if (Utilities.isNotNull(getIntent().getSerializableExtra("checkIn"))) {
            checkInQuestionSubmit = (CheckInQuestionSubmit) getIntent().getSerializableExtra("checkIn");
            // The color string goes through Color.parseColor, which throws
            // IllegalArgumentException unless it is a valid #RRGGBB or #AARRGGBB value, so a bad
            // value makes onCreate fail.
            lyParent.getRootView().setBackgroundColor(Color.parseColor(checkInQuestionSubmit.getColor()));
            populateData();
        }
    }

    private void populateData() {
        // The type is matched ignoring case, so "Mood" and "MOOD" both take this branch; any type
        // other than mood or anxiety takes the last palette.
        if (checkInQuestionSubmit.getType().equalsIgnoreCase("mood")) {
            lyMain.setBackgroundColor(Color.parseColor("#26415F"));
            circularProgressBar.setProgressBarColorStart(Color.parseColor("#3E88AE"));
            circularProgressBar.setProgressBarColorEnd(Color.parseColor("#26415F"));
            // The eight-digit colors put an alpha of 0x33 in front of the same hues as the filled
            // gradient, so the unfilled track is a faint, translucent copy of it.
            circularProgressBar.setBackgroundProgressBarColorStart(Color.parseColor("#333E88AE"));
            circularProgressBar.setBackgroundProgressBarColorEnd(Color.parseColor("#3326415F"));
        } else if (checkInQuestionSubmit.getType().equalsIgnoreCase("anxiety")) {
            lyMain.setBackgroundColor(Color.parseColor("#3C9DD8"));
            circularProgressBar.setProgressBarColorStart(Color.parseColor("#3E88AE"));
            circularProgressBar.setProgressBarColorEnd(Color.parseColor("#3C9DD8"));
            circularProgressBar.setBackgroundProgressBarColorStart(Color.parseColor("#333E88AE"));
            circularProgressBar.setBackgroundProgressBarColorEnd(Color.parseColor("#333C9DD8"));
        } else {
            lyMain.setBackgroundColor(Color.parseColor("#994687"));
            circularProgressBar.setProgressBarColorStart(Color.parseColor("#D85EBD"));
            circularProgressBar.setProgressBarColorEnd(Color.parseColor("#994687"));
            circularProgressBar.setBackgroundProgressBarColorStart(Color.parseColor("#33D85EBD"));
            circularProgressBar.setBackgroundProgressBarColorEnd(Color.parseColor("#33994687"));
        }
        // Each adapter is created only for a non-empty list, so an empty list leaves its
        // RecyclerView with no adapter and no rows.
        if (!checkInQuestionSubmit.getCourses().isEmpty()) {
            courseAdapter = new CourseAdapter(this, checkInQuestionSubmit.getCourses());
            rvCourses.setAdapter(courseAdapter);
            courseAdapter.setOnClick(this);
        }
        if (!checkInQuestionSubmit.getGoals().isEmpty()) {
            selfCareAdapter = new SelfCareAdapter(this, checkInQuestionSubmit.getGoals());
            rvSkills.setAdapter(selfCareAdapter);
            selfCareAdapter.addListener(this);
        }
        // The section holding both lists is hidden only when both lists are empty; one non-empty
        // list keeps it visible.
        if (checkInQuestionSubmit.getCourses().isEmpty() && checkInQuestionSubmit.getGoals().isEmpty()) {
            lyMore.setVisibility(View.GONE);
        } else {
            lyMore.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(Utilities.capitalizeString(checkInQuestionSubmit.getType()));
        SpannableText(tvDetails, "" + checkInQuestionSubmit.getObtainedScore(), "" + checkInQuestionSubmit.getTotalScore());
        tvMessage.setText(checkInQuestionSubmit.getSuccessMessage());
        // The maximum is the total score and the progress is the obtained score, each cut to an
        // int by intValue; 7 of 10 fills seven tenths of the ring.
        circularProgressBar.setProgressMax(checkInQuestionSubmit.getTotalScore().intValue());
        circularProgressBar.setProgress(checkInQuestionSubmit.getObtainedScore().intValue());
    }

    /**
     * Joins the two parts with a slash and enlarges and bolds only the left part. For 7 and 10 the
     * text is "7/10" and the spans cover index 0 to 1, so "7" appears at twice the size in bold
     * and "/10" stays plain.
     */
    private void SpannableText(TextView textView, String leftText, String rightText) {
        String text = leftText + "/" + rightText;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, leftText.length(), 0); // set size
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, leftText.length(), 0); //text bold
        textView.setText(spannableString);
    }

    /**
     * Opens the skills screen for a tapped goal, passing it as the goalData extra.
     */
    @Override
    public void collectionClicked(Goals value) {
        startActivity(new Intent(this, SkillsActivity.class).putExtra("goalData", value));

    }

    /**
     * Opens the course detail screen for a tapped course, passed as the courses extra.
     */
    @Override
    public void courseClicked(Courses value) {
        startActivity(new Intent(this, CourseDetailActivity.class).putExtra("courses", value));
    }
}
