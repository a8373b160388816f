/*
 * Drives the self-care audio screen, where the presenter owns the data and this fragment only
 * changes what is on screen. onCreateView binds the views, makes the five lists scroll sideways,
 * creates the presenter and wires swipe-to-refresh. From then on, user actions are passed to the
 * presenter, and it calls back through the contract methods. Those callbacks install adapters,
 * show or hide sections by a skill-name key, toggle progress and empty states, and start detail
 * activities. onCreateView must run before any other hook, because the presenter does not exist
 * until then.
 */
package com.company.myonlinetherapy.client.selfCare.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.company.myonlinetherapy.client.model.audioModel.ImmediateReliefCard;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.audio.contract.SelfCareContract;
import com.company.myonlinetherapy.client.selfCare.audio.contract.SelfCarePresenter;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.adapter.CourseAdapter;
import com.company.myonlinetherapy.client.selfCare.immediateRelief.ImmediateReliefActivity;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * Implements the presenter's view contract. It also takes course-item clicks through
 * ItemCourseClicked and hands them to the presenter.
 */
public class SelfCareAudioFragment extends Fragment implements SelfCareContract.View, ItemCourseClicked {

    /**
     * Created in onCreateView with this fragment and its activity. Every click, refresh and
     * lifecycle hook below dereferences it, so it is null until the first view is created.
     */
    private SelfCarePresenter presenter;
    /**
     * True until the first onResume after each view creation. Only that resume loads data. Later resumes keep what is
     * on screen, and a reload then comes only from the swipe-to-refresh listener.
     */
    private boolean isShow = true;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.frameStartTrial)
    FrameLayout frameStartTrial;
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    @BindView(R.id.lyAnimation)
    LinearLayout lyAnimation;
    @BindView(R.id.lyFreeTrial)
    LinearLayout lyFreeTrial;
    @BindView(R.id.rvIntro)
    RecyclerView rvIntro;
    @BindView(R.id.rvKeepListing)
    RecyclerView rvKeepListing;
    @BindView(R.id.rvListen)
    RecyclerView rvListen;
    @BindView(R.id.rvSuggested)
    RecyclerView rvSuggested;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.lyIntro)
    LinearLayout lyIntro;
    @BindView(R.id.tvKeepListing)
    TextView tvKeepListing;
    @BindView(R.id.tvListen)
    TextView tvListen;
    @BindView(R.id.tvListenDetail)
    TextView tvListenDetail;
    @BindView(R.id.tvSuggested)
    TextView tvSuggested;
    @BindView(R.id.tvSuggestedDetail)
    TextView tvSuggestedDetail;
    @BindView(R.id.imgCloseIntro)
    ImageView imgCloseIntro;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvTrial)
    TextView tvTrial;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.cardViewCourses)
    CardView cardViewCourses;
    @BindView(R.id.cardViewCheckIn)
    CardView cardViewCheckIn;
    @BindView(R.id.tvReliefTitle)
    TextView tvReliefTitle;
    @BindView(R.id.tvReliefHeading)
    TextView tvReliefHeading;
    @BindView(R.id.tvReliefDetails)
    TextView tvReliefDetails;
    @BindView(R.id.lyImmediateRelief)
    LinearLayout lyImmediateRelief;

    @OnClick(R.id.cardViewCourses)
    void viewCourses() {
        presenter.seeAllCoursesClicked();
    }

    @OnClick(R.id.cardViewCheckIn)
    void viewCheckIn() {
        // Starts no activity. It posts the CHECK_IN_TAB constant on the app-wide
        // LocalMessageManager singleton, and whatever listens for that constant acts on it.
        LocalMessageManager.getInstance().send(Constants.CHECK_IN_TAB);
    }

    @OnClick(R.id.cardViewRelief)
    void viewImmediateRelief() {
        startActivity(new Intent(getActivity(), ImmediateReliefActivity.class));
    }

    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        startActivity(new Intent(getActivity(), SelfCarePaymentActivity.class));
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public SelfCareAudioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_self_care_audio, container, false);
        // Binding must come first: every @BindView field is null until this call.
        ButterKnife.bind(this, view);
        // All five lists scroll sideways inside the vertical NestedScrollView. Nested scrolling is
        // turned off below so vertical drags go to the outer scroll view.
        rvIntro.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvKeepListing.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvListen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvSuggested.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvCourse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvIntro.setNestedScrollingEnabled(false);
        rvKeepListing.setNestedScrollingEnabled(false);
        rvListen.setNestedScrollingEnabled(false);
        rvSuggested.setNestedScrollingEnabled(false);
        rvCourse.setNestedScrollingEnabled(false);
        // The presenter is built after binding so that its callbacks find the views already
        // assigned.
        presenter = new SelfCarePresenter(this, getActivity());
        // Resets the flag for each new view, so a view re-created from the back stack loads again
        // on its first onResume.
        isShow = true;
        // Must follow the presenter's creation, because the listener calls the presenter.
        swipeToRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the request once per view creation, then clears the flag.
        if (isShow) {
            presenter.sendNetworkRequest();
            isShow = false;
        }
    }

    @OnClick(R.id.imgCloseIntro)
    void closeIntro() {
        presenter.closeIntroClicked();
    }

    private void swipeToRefresh() {
        // Refresh is only forwarded. The spinner stops when the presenter calls
        // hideNetworkProgress or showEmptyMessage, since both call setRefreshing(false).
        swipeRefresh.setOnRefreshListener(() -> presenter.refreshClicked());
    }

    @Override
    public void showNetworkProgress() {
        // Hides the whole top content and shows the full-screen progress with its message, then
        // blocks touches on the background. hideNetworkProgress undoes each step.
        lyTop.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("Please wait...");
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideNetworkProgress() {
        // Also brings back the scroll view that showEmptyMessage hides, so a successful reload
        // after an empty result shows the content again.
        nestedScrollView.setVisibility(View.VISIBLE);
        lyTop.setVisibility(View.VISIBLE);
        lyProgress.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // The banner is checked again after every load, because the stored subscription flags may
        // have changed since the last one.
        showFreeTrialView();
        Utilities.enableBgView(getActivity());
    }

    private void showFreeTrialView() {
        // The reply can arrive after the fragment has detached, when getActivity() returns null;
        // this check skips the work then.
        if (isAdded()) {
            // Subscribed users get the banner hidden. The label is set either way: a true
            // free-trial flag gives "Start your free trial", false gives "Buy now".
            if (SharedPreference.getInstance(getActivity().getApplicationContext()).getIsSubscribe()) {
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

    @Override
    public void showSkillDataAdapter(String skillName, AudioAdapter adapter) {
        // The keys are matched case-insensitively against "intro_skill", "keepListen",
        // "listenAgain" and "suggested". Any other key changes nothing, and since the keys differ,
        // at most one branch runs.
        if (skillName.equalsIgnoreCase("intro_skill"))
            rvIntro.setAdapter(adapter);
        if (skillName.equalsIgnoreCase("keepListen"))
            rvKeepListing.setAdapter(adapter);
        if (skillName.equalsIgnoreCase("listenAgain"))
            rvListen.setAdapter(adapter);
        if (skillName.equalsIgnoreCase("suggested"))
            rvSuggested.setAdapter(adapter);
    }

    @Override
    public void showSkillData(String skillName) {
        // Only reveals a section. Its list gets content from showSkillDataAdapter, and the relief
        // section is shown by setImmediateReliefData instead.
        if (skillName.equalsIgnoreCase("intro_skill")) {
            lyIntro.setVisibility(View.VISIBLE);
            rvIntro.setVisibility(View.VISIBLE);
        }

        if (skillName.equalsIgnoreCase("keepListen")) {
            tvKeepListing.setVisibility(View.VISIBLE);
            rvKeepListing.setVisibility(View.VISIBLE);
        }

        if (skillName.equalsIgnoreCase("listenAgain")) {
            tvListenDetail.setVisibility(View.VISIBLE);
            rvListen.setVisibility(View.VISIBLE);
            tvListen.setVisibility(View.VISIBLE);
        }

        if (skillName.equalsIgnoreCase("suggested")) {
            tvSuggested.setVisibility(View.VISIBLE);
            tvSuggestedDetail.setVisibility(View.VISIBLE);
            rvSuggested.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCourses(CourseAdapter adapter) {
        // The adapter is installed before the title, list and see-all card are made visible
        // together; hideCourse hides the same three.
        rvCourse.setAdapter(adapter);
        tvCourseTitle.setVisibility(View.VISIBLE);
        rvCourse.setVisibility(View.VISIBLE);
        cardViewCourses.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCourse() {
        tvCourseTitle.setVisibility(View.GONE);
        rvCourse.setVisibility(View.GONE);
        cardViewCourses.setVisibility(View.GONE);
    }

    @Override
    public void showCoursesDetail(Class activity, Courses courses) {
        if (isAdded()) {
            // The receiving activity must read the extra under "courses". putExtra with an object
            // requires Courses to be Serializable or Parcelable.
            startActivity(new Intent(getActivity(), activity).putExtra("courses", courses));
        }
    }

    @Override
    public void setImmediateReliefData(ImmediateReliefCard immediateRelief) {
        // Expects a non-null card. The section becomes visible only after all three texts are set.
        tvReliefTitle.setText(immediateRelief.getTitle());
        tvReliefHeading.setText(immediateRelief.getHeading());
        tvReliefDetails.setText(immediateRelief.getDescription());
        lyImmediateRelief.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyMessage(String message) {
        // Stops the refresh spinner and hides the whole scroll view, so only the message remains
        // until hideNetworkProgress runs.
        swipeRefresh.setRefreshing(false);
        tvEmpty.setText(message);
        tvEmpty.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void showNextScreen(Class activity, Goals goals) {
        if (isAdded()) {
            // The target activity is chosen by the presenter, and the goal travels under the
            // "goalData" key.
            startActivity(new Intent(getActivity(), activity).putExtra("goalData", goals));
        }
    }

    @Override
    public void showVideoScreen(Class activity, Skills skills) {
        if (isAdded()) {
            // Same pattern as above, with the skill under the "skillsData" key.
            startActivity(new Intent(getActivity(), activity).putExtra("skillsData", skills));
        }
    }

    @Override
    public void showAudioProgress() {
        // Unlike showNetworkProgress, this keeps lyTop visible and shows no text: only the spinner
        // is laid over, and touches are blocked.
        lyProgress.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideAudioProgress() {
        lyProgress.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void hideSkillData(String skillName) {

        // Accepts the same four keys as showSkillData, plus "immediateRelief", which hides the
        // relief section.
        if (skillName.equalsIgnoreCase("keepListen")) {
            tvKeepListing.setVisibility(View.GONE);
            rvKeepListing.setVisibility(View.GONE);
        }

        if (skillName.equalsIgnoreCase("listenAgain")) {
            tvListenDetail.setVisibility(View.GONE);
            rvListen.setVisibility(View.GONE);
            tvListen.setVisibility(View.GONE);
        }

        if (skillName.equalsIgnoreCase("suggested")) {
            tvSuggested.setVisibility(View.GONE);
            tvSuggestedDetail.setVisibility(View.GONE);
            rvSuggested.setVisibility(View.GONE);
        }

        if (skillName.equalsIgnoreCase("intro_skill")) {
            lyIntro.setVisibility(View.GONE);
            rvIntro.setVisibility(View.GONE);
        }

        if (skillName.equalsIgnoreCase("immediateRelief")) {
            lyImmediateRelief.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateIntroView() {
        // Same effect as hideSkillData("intro_skill").
        lyIntro.setVisibility(View.GONE);
        rvIntro.setVisibility(View.GONE);
    }

    @Override
    public void showSuggestedTitle(String description) {
        // Needs a non-null description. Only the detail line changes: empty text hides it,
        // anything else shows it with that text, and the heading and list keep their visibility.
        if (!description.isEmpty()) {
            tvSuggestedDetail.setVisibility(View.VISIBLE);
            tvSuggestedDetail.setText(description);
        } else {
            tvSuggestedDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearAnimation() {
        // Clearing the layout transitions on both containers makes later visibility changes apply
        // at once, with no animation.
        lyTop.setLayoutTransition(null);
        lyAnimation.setLayoutTransition(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the fragment itself is destroyed, not on each view teardown, so the
        // presenter's local-message registration lasts across view re-creation.
        presenter.unregisterLocalManager();
    }

    @Override
    public void courseClicked(Courses courses) {
        // Called by the course adapter for a tapped item; the presenter decides what follows.
        presenter.courseItemClicked(courses);
    }
}
