/*
 * Shows the coaching tab of the session-booking screen and serves as the view side of
 * SessionContract. onCreateView inflates and binds the layout, restyles the header for a
 * subscription offer, then creates a SessionContractPresenter and passes it the fragment
 * arguments. The contract callbacks below switch between the initial, non-initial and two
 * unsupported layouts, or start the next activity. Clicks on the four bound buttons go to the
 * presenter. The bound view fields are only usable between onCreateView and onDestroyView.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.coachingSession;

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

/**
 * Fields annotated with BindView are filled by ButterKnife.bind from the inflated layout and set
 * back to null on unbind, so they are null before onCreateView and after onDestroyView.
 */
public class CoachingSessionFragment extends Fragment implements SessionContract.View {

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
    @BindView(R.id.tvCoachingDuration)
    TextView tvCoachingDuration;
    @BindView(R.id.tvSubscription)
    TextView tvSubscription;
    @BindView(R.id.lyWeekCheck)
    LinearLayout lyWeekCheck;
    @BindView(R.id.btnMessageMOT)
    Button btnMessageMOT;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created again on every onCreateView, so a recreated view gets a fresh presenter tied to the
     * new progress bar.
     */
    private SessionContract.Presenter presenter;
    /**
     * Kept so onDestroyView can release the view references taken in onCreateView.
     */
    private Unbinder unbinder;

    /**
     * An empty public constructor lets the framework re-create the fragment from saved state;
     * input arrives through getArguments instead of constructor parameters.
     */
    public CoachingSessionFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_video_session, container, false);
        // Binding has to come before any use of the annotated fields below, which are null until
        // then.
        unbinder = ButterKnife.bind(this, view);

        // OR-ing keeps the label's existing paint flags and adds strikethrough, here on both
        // header labels.
        tvAbout.setPaintFlags(tvAbout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvFind.setPaintFlags(tvFind.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearStartTherapy.setVisibility(View.GONE);
        tvBookSession.setText("Subscribe");
        tvBookingDetail.setText("Send as many messages as you need. Your psychologist responds once a day.*");
        // Two-column grid for the duration adapter that showSessionDuration installs later.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        setFonts();

        // Built only after binding and setFonts, so any callback the presenter makes already finds
        // the views in place.
        presenter = new SessionContractPresenter(this, getActivity(), progressBar);
        // getArguments is null when the fragment was created without a Bundle; it is passed on
        // unchanged.
        presenter.getData(getArguments());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners, so nothing may touch the views
        // after this point.
        unbinder.unbind();
    }

    /**
     * btnBook and btnNonInitialBook both end in bookSessionClicked.
     */
    @OnClick(R.id.btnBook)
    void bookSession() {
        presenter.bookSessionClicked();
    }

    /**
     * Reached only through the click binding, never by a direct call.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.btnNonInitialBook)
    void btnNonInitialBook() {
        presenter.bookSessionClicked();
    }

    @OnClick(R.id.btnMessageMOT)
    void adminMessageMOT() {
        presenter.supportButtonClicked();
    }

    /**
     * Replaces the booking content with the empty panel and offers finding another therapist; the
     * message is the therapist's profile header, a space, then a string resource.
     */
    @Override
    public void showNotSupportedView(MatchedTherapist matchedTherapist) {
        btnFindAnother.setVisibility(View.VISIBLE);
        notSupportView(matchedTherapist);
        tvEmpty.setText(matchedTherapist.getProfileHeader() + " " +
                getActivity().getResources().getString(R.string.coaching_empty_message));
    }

    /**
     * Shared by both unsupported states: shows the empty panel, hides the top section and duration
     * list, and sets the chat illustration, while callers choose the buttons and text.
     */
    private void notSupportView(MatchedTherapist matchedTherapist) {

        linearLayoutEmpty.setVisibility(View.VISIBLE);
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.GONE);
        imgView.setImageResource(R.drawable.img_chat_empty);
    }

    @Override
    public void showNetworkProgress() {

    }

    @Override
    public void hideNetworkProgress() {

    }

    /**
     * Initial state: shows the top section, week check and duration label and hides the duration
     * list. The button text appends the price to a pound sign, so a new price of 40 gives "Book
     * now - £40".
     */
    @Override
    public void showInitialView(BookingSessionResponse response) {
        linearLayoutTop.setVisibility(View.VISIBLE);
        lyWeekCheck.setVisibility(View.VISIBLE);
        tvCoachingDuration.setVisibility(View.VISIBLE);
        linearLayoutDuration.setVisibility(View.GONE);
        btnBook.setText("Book now - \u00A3" + response.getNewPrice());
    }

    @OnClick(R.id.btnFindAnother)
    void findAnotherPhys() {
        presenter.findAnotherPhysClicked();
    }

    /**
     * Swaps the top section for the duration list and leaves the other views as they were.
     */
    @Override
    public void showNonInitialView() {
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.VISIBLE);
    }

    /**
     * The therapist is set on the model before the model goes into the intent, so the receiving
     * activity gets it with the booking data. The dashboard extra is added only when fromDashboard
     * is true, so a receiver must treat its absence as false.
     */
    @Override
    public void bookSessionScreen(Class activityClass, BookingSessionResponse model,
                                  SessionTypes Type, MatchedTherapist matchedTherapist,
                                  boolean fromDashboard) {

        model.setConnectedTherapist(matchedTherapist);
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra(getString(R.string.bookSession), model);
        intent.putExtra("sessionType", Type);
        if (fromDashboard) {
            intent.putExtra(getActivity().getString(R.string.fromDashboard), true);
        }
        getActivity().startActivity(intent);
        // Called right after startActivity so the slide animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Passes only the session type; the dashboard extra, when present, holds the string "yes". The
     * intent is started through the fragment's own startActivity.
     */
    @Override
    public void moveToNextScreen(Class activityClass, SessionTypes sessionTypes, boolean fromDashboard) {
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("sessionType", sessionTypes);
        if (fromDashboard) {
            intent.putExtra(getActivity().getResources().getString(R.string.fromDashboard), "yes");
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void showSessionDuration(BookAdapter bookAdapter) {
        // The adapter comes from the caller and is laid out in the two-column grid set up in
        // onCreateView.
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * buttonTitle labels the non-initial book button and title fills the session heading; both
     * views are made visible here.
     */
    @Override
    public void showDurationButton(String buttonTitle, String title) {
        btnNonInitialBook.setText(buttonTitle);
        btnNonInitialBook.setVisibility(View.VISIBLE);
        tvSessionTitle.setText(title);
        tvSessionTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Unsupported state that offers a support message instead of finding another therapist, so the
     * two buttons are toggled the opposite way from showNotSupportedView.
     */
    @Override
    public void showMotSupportButton(MatchedTherapist matchedTherapist) {
        btnMessageMOT.setVisibility(View.VISIBLE);
        btnFindAnother.setVisibility(View.GONE);
        notSupportView(matchedTherapist);
        tvEmpty.setText(matchedTherapist.getProfileHeader() + " doesn\u2019t currently offer Coaching. " +
                getActivity().getResources().getString(R.string.chat_mot_message));
    }

    /**
     * Restores the default pairing: the support button is hidden and the find-another button is
     * shown.
     */
    @Override
    public void hideMotSupportButton() {
        btnMessageMOT.setVisibility(View.GONE);
        btnFindAnother.setVisibility(View.VISIBLE);
    }

    /**
     * Only the header labels and buttons get fonts here; the other text views keep the layout's
     * font.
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
