/*
 * Shows one self-care course: a header with banner, title, description, progress state and
 * favourite icon, optional intro and video lists, therapy-note chips, a module list and a
 * free-trial or buy banner. onCreate inflates and binds the views, sets their layout managers,
 * then passes control to CourseDetailPresenter through getData. The presenter calls back into the
 * CourseDetailContract.View methods here to switch between loading, empty and content states and
 * to attach adapters. Swipe refresh and favourite taps go back to the presenter, while trial,
 * skill and module taps start other activities. Two shared-preference flags decide the trial
 * banner.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.SkillModule;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.skills.IntroExerciseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.ModuleAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.TherapyNotesAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract.CourseDetailContract;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.contract.CourseDetailPresenter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** this activity is main course detail screen where we display
 * course related info along with courses section related info
 * we shows header info and modules data */
public class CourseDetailActivity extends AppCompatActivity implements CourseDetailContract.View {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs, so no
     * view method may be called earlier.
     */
    @BindView(R.id.imgBanner)       ImageView imgBanner;
    @BindView(R.id.tvCourseTitle)   TextView tvCourseTitle;
    @BindView(R.id.tvSubTitle)      TextView tvSubTitle;
    @BindView(R.id.lyIntro)         LinearLayout lyIntro;
    @BindView(R.id.rvIntro)         RecyclerView rvIntro;
    @BindView(R.id.lyExercise)      LinearLayout lyExercise;
    @BindView(R.id.rvExercise)      RecyclerView rvExercise;
    @BindView(R.id.constraintParent)    ConstraintLayout constraintParent;
    @BindView(R.id.floatBack)           FloatingActionButton floatBack;
    @BindView(R.id.floatFav)            FloatingActionButton floatFav;
    @BindView(R.id.lyProgress)          FrameLayout lyProgress;
    @BindView(R.id.progressBar)         ProgressBar progressBar;
    @BindView(R.id.tvEmpty)             TextView tvEmpty;
    @BindView(R.id.lyFreeTrial)         View lyFreeTrial;
    @BindView(R.id.tvTrial)             TextView tvTrial;
    @BindView(R.id.swipeRefresh)        SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rvTherapyNotes)      RecyclerView rvTherapyNotes;
    @BindView(R.id.rvModule)            RecyclerView rvModule;
    @BindView(R.id.lyParent)            LinearLayout lyParent;
    @BindView(R.id.tvStatus)            TextView tvStatus;
    @BindView(R.id.tvStatusComplete)    TextView tvStatusComplete;
    @BindView(R.id.frameStartTrial)     FrameLayout frameStartTrial;


    /**
     * Created in onCreate with this activity as its view. Swipe refresh, the favourite tap and
     * onDestroy all reach it.
     */
    private CourseDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Binding has to follow setContentView so the ids resolve, and it has to come before the
        // layout-manager setup below, which reads the bound fields.
        ButterKnife.bind(this);
        
        // getRootView colours the whole window root, not just lyParent, so the skill colour also
        // shows behind the content.
        lyParent.getRootView().setBackgroundColor(ContextCompat.getColor(this,R.color.colorSkill));
        rvIntro.setLayoutManager(new LinearLayoutManager(CourseDetailActivity.this));
        rvExercise.setLayoutManager(new LinearLayoutManager(this));
        rvModule.setLayoutManager(new LinearLayoutManager(this));
        // Rows running left to right and packed at the start let therapy-note chips flow in a line
        // and move to the next row when one fills up.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvTherapyNotes.setLayoutManager(layoutManager);
        presenter = new CourseDetailPresenter(this);
        // Clears the refresh-course-tab flag every time this screen is created.
        SharedPreference.getInstance(getApplicationContext()).setRefreshCourseTab(false);
        swipeToRefresh();

        // This runs last so every layout manager and the refresh listener exist before the
        // presenter starts calling back with adapters and states.
        presenter.getData();
    }

    /**swipe to refresh */
    private void swipeToRefresh() {
        swipeRefresh.setOnRefreshListener(() -> {
            // When offline, the spinner is stopped here and the presenter is skipped. Without this
            // the spinner would stay up, since only hideNetworkProgress and showEmptyMessage clear
            // it.
            if (!Utilities.isNetworkAvailable(this)) {
                swipeRefresh.setRefreshing(false);
                return;
            }
            presenter.refreshClicked();
        });
    }

    /**
     * Opens the payment screen with no extras.
     */
    @OnClick(R.id.frameStartTrial) void startTrial() {
        startActivity(new Intent(this,SelfCarePaymentActivity.class));
    }


    /**
     * Loading state: content and favourite button are hidden, and the overlay shows only the
     * progress bar.
     */
    @Override
    public void showNetworkProgress() {
        floatFav.setVisibility(View.GONE);
        constraintParent.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        floatFav.setVisibility(View.VISIBLE);
        constraintParent.setVisibility(View.VISIBLE);
        // The subscription flags are read again at the end of each load, so a change in them shows
        // after a refresh.
        showFreeTrialView();
        // Ends a pull-to-refresh spinner if one was started.
        swipeRefresh.setRefreshing(false);
        Utilities.enableBgView(this);
    }

    @Override
    public void showHideModuleAdapter(Boolean isVisible, String section) {
        // Matching ignores case, so "Intro" also works. Any section other than intro or video
        // changes nothing, and a null section throws.
        if (section.equalsIgnoreCase("intro")){
          if (isVisible) lyIntro.setVisibility(View.VISIBLE);
          else lyIntro.setVisibility(View.GONE);
        }else if (section.equalsIgnoreCase("video")){
            if (isVisible) lyExercise.setVisibility(View.VISIBLE);
            else lyExercise.setVisibility(View.GONE);
        }

    }

    @Override
    public void showModuleAdapter(IntroExerciseAdapter adapter, String section) {
        // Every section except "intro" goes to the exercise list, not just "video".
        if (section.equalsIgnoreCase("intro")){
            rvIntro.setAdapter(adapter);
        }else {
            rvExercise.setAdapter(adapter);
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        // The progress overlay doubles as the holder for the message. The content is hidden, so
        // only the text shows.
        lyProgress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(message);
        swipeRefresh.setRefreshing(false);
        constraintParent.setVisibility(View.GONE);

    }

    /** to update the favorite icon with checking saved or unSaved*/
    @Override
    public void updateFavView(Courses courses) {
        if (courses.getSaved()){
            floatFav.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_heart_active_large));
        }else {
            floatFav.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_heart_outline_dark));
        }
    }

    @Override
    public void showTherapyNotes(TherapyNotesAdapter adapter) {
        rvTherapyNotes.setAdapter(adapter);
        // Attaching the adapter also makes the list visible, so a later call to hideTherapyNotes
        // is needed to hide it again.
        rvTherapyNotes.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTherapyNotes() {
        rvTherapyNotes.setVisibility(View.GONE);
    }

    @Override
    public void moduleExerciseAdapter(ModuleAdapter adapter) {
        rvModule.setAdapter(adapter);
        rvModule.setVisibility(View.VISIBLE);
    }

    @Override
    public void showModules() {
        rvModule.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextScreen(Class cls, Skills skillsData) {
        startActivity(new Intent(this,cls).putExtra("skillsData",skillsData));
    }

    /**
     * The two flags are independent. For example, not subscribed with free trial off shows the
     * banner with "Buy now", while subscribed hides the banner whatever its label says.
     */
    private void showFreeTrialView() {
        if (SharedPreference.getInstance(getApplicationContext()).getIsSubscribe()){
            lyFreeTrial.setVisibility(View.GONE);
        }else {
            lyFreeTrial.setVisibility(View.VISIBLE);
        }
        if (SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial()) tvTrial.setText("Start your free trial");
        else tvTrial.setText("Buy now");
    }

    @OnClick(R.id.floatFav) void floatFav() {
        presenter.favClicked();
    }

    @Override
    public void showHeaderData(Courses courses) {
        Glide.with(getApplicationContext()).load(courses.getFeaturedImage()).into(imgBanner);
        tvCourseTitle.setText(courses.getTitle());
        tvSubTitle.setText(courses.getDescription());

        // An empty percentage string hides both status labels. Otherwise a progress of exactly 100
        // shows only the complete label, and any other value shows the percentage text exactly as
        // received.
        if (courses.getProgressPercentage().isEmpty()){
            tvStatus.setVisibility(View.GONE);
            tvStatusComplete.setVisibility(View.GONE);
        }else {
            if (courses.getProgress() == 100f || courses.getProgress() == 100.0){
                tvStatusComplete.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setText(courses.getProgressPercentage());
                tvStatus.setVisibility(View.VISIBLE);
                tvStatusComplete.setVisibility(View.GONE);
            }
        }


        // Syncs the heart icon with the saved state on each header refresh.
        updateFavView(courses);
        // Logs a "course_selected" event with the course title as its course_name property.
        Utilities.segmentEventProperty(getApplicationContext(),"course_name", courses.getTitle(),"course_selected");

    }

    @Override
    public void modulePlayer(Class cls, SkillModule module) {
        // The chosen module travels under the "module" key, which the target activity has to read
        // with that same key.
        startActivity(new Intent(this,cls).putExtra("module",module));
    }

    @OnClick(R.id.floatBack) void floatBack(){
        onBackPressed();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unRegisterBroadCast();
    }
}
