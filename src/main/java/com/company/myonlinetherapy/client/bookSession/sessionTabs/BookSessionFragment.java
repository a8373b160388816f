/*
 * Runs the session-booking screen. It reads a SessionTypes and a MatchedTherapist from the
 * fragment arguments, uses the stored type to open the video, chat or coaching view, and swaps the
 * matching child fragment into relativeLayout. selectVideo and selectChat restyle the two tabs as
 * a pair, write the chosen type back onto sessionSelected, then call showFragment, which passes
 * sessionSelected, connectedTh and a fromDashboard marker to the child through one reused Bundle.
 * Whether a fromDashboard argument is present decides between the close icon and the skip control,
 * both in backButtonView and in skip. onCreateView must bind the views before setFonts and
 * sessionData touch them.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.chatSession.ChatSessionFragment;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.coachingSession.CoachingSessionFragment;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.videoSession.VideoSessionFragment;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Utilities;

public class BookSessionFragment extends Fragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.linearTabs)
    LinearLayout linearTabs;
    @BindView(R.id.linearVideo)
    LinearLayout linearVideo;
    @BindView(R.id.linearChat)
    LinearLayout linearChat;
    @BindView(R.id.imgBanner)
    ImageView imgBanner;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.tvVideoDetail)
    TextView tvVideoDetail;
    @BindView(R.id.tvChatDetail)
    TextView tvChatDetail;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;
    @BindView(R.id.progressSkip)
    ProgressBar progressSkip;
    /**
     * Stays null unless sessionData finds a sessionType argument. While it is null, tab taps only
     * restyle the tabs and no child fragment is shown. The tab handlers and showCoaching overwrite
     * its selected type.
     */
    private SessionTypes sessionSelected;
    /**
     * Created once per view creation and reused for every child shown, so each showFragment call
     * overwrites the same keys rather than starting empty.
     */
    private Bundle bundle;
    private MatchedTherapist connectedTh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_session, container, false);
        // Binding must come first, because setFonts and sessionData dereference the annotated view
        // fields.
        ButterKnife.bind(this, view);
        bundle = new Bundle();
        setFonts();
        sessionData();
        return view;
    }

    @OnClick(R.id.imgClose)
    void back() {
        Utilities.switchActivityClearBack(getActivity(), DashBoardActivity.class);
    }

    /**
     * Sets the video tab active (transparent background, white text, selected icon, video detail
     * shown) and the chat tab inactive (rounded background, inactive colour and icon, chat detail
     * hidden), then records "video" and shows VideoSessionFragment.
     */
    @OnClick(R.id.linearVideo)
    void selectVideo() {
        linearVideo.setBackgroundColor(Color.TRANSPARENT);
        tvVideo.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        tvVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_selected, 0, 0, 0);
        tvVideoDetail.setVisibility(View.VISIBLE);
        tvChatDetail.setVisibility(View.GONE);

        linearChat.setBackgroundResource(R.drawable.round_right_bg);
        tvChat.setTextColor(getActivity().getResources().getColor(R.color.coloTextInActive));
        tvChat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_deactivated, 0, 0, 0);

        // Without a session type there is nothing to record; showFragment makes the same null
        // check and then skips the swap.
        if (Utilities.isNotNull(sessionSelected))
            sessionSelected.setSelectedType("video");
        showFragment(new VideoSessionFragment());
    }

    /**
     * Mirror of selectVideo with the roles swapped. The video tab takes the left rounded
     * background when inactive.
     */
    @OnClick(R.id.linearChat)
    void selectChat() {
        linearChat.setBackgroundColor(Color.TRANSPARENT);
        tvChat.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        tvChat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_activated, 0, 0, 0);
        tvChatDetail.setVisibility(View.VISIBLE);
        tvVideoDetail.setVisibility(View.GONE);

        linearVideo.setBackgroundResource(R.drawable.round_left_bg);
        tvVideo.setTextColor(getActivity().getResources().getColor(R.color.coloTextInActive));
        tvVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_deactivated, 0, 0, 0);

        if (Utilities.isNotNull(sessionSelected))
            sessionSelected.setSelectedType("chat");
        showFragment(new ChatSessionFragment());
    }

    private void setFonts() {
        Utilities.setTextFonts(getActivity(), tvTitle, getString(R.string.font_semibold));
        Utilities.setTextFonts(getActivity(), tvVideo, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvChat, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvVideoDetail, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvChatDetail, getString(R.string.font_medium));
    }

    /**
     * Acts only when a sessionType argument exists. connectedTh may still be absent, in which case
     * null is cast and passed on to the child.
     */
    private void sessionData() {
        if (getArguments().getSerializable("sessionType") != null) {
            sessionSelected = (SessionTypes) getArguments().getSerializable("sessionType");
            connectedTh = (MatchedTherapist) getArguments().getSerializable("connectedTh");
            backButtonView();
            // An initial booking (flag value 1) hides the tab strip and sets all four banner
            // margins to zero. The chosen type below still selects which child appears.
            if (sessionSelected.getIsInitialBook() == 1) {
                linearTabs.setVisibility(View.GONE);
                Utilities.setViewLayoutMargin(imgBanner, 0, 0, 0, 0);
            }
            // Compared case-insensitively. A type outside these three, for example "phone", leaves
            // the tabs unstyled and shows no child fragment.
            if (sessionSelected.getSelectedType().equalsIgnoreCase("video"))
                selectVideo();
            else if (sessionSelected.getSelectedType().equalsIgnoreCase("chat"))
                selectChat();
            else if (sessionSelected.getSelectedType().equalsIgnoreCase("coaching"))
                showCoaching();
        }
    }

    /**
     * Reuses tvVideoDetail for the coaching description and hides the tab strip as an initial
     * booking does. It then stores "coaching" on the session before showing
     * CoachingSessionFragment.
     */
    private void showCoaching() {
        tvTitle.setText("Daily Coaching");
        tvVideoDetail.setText("Message your\npsychologist as and\nwhen thoughts or\nworries strike.");
        linearTabs.setVisibility(View.GONE);
        Utilities.setViewLayoutMargin(imgBanner, 0, 0, 0, 0);
        sessionSelected.setSelectedType("coaching");
        showFragment(new CoachingSessionFragment());
    }

    /**
     * replace removes whatever child currently sits in relativeLayout. The "yes" marker is added
     * only when this fragment itself received the fromDashboard key. commitAllowingStateLoss lets
     * the swap run even after state was saved, but that swap is not kept if the state is restored.
     */
    private void showFragment(Fragment fragment) {
        if (Utilities.isNotNull(sessionSelected)) {
            bundle.putSerializable("sessionType", sessionSelected);
            bundle.putSerializable("connectedTh", connectedTh);
            if (getArguments().getSerializable(getResources().getString(R.string.fromDashboard)) != null)
                bundle.putSerializable(getResources().getString(R.string.fromDashboard), "yes");
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.relativeLayout, fragment).commitAllowingStateLoss();
        }
    }


    /**
     * From the dashboard this returns straight to it. Otherwise it hides the skip text and hands
     * progressSkip and tvSkipAll to Utilities.skipScreens, which moves on to DashBoardActivity.
     */
    @OnClick(R.id.tvSkipAll)
    void skip() {
        if (getArguments().getSerializable(getResources().getString(R.string.fromDashboard)) != null) {
            Utilities.switchActivityClearBack(getActivity(), DashBoardActivity.class);
        } else {
            tvSkipAll.setVisibility(View.GONE);
            Utilities.skipScreens(getActivity(), DashBoardActivity.class, progressSkip, tvSkipAll);
        }
    }

    /**
     * From the dashboard only the skip control is hidden and imgClose keeps its layout visibility.
     * Otherwise the close icon is hidden and skip is shown.
     */
    private void backButtonView() {
        if (getArguments().getSerializable(getResources().getString(R.string.fromDashboard)) != null) {
            tvSkipAll.setVisibility(View.GONE);
        } else {
            imgClose.setVisibility(View.GONE);
            tvSkipAll.setVisibility(View.VISIBLE);
        }
    }

}
