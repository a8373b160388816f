/*
 * Runs the live-chat tab of session booking. On creation it binds views with ButterKnife, styles
 * the fixed texts and sets up a two-column duration grid. It then hands the fragment arguments to
 * a SessionContractPresenter, which drives the screen through the SessionContract.View callbacks
 * below. Those callbacks switch the layout between three states: an initial booking block with a
 * priced button, a duration grid with its own book button, and an empty state shown when the
 * therapist offers no chat. Button clicks go straight back to the presenter, which navigates
 * through bookSessionScreen or moveToNextScreen. Bound view fields hold views only between
 * onCreateView and onDestroyView.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.chatSession;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookAdapter;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.contract.SessionContract;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.contract.SessionContractPresenter;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Utilities;

public class ChatSessionFragment extends Fragment implements SessionContract.View {

    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvFind)
    TextView tvFind;
    @BindView(R.id.tvBookSession)
    TextView tvBookSession;
    @BindView(R.id.tvBookingDetail)
    TextView tvBookingDetail;
    @BindView(R.id.btnBook)
    Button btnBook;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearStartTherapy)
    LinearLayout linearStartTherapy;
    @BindView(R.id.linearLayoutTop)
    LinearLayout linearLayoutTop;
    @BindView(R.id.linearLayoutEmpty)
    LinearLayout linearLayoutEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnFindAnother)
    Button btnFindAnother;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.linearLayoutDuration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnNonInitialBook)
    Button btnNonInitialBook;
    @BindView(R.id.tvSessionTitle)
    TextView tvSessionTitle;
    @BindView(R.id.btnMessageMOT)
    Button btnMessageMOT;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Built in onCreateView; every click handler dereferences it, so clicks rely on onCreateView
     * having already run.
     */
    private SessionContract.Presenter presenter;
    /**
     * Handle from ButterKnife.bind; calling unbind nulls every bound view field, and a second call
     * on the same handle throws.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_session, container, false);
        // Must come before any view field is touched below, since the @BindView fields stay null
        // until this call fills them.
        unbinder = ButterKnife.bind(this, view);
        // OR-ing in the strike-through flag keeps whatever paint flags the text view already had
        // instead of replacing them.
        tvAbout.setPaintFlags(tvAbout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvFind.setPaintFlags(tvFind.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearStartTherapy.setVisibility(View.GONE);

        tvBookSession.setText("Book session");
        tvBookingDetail.setText("Schedule a live chat of up to 30 mins. If\n" +
                "you need more, simply switch to a video\n" +
                "session.");

        // Two columns, so the duration options handed over later through showSessionDuration are
        // laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        setFonts();

        // Created after binding so the progressBar passed in is the bound view; getArguments
        // returns null when the fragment was given no arguments.
        presenter = new SessionContractPresenter(this, getActivity(), progressBar);
        presenter.getData(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the fragment's view references once its view is destroyed; any view callback
        // arriving after this finds null fields.
        unbinder.unbind();
    }

    @OnClick(R.id.btnBook)
    void bookSession() {
        presenter.bookSessionClicked();
    }

    @OnClick(R.id.btnFindAnother)
    void findAnotherPhys() {
        presenter.findAnotherPhysClicked();
    }

    @OnClick(R.id.btnMessageMOT)
    void adminMessageMOT() {
        presenter.supportButtonClicked();
    }

    /**
     * Same presenter call as btnBook, so the initial and the non-initial book buttons enter one
     * booking path.
     */
    @OnClick(R.id.btnNonInitialBook)
    void btnNonInitialBook() {
        presenter.bookSessionClicked();
    }

    @Override
    public void showNetworkProgress() {

    }

    @Override
    public void hideNetworkProgress() {

    }

    /**
     * Empty state offering another therapist: the message is the profile header, a single space,
     * then the chat_empty_message string.
     */
    @Override
    public void showNotSupportedView(MatchedTherapist connectedTherapist) {
        btnFindAnother.setVisibility(View.VISIBLE);
        notSupportView(connectedTherapist);
        tvEmpty.setText(connectedTherapist.getProfileHeader() + " " + getActivity().getResources().getString(R.string.chat_empty_message));
    }

    /**
     * Shared by both empty-state callbacks: shows the empty block with the chat image and hides
     * the top and duration blocks.
     */
    private void notSupportView(MatchedTherapist connectedTherapist) {
        linearLayoutEmpty.setVisibility(View.VISIBLE);
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.GONE);
        imgView.setImageResource(R.drawable.img_chat_empty);
    }

    /**
     * Initial state: top block shown, duration grid hidden; if getNewPrice returns 25, the button
     * reads "Book now - £25".
     */
    @Override
    public void showInitialView(BookingSessionResponse response) {
        linearLayoutTop.setVisibility(View.VISIBLE);
        linearLayoutDuration.setVisibility(View.GONE);
        btnBook.setText("Book now - £" + response.getNewPrice());
    }

    /**
     * Reverse of showInitialView: the duration block replaces the top block.
     */
    @Override
    public void showNonInitialView() {
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.VISIBLE);
    }

    /**
     * Attaches the therapist to the response before it goes into the intent, so the next screen
     * receives both in one extra. The fromDashboard extra is only added when the flag is set, and
     * here it is a boolean true.
     */
    @Override
    public void bookSessionScreen(Class activityClass, BookingSessionResponse bookingSessionResponse, SessionTypes sessionType, MatchedTherapist connectedTherapist, boolean fromDashboard) {
        bookingSessionResponse.setConnectedTherapist(connectedTherapist);
        Intent bookSession = new Intent(getActivity(), activityClass);
        bookSession.putExtra(getString(R.string.bookSession), bookingSessionResponse);
        bookSession.putExtra("sessionType", sessionType);
        if (fromDashboard)
            bookSession.putExtra(getActivity().getString(R.string.fromDashboard), true);
        // The transition override takes effect only when called right after startActivity, so
        // these two steps must stay in this order.
        getActivity().startActivity(bookSession);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void moveToNextScreen(Class activityClass, SessionTypes sessionType, boolean fromDashBoard) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("sessionType", sessionType);
        // Under the same key as in bookSessionScreen, this path stores the String "yes" rather
        // than a boolean, so a reader of the key gets a different type depending on which method
        // launched it.
        if (fromDashBoard)
            intent.putExtra(getActivity().getResources().getString(R.string.fromDashboard), "yes");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void showSessionDuration(BookAdapter adapter) {
        // The adapter's items fill the two-column grid set up in onCreateView.
        recyclerView.setAdapter(adapter);
    }

    /**
     * The button and title stay hidden until this call supplies their text, and both are made
     * visible together.
     */
    @Override
    public void showDurationButton(String buttonText, String titleText) {
        btnNonInitialBook.setText(buttonText);
        btnNonInitialBook.setVisibility(View.VISIBLE);
        tvSessionTitle.setText(titleText);
        tvSessionTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Empty-state variant showing the support button in place of find-another; the text is the
     * profile header, a fixed sentence, then chat_mot_message.
     */
    @Override
    public void showMotSupportButton(MatchedTherapist therapist) {
        btnMessageMOT.setVisibility(View.VISIBLE);
        btnFindAnother.setVisibility(View.GONE);
        notSupportView(therapist);
        tvEmpty.setText(therapist.getProfileHeader() + " doesn’t currently offer Live Chat. " + getActivity().getResources().getString(R.string.chat_mot_message));

    }

    @Override
    public void hideMotSupportButton() {
        btnMessageMOT.setVisibility(View.GONE);
    }

    /**
     * Fonts come from string resources and are applied through Utilities, so a change to the font
     * names in resources changes them here.
     */
    private void setFonts() {
        Utilities.setTextFonts(getActivity(), tvAbout, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvFind, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvBookSession, getString(R.string.font_semibold));

        Utilities.setButtonFonts(getActivity(), btnBook, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnNonInitialBook, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnFindAnother, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnMessageMOT, getString(R.string.font_bold));
    }
}
