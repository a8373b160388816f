/*
 * Shows the video tab of session booking and acts as the View for SessionContractPresenter.
 * onCreateView binds the layout with ButterKnife and styles the text. It then creates the
 * presenter and passes it the fragment arguments, and the presenter at once calls back into this
 * fragment to pick a state. Each state toggles three sections: the top block for an initial
 * booking, the duration grid for repeat bookings, and an empty block with fallback buttons. Button
 * taps only forward to the presenter, which answers by calling back here to start the next
 * activity.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.videoSession;

import android.content.Intent;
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

public class VideoSessionFragment extends Fragment implements SessionContract.View {


    private SessionContract.Presenter presenter;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets every bound
     * field back to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvFind)
    TextView tvFind;
    @BindView(R.id.tvBookSession)
    TextView tvBookSession;
    @BindView(R.id.btnBook)
    Button btnBook;
    @BindView(R.id.linearLayoutTop)
    LinearLayout linearLayoutTop;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_session, container, false);

        // Every @BindView field stays null until this call, so it must come before the styling and
        // the presenter below.
        unbinder = ButterKnife.bind(this, view);
        Utilities.setTextFonts(getActivity(), tvBookSession, getString(R.string.font_medium));
        // OR-ing in the strike-through flag keeps the paint flags the view already has.
        tvAbout.setPaintFlags(tvAbout.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvFind.setPaintFlags(tvFind.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setFonts();
        // Duration options appear two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Created after binding because getData calls view methods that write to the bound
        // widgets.
        presenter = new SessionContractPresenter(this, getActivity(),progressBar);
        presenter.getData(getArguments());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point, presenter callbacks would find the bound fields null.
        unbinder.unbind();
    }

    @OnClick(R.id.btnBook)
    void bookSession() {
        presenter.bookSessionClicked();
    }

    /**
     * Both book buttons lead to the same presenter call, and the presenter chooses initial or grid
     * handling from the session type.
     */
    @OnClick(R.id.btnNonInitialBook)
    void btnNonInitialBook() {
        presenter.bookSessionClicked();
    }

    @OnClick(R.id.btnMessageMOT)
    void adminMessageMOT() {
        presenter.supportButtonClicked();
    }



    private void setFonts(){
        Utilities.setTextFonts(getActivity(), tvAbout, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvFind, getString(R.string.font_medium));
        Utilities.setTextFonts(getActivity(), tvBookSession, getString(R.string.font_semibold));
        Utilities.setButtonFonts(getActivity(), btnBook, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnNonInitialBook, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnFindAnother, getString(R.string.font_bold));
        Utilities.setButtonFonts(getActivity(), btnMessageMOT, getString(R.string.font_bold));
    }
    /**
     * Keeps the find-another button visible and builds the message from the therapist's profile
     * header plus a string resource.
     */
    @Override
    public void showNotSupportedView(MatchedTherapist connectedTh) {
        btnFindAnother.setVisibility(View.VISIBLE);
        notSupportView(connectedTh);
        tvEmpty.setText(connectedTh.getProfileHeader()+" "+getActivity().getResources().getString(R.string.video_empty_message));
    }

    /**
     * Shared by both fallback views: it hides the initial block and the grid and shows the empty
     * block with its image.
     */
    private void notSupportView(MatchedTherapist connectedTh) {
        linearLayoutEmpty.setVisibility(View.VISIBLE);
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.GONE);
        imgView.setImageResource(R.drawable.img_chat_empty);
    }

    /**
     * The label joins a fixed prefix with the option's new price, so a new price of 40 reads "Book
     * now - £40".
     */
    @Override
    public void showInitialView(BookingSessionResponse sessionResponseBook) {
        linearLayoutTop.setVisibility(View.VISIBLE);
        linearLayoutDuration.setVisibility(View.GONE);
        btnBook.setText("Book now - £"+sessionResponseBook.getNewPrice());
    }

    @Override
    public void showNonInitialView() {
        linearLayoutTop.setVisibility(View.GONE);
        linearLayoutDuration.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the therapist on the booking option before adding it as an extra, so the next
     * activity gets both in one object; the passed option itself is modified.
     */
    @Override
    public void bookSessionScreen(Class aClass, BookingSessionResponse bookingSessionResponse, SessionTypes testSession,MatchedTherapist connectedTh,boolean isFromDashboard) {
        bookingSessionResponse.setConnectedTherapist(connectedTh);
        Intent intent = new Intent(getActivity(),aClass);
        intent.putExtra(getString(R.string.bookSession),bookingSessionResponse);
        intent.putExtra("sessionType",testSession);
        // Only a dashboard start adds the flag, and it is stored as the Boolean true.
        if (isFromDashboard) {
            intent.putExtra(getActivity().getString(R.string.fromDashboard),true);
        }
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.btnFindAnother)
    void findAnotherPhys() {
        presenter.findAnotherPhysClicked();
    }

    /**
     * Unlike bookSessionScreen, this stores the dashboard flag as the String "yes", and the intent
     * carries no booking option or therapist.
     */
    @Override
    public void moveToNextScreen(Class aClass, SessionTypes testSession,boolean isFromDashboard) {
        Intent intent = new Intent(getActivity(),aClass);
        intent.putExtra("sessionType",testSession);
        if (isFromDashboard) {
            intent.putExtra(getActivity().getResources().getString(R.string.fromDashboard),"yes");
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void showSessionDuration(BookAdapter bookAdapter) {
        recyclerView.setAdapter(bookAdapter);
    }

    /**
     * Hides the find-another button and shows the message button, whose tap reaches the
     * presenter's supportButtonClicked. The video wording in this text is fixed in code rather
     * than taken from a resource.
     */
    @Override
    public void showMotSupportButton(MatchedTherapist connectedTh) {
        btnMessageMOT.setVisibility(View.VISIBLE);
        btnFindAnother.setVisibility(View.GONE);
        notSupportView(connectedTh);
        tvEmpty.setText(connectedTh.getProfileHeader()+ " doesn’t currently offer Video. "+getActivity().getResources().getString(R.string.chat_mot_message));
    }

    /**
     * Reverses showMotSupportButton's button swap without touching the rest of the empty block.
     */
    @Override
    public void hideMotSupportButton() {
        btnMessageMOT.setVisibility(View.GONE);
        btnFindAnother.setVisibility(View.VISIBLE);
    }
    /**
     * Called by the presenter after a grid option is picked, to reveal that option's book button
     * text and title.
     */
    @Override
    public void showDurationButton(String text,String title) {
        btnNonInitialBook.setText(text);
        btnNonInitialBook.setVisibility(View.VISIBLE);
        tvSessionTitle.setText(title);
        tvSessionTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {

    }

    @Override
    public void showNetworkProgress() {

    }


}
