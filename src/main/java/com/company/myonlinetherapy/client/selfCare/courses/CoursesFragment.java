/*
 * Shows the user's self-care courses under three tabs (in progress, complete, all) together with a
 * free-trial or buy banner. It acts as the view for a CoursesPresenter, which it asks for courses
 * and which reports back through the contract methods below: an adapter, loading state, empty
 * state or detail navigation. Each tab switch restyles all three tab labels and requests that
 * filter. Flags in SharedPreference decide which tab reloads on resume and how the banner looks,
 * and course taps are handed to the presenter.
 */
package com.company.myonlinetherapy.client.selfCare.courses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.contract.CoursesContract;
import com.company.myonlinetherapy.client.selfCare.courses.contract.CoursesPresenter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.Objects;

public class CoursesFragment extends Fragment implements CoursesContract.View, ItemCourseClicked {

    /**
     * Created in onCreateView after binding, so tab handlers must not run before the view exists.
     */
    private CoursesContract.Presenter presenter;

    @BindView(R.id.tvTabProgress)
    TextView tvTabProgress;
    @BindView(R.id.tvTabComplete)
    TextView tvTabComplete;
    @BindView(R.id.tvTabAll)
    TextView tvTabAll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rvCourses)
    RecyclerView rvCourses;
    @BindView(R.id.lyFreeTrial)
    View lyFreeTrial;
    @BindView(R.id.tvTrial)
    TextView tvTrial;
    @BindView(R.id.frameStartTrial)
    FrameLayout frameStartTrial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courses, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);
        rvCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter receives this fragment as its view, so its callbacks arrive in the
        // contract methods here.
        presenter = new CoursesPresenter(getActivity(), this);
        // The banner is set from stored flags before any courses load.
        showFreeTrialView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Boolean.TRUE.equals treats a null flag as false. When set, the all flag beats the
        // progress flag and is cleared so it applies once; with neither flag the all tab reloads.
        // When unset, this resume reloads nothing.
        if (Boolean.TRUE.equals(SharedPreference.getInstance(getActivity()).getRefreshCourseTab())) {
            if (SharedPreference.getInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getAllCourseTab()) {
                SharedPreference.getInstance(getActivity().getApplicationContext()).setAllCourseTab(false);
                allClick();
            } else if (SharedPreference.getInstance(getActivity().getApplicationContext()).getProgressCourseTab()) {
                progressClick();
            } else {
                allClick();
            }
        }
        // Re-armed on every resume, so clearing the flag elsewhere skips only the next resume's
        // reload.
        SharedPreference.getInstance(getActivity()).setRefreshCourseTab(true);
    }

    /**
     * isAdded guards getActivity, which is null once the fragment is detached. Subscribed users
     * get no banner, and the label depends on whether a free trial may still be offered.
     */
    private void showFreeTrialView() {
        if (isAdded()) {
            if (SharedPreference.getInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getIsSubscribe()) {
                lyFreeTrial.setVisibility(View.GONE);
            } else {
                lyFreeTrial.setVisibility(View.VISIBLE);
            }
            if (SharedPreference.getInstance(getActivity().getApplicationContext()).getIsShowFreeTrial()) {
                tvTrial.setText("Start your free trial");
            } else {
                tvTrial.setText("Buy now");
            }
        }
    }

    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        startActivity(new Intent(getActivity(), SelfCarePaymentActivity.class));
    }

    @OnClick(R.id.tvTabProgress)
    void onClickTabProgress() {
        progressClick();
    }

    @OnClick(R.id.tvTabComplete)
    void onClickTabComplete() {
        completeClick();
    }

    @OnClick(R.id.tvTabAll)
    void onClickTabAll() {
        allClick();
    }

    /**
     * The active tab gets the active background and full colour. The other two get the inactive
     * background and the same colour with an 80 alpha prefix, which draws them semi-transparent.
     * The filter string passed to getCourses is the one showEmptyView and showView test later.
     */
    private void progressClick() {
        tvTabProgress.setBackgroundResource(R.drawable.tab_active_bg);
        tvTabProgress.setTextColor(Color.parseColor("#283D47"));
        tvTabComplete.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabComplete.setTextColor(Color.parseColor("#80283D47"));
        tvTabAll.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabAll.setTextColor(Color.parseColor("#80283D47"));
        presenter.getCourses("in-progress", true);
    }

    private void completeClick() {
        tvTabComplete.setBackgroundResource(R.drawable.tab_active_bg);
        tvTabComplete.setTextColor(Color.parseColor("#283D47"));
        tvTabProgress.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabProgress.setTextColor(Color.parseColor("#80283D47"));
        tvTabAll.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabAll.setTextColor(Color.parseColor("#80283D47"));
        presenter.getCourses("complete", true);
    }

    private void allClick() {
        tvTabAll.setBackgroundResource(R.drawable.tab_active_bg);
        tvTabAll.setTextColor(Color.parseColor("#283D47"));
        tvTabProgress.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabProgress.setTextColor(Color.parseColor("#80283D47"));
        tvTabComplete.setBackgroundResource(R.drawable.tab_inactive_bg);
        tvTabComplete.setTextColor(Color.parseColor("#80283D47"));
        presenter.getCourses("all", true);
    }

    @Override
    public void showCourses(CourseAdapter courseAdapter) {
        rvCourses.setAdapter(courseAdapter);
    }

    @Override
    public void showProgress() {
        // Hides the title, detail, list and banner and blocks the background while loading.
        // hideProgress restores only the bar and the background, so the rest stays hidden until
        // showView, showEmptyView or showTrialView runs.
        progressBar.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        rvCourses.setVisibility(View.GONE);
        lyFreeTrial.setVisibility(View.GONE);
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void showEmptyView(String msg) {
        // Only in-progress and complete have their own text; any other filter, including all,
        // keeps the text already shown.
        if (msg.equalsIgnoreCase("in-progress")) {
            tvEmptyText.setText("Start a course to improve your mental wellbeing.");
        } else if (msg.equalsIgnoreCase("complete")) {
            tvEmptyText.setText("Completing courses will allow you better understand yourself and your emotions.");
        }
        tvEmptyText.setVisibility(View.VISIBLE);
        rvCourses.setVisibility(View.GONE);
    }

    @Override
    public void showView(String type) {
        // Title and detail appear only on the all tab. Every tab shows the list and hides the
        // empty text.
        if (type.equalsIgnoreCase("all")) {
            tvTitle.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
        }
        rvCourses.setVisibility(View.VISIBLE);
        tvEmptyText.setVisibility(View.GONE);
    }

    @Override
    public void showTrialView() {
        showFreeTrialView();
    }

    @Override
    public void showCoursesDetail(Class activityClass, Courses value) {
        // The course is sent under the key "courses", so Courses must be storable as an intent
        // extra.
        if (isAdded()) {
            startActivity(new Intent(getActivity(), activityClass).putExtra("courses", value));
        }
    }

    /**
     * Lets the presenter switch tabs with the same styling and reload as a user tap.
     */
    @Override
    public void showAllCourses() {
        allClick();
    }

    @Override
    public void showInProgressCourses() {
        progressClick();
    }

    /**
     * Course taps are handed straight to the presenter.
     */
    @Override
    public void courseClicked(Courses course) {
        presenter.courseItemClicked(course);
    }
}
