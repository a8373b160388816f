/*
 * Acts as the passive view of a presenter. onCreateView binds the layout, prepares every list and
 * the show-more rows, then creates TherapistProfilePresenterV2 with this fragment and calls
 * getData with the arguments. From then on the presenter drives the screen through the View
 * methods here: showing and hiding progress, filling the header in populateView, handing adapters
 * to each list and day column, or hiding whole sections. Every click handler only forwards to the
 * presenter, whose field is the one piece of state the handlers share.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.ItemClickTreatmentListener;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.contract.TherapistProfilePresenterV2;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.contract.TherapistProfileV2;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile of one matched therapist, opened over the matching screen with the therapist under the
 * profileDetail argument. TherapistProfilePresenterV2 loads the profile and the two-week
 * availability and hands this screen what to show; taps on issues, treatments and therapies come
 * back through ItemClickTreatmentListener and go on to the presenter.
 */
public class TherapistProfileV2Fragment extends Fragment implements TherapistProfileV2.View, ItemClickTreatmentListener {

    /**
     * ButterKnife sets these fields in onCreateView, and they are valid only while that view
     * exists.
     */
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.progressBarLoading)
    ProgressBar progressBarLoading;
    @BindView(R.id.imgVideo)
    CircleImageView imgVideo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesignation)
    TextView tvDesignation;
    @BindView(R.id.tvOfferCount)
    TextView tvOfferCount;
    @BindView(R.id.tvOfferDescription)
    TextView tvOfferDescription;
    @BindView(R.id.rvTherapies)
    RecyclerView rvTherapies;
    @BindView(R.id.tvAvailableTime)
    TextView tvAvailableTime;
    @BindView(R.id.tvBio)
    TextView tvBio;
    @BindView(R.id.tvBioShowMore)
    TextView tvBioShowMore;
    @BindView(R.id.tvIssueTitle)
    TextView tvIssueTitle;
    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.tvTreatmentTitle)
    TextView tvTreatmentTitle;
    @BindView(R.id.rvTherapy)
    RecyclerView rvTherapy;
    @BindView(R.id.tvSessionSupport)
    TextView tvSessionSupport;
    @BindView(R.id.rvSessions)
    RecyclerView rvSessions;
    @BindView(R.id.btnConnect)
    Button btnConnect;
    @BindView(R.id.bestMatchView)
    View bestMatchView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.frameLayoutButton)
    FrameLayout frameLayoutButton;
    @BindView(R.id.lyIssueShowMore)
    LinearLayout lyIssueShowMore;
    @BindView(R.id.tvIssueDot)
    TextView tvIssueDot;
    @BindView(R.id.tvShowMoreIssue)
    TextView tvShowMoreIssue;
    @BindView(R.id.lyTreatmentShowMore)
    LinearLayout lyTreatmentShowMore;
    @BindView(R.id.tvTreatmentDot)
    TextView tvTreatmentDot;
    @BindView(R.id.tvShowMoreTreatment)
    TextView tvShowMoreTreatment;
    @BindView(R.id.frameTooltip)
    FrameLayout frameTooltip;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.imgCenter)
    ImageView imgCenter;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    /**
     * Header of the availability grid; availableDate writes into it the range text the presenter
     * builds.
     */
    @BindView(R.id.tvCalenderDate)
    TextView tvCalenderDate;
    /**
     * One list per weekday column, each filled by its own show method with a
     * MatchedAvailabilityAdapter.
     */
    @BindView(R.id.rvMonday)
    RecyclerView rvMonday;
    @BindView(R.id.rvTuesday)
    RecyclerView rvTuesday;
    @BindView(R.id.rvWed)
    RecyclerView rvWed;
    @BindView(R.id.rvThu)
    RecyclerView rvThu;
    @BindView(R.id.rvFri)
    RecyclerView rvFri;
    @BindView(R.id.rvSat)
    RecyclerView rvSat;
    @BindView(R.id.rvSun)
    RecyclerView rvSun;
    @BindView(R.id.rvTime)
    RecyclerView rvTime;
    @BindView(R.id.imgPrevious)
    ImageView imgPrevious;
    @BindView(R.id.imgForward)
    ImageView imgForward;
    @BindView(R.id.lyPlayVideo)
    LinearLayout lyPlayVideo;
    @BindView(R.id.tvPlayVideo)
    TextView tvPlayVideo;

    /**
     * Set in onCreateView; every click handler and issueTreatmentClicked use it, so none of them
     * may run before the view is created.
     */
    private TherapistProfilePresenterV2 presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_therapist_profile_v2, container, false);
        ButterKnife.bind(this, view);

        // Every list lies inside the scroll view, so none scrolls by itself. Lists are set up
        // before the presenter runs, so the adapters it hands back can lay out at once.
        for (RecyclerView recyclerView : new RecyclerView[]{rvTherapies, rvIssues, rvTherapy, rvSessions,
                rvTime, rvMonday, rvTuesday, rvWed, rvThu, rvFri, rvSat, rvSun}) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setNestedScrollingEnabled(false);
        }
        // The "show more" rows look like the list rows above them: a blue dot and underlined text.
        Utilities.countBadge(ContextCompat.getColor(requireActivity(), R.color.colorBlueText), tvIssueDot);
        Utilities.countBadge(ContextCompat.getColor(requireActivity(), R.color.colorBlueText), tvTreatmentDot);
        tvShowMoreIssue.setPaintFlags(tvShowMoreIssue.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvShowMoreTreatment.setPaintFlags(tvShowMoreTreatment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The presenter keeps this fragment as its view and the activity as its context; a new
        // view creation builds a new presenter, so nothing from an earlier one is reused.
        presenter = new TherapistProfilePresenterV2(this, requireActivity());
        // The fragment is always created with arguments (see MatchingTherapistPresenter).
        presenter.getData(getArguments());
        return view;
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        // Back goes through the activity, so the activity decides whether this fragment is popped
        // or the screen closes.
        requireActivity().onBackPressed();
    }

    @OnClick(R.id.tvBioShowMore)
    void bioShowMore() {
        // This and the handlers below do no checks of their own; each passes straight to one
        // presenter method.
        presenter.showMoreBioClicked();
    }

    @OnClick(R.id.btnConnect)
    void bookSession() {
        presenter.bookSessionClicked();
    }

    @OnClick(R.id.lyIssueShowMore)
    void lyIssueShowMore() {
        presenter.issueShowMoreClicked();
    }

    @OnClick(R.id.lyTreatmentShowMore)
    void lyTreatmentShowMore() {
        presenter.treatmentShowMoreClicked();
    }

    @OnClick(R.id.imgPrevious)
    void imgPrevious() {
        presenter.previousDayClicked();
    }

    @OnClick(R.id.imgForward)
    void imgForward() {
        // Paging the availability is left wholly to the presenter; this fragment keeps no date of
        // its own.
        presenter.nextDayClicked();
    }

    @OnClick(R.id.lyPlayVideo)
    void therapistVideo() {
        presenter.therapistVideoClicked();
    }

    @Override
    public void issueTreatmentClicked(String title, String details) {
        presenter.issueTreatmentClicked(title, details);
    }

    @Override
    public void populateView(MatchedTherapist therapist) {
        // getProfilePicture must not be null here; an empty value loads the bundled default
        // picture instead of a URL.
        if (therapist.getProfilePicture().isEmpty()) {
            Glide.with(this).load(R.drawable.default_user_img).into(imgVideo);
        } else {
            Glide.with(this).load(therapist.getProfilePicture()).into(imgVideo);
        }
        tvTitle.setText(therapist.getProfileHeader());
        tvDesignation.setText(therapist.getDesignation());
        // Boolean.TRUE.equals treats null like false, so the badge shows only for an explicit
        // TRUE.
        bestMatchView.setVisibility(Boolean.TRUE.equals(therapist.getBestMatch()) ? View.VISIBLE : View.GONE);

        // The play link shows only when the therapist has a video and the server allows it.
        if (therapist.getShowTherapistVideo() && Utilities.isNotNull(therapist.getTherapistVideo())) {
            lyPlayVideo.setVisibility(View.VISIBLE);
            // Without a formatted duration the label keeps the layout's text; with a duration of
            // 4:30 it reads Play video (4:30).
            if (Utilities.isNotNull(therapist.getTherapistVideo().getFormattedDuration())) {
                tvPlayVideo.setText("Play video (".concat(therapist.getTherapistVideo().getFormattedDuration()).concat(")"));
            }
        } else {
            lyPlayVideo.setVisibility(View.GONE);
        }

        tvOfferCount.setText(therapist.getTherapyTypesOffered());
        tvOfferDescription.setText(therapist.getTherapyTypesOfferedText1());
        // getRecommendedTherapies must not be null; an empty list hides the list view, while a
        // non-empty one goes to the presenter, and the list is made visible again only in
        // showRecommendedTherapies.
        if (therapist.getRecommendedTherapies().isEmpty()) {
            rvTherapies.setVisibility(View.GONE);
        } else {
            presenter.recommendedTherapies(therapist);
        }

        tvAvailableTime.setText(therapist.getAvailability());

        // The short bio is always set; whether the link below shows depends on the full bio, not
        // on this one.
        tvBio.setText(therapist.getShortBio());
        // The full bio opens on its own screen.
        if (Utilities.isNotNull(therapist.getBio()) && !therapist.getBio().isEmpty()) {
            // A null bio and an empty one both hide the link.
            tvBioShowMore.setVisibility(View.VISIBLE);
        } else {
            tvBioShowMore.setVisibility(View.GONE);
        }

        tvIssueTitle.setText("I specialise in ".concat("" + therapist.getIssues().size()).concat(" issues"));
        tvTreatmentTitle.setText("I am trained in ".concat("" + therapist.getTreatment().size()).concat(" therapy approaches"));

        // getFirstName must not be null, since concat rejects a null argument.
        btnConnect.setText("Book with ".concat(therapist.getFirstName()));
        // Only an explicit FALSE greys the button; bookSessionClicked still decides on each tap.
        if (Boolean.FALSE.equals(therapist.getBookingAllowed())) {
            // Nothing here restores the colour, so the grey stays if populateView runs again on
            // the same views.
            Utilities.setButtonColor(requireActivity(), btnConnect, ContextCompat.getColor(requireActivity(), R.color.coloTextInActive), "FrameLayout");
        }
    }

    @Override
    public void emptyView(String msg) {
        // Only a long toast is shown; the loading state and sections are left as they are, so the
        // presenter must also call hideNetworkProgress to bring the content back.
        Toast.makeText(requireActivity().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNetworkProgress() {
        // The content and the button are hidden, not just covered, while the profile loads.
        scrollView.setVisibility(View.GONE);
        frameLayoutButton.setVisibility(View.GONE);
        progressBarLoading.setVisibility(View.VISIBLE);
        // Each showNetworkProgress should be matched by hideNetworkProgress, which undoes each of
        // these four steps.
        Utilities.disableBgView(requireActivity());
    }

    @Override
    public void hideNetworkProgress() {
        scrollView.setVisibility(View.VISIBLE);
        frameLayoutButton.setVisibility(View.VISIBLE);
        progressBarLoading.setVisibility(View.GONE);
        Utilities.enableBgView(requireActivity());
    }

    @Override
    public void showTherapistVideo(MatchedTherapist therapist) {
        // Each tap builds a fresh SignedUrl with this screen's activity and loading bar and passes
        // it the therapist's video; nothing is kept between taps.
        new SignedUrl(requireActivity(), progressBarLoading, true).videoUrl(therapist.getTherapistVideo());
    }

    @Override
    public void hideIssues() {
        // Title, list and show-more row go together; a later issueHideShowMore(true) would bring
        // the row back on its own.
        tvIssueTitle.setVisibility(View.GONE);
        rvIssues.setVisibility(View.GONE);
        lyIssueShowMore.setVisibility(View.GONE);
    }

    @Override
    public void showIssues(IssueTreatmentAdapter adapter) {
        rvIssues.setAdapter(adapter);
    }

    @Override
    public void treatmentHideShowMore(boolean val) {
        // true shows the row; false removes it from the layout instead of leaving an empty gap.
        lyTreatmentShowMore.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    @Override
    public void issueHideShowMore(boolean val) {
        lyIssueShowMore.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideTreatments() {
        tvTreatmentTitle.setVisibility(View.GONE);
        rvTherapy.setVisibility(View.GONE);
        lyTreatmentShowMore.setVisibility(View.GONE);
    }

    @Override
    public void showTreatment(IssueTreatmentAdapter adapter) {
        rvTherapy.setAdapter(adapter);
    }

    @Override
    public void hideSupportTherapy() {
        tvSessionSupport.setVisibility(View.GONE);
        // Unlike issues and treatments this section has no show-more row, so only its title and
        // list are hidden.
        rvSessions.setVisibility(View.GONE);
    }

    @Override
    public void showTherapySupport(SupportedSessionAdapter adapter) {
        rvSessions.setAdapter(adapter);
    }

    @Override
    public void availableDate(String fromTo) {
        // The text is shown exactly as the presenter builds it; no date is parsed here.
        tvCalenderDate.setText(fromTo);
    }

    @Override
    public void showMon(MatchedAvailabilityAdapter adapter) {
        // Each weekday list gets its own adapter, so replacing one day leaves the others as they
        // were.
        rvMonday.setAdapter(adapter);
    }

    @Override
    public void showTue(MatchedAvailabilityAdapter adapter) {
        rvTuesday.setAdapter(adapter);
    }

    @Override
    public void showWed(MatchedAvailabilityAdapter adapter) {
        rvWed.setAdapter(adapter);
    }

    @Override
    public void showThus(MatchedAvailabilityAdapter adapter) {
        // showThus keeps its name from TherapistProfileV2.View and fills rvThu.
        rvThu.setAdapter(adapter);
    }

    @Override
    public void showFri(MatchedAvailabilityAdapter adapter) {
        rvFri.setAdapter(adapter);
    }

    @Override
    public void showSat(MatchedAvailabilityAdapter adapter) {
        rvSat.setAdapter(adapter);
    }

    @Override
    public void showSun(MatchedAvailabilityAdapter adapter) {
        rvSun.setAdapter(adapter);
    }

    /**
     * The therapist travels as the connectedTh extra, as from the other profile screens.
     */
    @Override
    public void showBookSessionScreen(MatchedTherapist therapist) {
        // getActivity is the context, so the booking screen opens on top of the activity holding
        // this fragment.
        Intent intent = new Intent(getActivity(), BookSessionActivity.class);
        intent.putExtra("connectedTh", therapist);
        startActivity(intent);
    }

    @Override
    public void showTooltip(String textmsg) {
        // The tooltip shows with the centre image and without the right one, then
        // Utilities.showToolTipView gets the frame, message view and text.
        frameTooltip.setVisibility(View.VISIBLE);
        imgCenter.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.GONE);
        Utilities.showToolTipView(frameTooltip, tvMessage, textmsg);
    }

    @Override
    public void showTime(TimeAdapter adapter) {
        rvTime.setAdapter(adapter);
    }

    @Override
    public void showRecommendedTherapies(IssueTreatmentAdapter adapter) {
        // Making the list visible here undoes the GONE that populateView sets when the recommended
        // therapies were empty.
        rvTherapies.setVisibility(View.VISIBLE);
        rvTherapies.setAdapter(adapter);
    }
}
