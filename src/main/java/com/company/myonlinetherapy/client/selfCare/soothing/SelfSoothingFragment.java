/*
 * Shows a self-care tab with saved skills, collections and courses in three lists inside one
 * scroll view, plus a welcome card and a free-trial bar. A SelfSoothingPresenter is created with
 * each view and fills the screen through the View callbacks here: it hands over adapters, toggles
 * sections and switches between the progress, content and empty states. Data is requested on the
 * first resume after each view is created and on pull to refresh. The welcome card's dismissal and
 * the subscription flags are read from SharedPreference, and the presenter is unregistered when
 * the fragment is destroyed.
 */
package com.company.myonlinetherapy.client.selfCare.soothing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.selfCare.soothing.contract.SelfSoothingContract;
import com.company.myonlinetherapy.client.selfCare.soothing.contract.SelfSoothingPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class SelfSoothingFragment extends Fragment implements SelfSoothingContract.View {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvSavedSkills)
    TextView tvSavedSkills;
    @BindView(R.id.rvSkills)
    RecyclerView rvSkills;
    @BindView(R.id.tvCollections)
    TextView tvCollections;
    @BindView(R.id.rvCollections)
    RecyclerView rvCollections;
    @BindView(R.id.lyView)
    LinearLayout lyView;
    @BindView(R.id.progressMedia)
    ProgressBar progressMedia;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lyFreeTrial)
    LinearLayout lyFreeTrial;
    @BindView(R.id.rvCourses)
    RecyclerView rvCourses;
    @BindView(R.id.tvCourses)
    TextView tvCourses;
    @BindView(R.id.tvTrial)
    TextView tvTrial;
    @BindView(R.id.frameStartTrial)
    FrameLayout frameStartTrial;
    @BindView(R.id.viewSpace)
    View viewSpace;

    private SelfSoothingPresenter presenter;
    /**
     * True while the current view has not yet requested data; onResume clears it after the first
     * request.
     */
    private boolean isShow = true;

    public SelfSoothingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_soothing, container, false);
        ButterKnife.bind(this, view);
        rvSkills.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCollections.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCourses.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With nested scrolling off, the lists do not scroll on their own and the outer
        // NestedScrollView scrolls the whole page.
        rvSkills.setNestedScrollingEnabled(false);
        rvCollections.setNestedScrollingEnabled(false);
        rvCourses.setNestedScrollingEnabled(false);

        // A new presenter is made for each created view; it must exist before the refresh listener
        // or onResume use it.
        presenter = new SelfSoothingPresenter(this, getActivity());
        // Reset here because the fragment instance, and so this field, can outlive its view; a
        // recreated view then loads again.
        isShow = true;
        swipeToRefresh();
        showWelcome();
        return view;
    }

    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        startActivity(new Intent(getActivity(), SelfCarePaymentActivity.class));
    }

    @OnClick(R.id.imgCloseIntro)
    void closeWelcome() {
        // The guard avoids calling getActivity while the fragment is detached; the stored false
        // flag makes showWelcome hide the card on later views.
        if (isAdded()) {
            SharedPreference.getInstance(getActivity().getApplicationContext()).showWelcome(false);
            cardView.setVisibility(View.GONE);
        }
    }
    // Show the welcome card unless the user has dismissed it
    private void showWelcome() {
        if (Utilities.isNotNull(getActivity()) && isAdded()) {
            // The card stays visible while the stored flag is true; closeWelcome is what turns it
            // off.
            if (SharedPreference.getInstance(getActivity().getApplicationContext()).getShowWelcome()) {
                cardView.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.GONE);
            }
        }
    }

    private void swipeToRefresh() {
        swipeRefresh.setOnRefreshListener(() -> {
            // A pull is passed to the presenter; the spinner stops in hideNetworkProgress or
            // showEmptyMessage.
            presenter.refreshClicked();
        });
    }

    @Override
    public void showHeaderData(Goals goal) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loads only on the first resume of each created view. Returning from another screen keeps the current
        // lists, and a pull to refresh goes through the presenter instead.
        if (isShow) {
            presenter.sendNetworkRequest();
            isShow = false;
        }
    }

    @Override
    public void coursesRv(CourseAdapter courseAdapter) {
        rvCourses.setAdapter(courseAdapter);
    }

    @Override
    public void hideCourse() {
        tvCourses.setVisibility(View.GONE);
        rvCourses.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkProgress() {
        // Content and empty text are hidden during loading, and the background is disabled until
        // hideNetworkProgress enables it again.
        lyView.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideNetworkProgress() {
        // This also stops the pull-to-refresh spinner, so a refresh ends through this call.
        swipeRefresh.setRefreshing(false);
        lyView.setVisibility(View.VISIBLE);
        // The bar is shown first and showFreeTrialView then hides it for subscribers, so the
        // subscription check has the final say.
        lyFreeTrial.setVisibility(View.VISIBLE);
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        showFreeTrialView();
        Utilities.enableBgView(getActivity());
    }

    // Check current user subscription on non subscribe user
    private void showFreeTrialView() {
        if (isAdded()) {
            // Subscribers never see the bar; everyone else sees it with one of two labels.
            if (SharedPreference.getInstance(getActivity()).getIsSubscribe()) {
                lyFreeTrial.setVisibility(View.GONE);
            } else {
                lyFreeTrial.setVisibility(View.VISIBLE);
            }
            // The trial flag changes only the label, not whether the bar is visible.
            if (SharedPreference.getInstance(getActivity()).getIsShowFreeTrial()) {
                tvTrial.setText("Start your free trial");
            } else {
                tvTrial.setText("Buy now");
            }
        }
    }

    @Override
    public void showSkillScreen(Class activityClass, Goals data) {
        if (isAdded())
            startActivity(new Intent(getActivity(), activityClass).putExtra("goalData", data));
    }

    @Override
    public void showSkillData(AudioAdapter audioAdapter) {
        rvSkills.setAdapter(audioAdapter);
    }

    @Override
    public void showCollectionData(SelfCareAdapter selfCareAdapter) {
        rvCollections.setAdapter(selfCareAdapter);
    }

    @Override
    public void showEmptyMessage(String message) {
        // Stops the spinner and replaces the content with the message; a later hideNetworkProgress
        // hides the message again.
        swipeRefresh.setRefreshing(false);
        tvEmpty.setText(message);
        tvEmpty.setVisibility(View.VISIBLE);
        lyView.setVisibility(View.GONE);
    }

    @Override
    public void showAudioProgress() {
        // Only the small media indicator appears, but the background is still disabled until
        // hideAudioProgress.
        progressMedia.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideAudioProgress() {
        progressMedia.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void showCoursesDetail(Class activityClass, Courses courses) {
        if (isAdded())
            startActivity(new Intent(getActivity(), activityClass).putExtra("courses", courses));
    }

    @Override
    public void showCourses() {
        tvCourses.setVisibility(View.VISIBLE);
        rvCourses.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextScreen(Class activityClass, Skills data) {
        // "skillsData" is the key SkillDetailPresenter.getData reads, so a skill opened from here
        // loads on its detail screen.
        startActivity(new Intent(getActivity(), activityClass).putExtra("skillsData", data));
    }

    @Override
    public void hideCollectionView() {
        tvCollections.setVisibility(View.GONE);
        rvCollections.setVisibility(View.GONE);
    }

    @Override
    public void hideSkillView() {
        // viewSpace fills the gap while saved skills are hidden; skillRv hides it again.
        viewSpace.setVisibility(View.VISIBLE);
        tvSavedSkills.setVisibility(View.GONE);
        rvSkills.setVisibility(View.GONE);
    }

    @Override
    public void collectionRv() {
        tvCollections.setVisibility(View.VISIBLE);
        rvCollections.setVisibility(View.VISIBLE);
    }

    @Override
    public void skillRv() {
        // This reverses hideSkillView, so both can be called in any order as the data changes.
        viewSpace.setVisibility(View.GONE);
        tvSavedSkills.setVisibility(View.VISIBLE);
        rvSkills.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterLocalManager();
    }
}
