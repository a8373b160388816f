/*
 * Shows one therapist's profile. onCreateView binds the layout, then getData reads a
 * MatchedTherapist from the arguments and fills in the header, the service icons, the book button
 * and two tabs, Details and Availability, whose child fragments get the same therapist.
 * buttonViews sets connectWithTh from the fromBooking argument, and connectTherapist later uses
 * that flag to decide whether a tap opens BookSessionActivity or shows a tooltip.
 * connectionTherapist sends a connect request and, on a 2xx reply, broadcasts a close message and
 * opens ConnectedSuccessActivity. skip and moveToNextScreen choose their navigation by whether a
 * fromDashboard argument is present.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.connectionTh.ConnectedSuccessActivity;
import com.company.myonlinetherapy.client.therapistProfile.profileAvailability.ProfileAvailabilityFragment;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.koushikdutta.ion.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class TherapistProfileFragment extends Fragment {

    @BindView(R.id.frameTooltip)
    FrameLayout frameTooltip;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.imgCenter)
    ImageView imgCenter;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.btnConnect)
    Button btnConnect;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frameLayoutButton)
    FrameLayout frameLayoutButton;

    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;
    @BindView(R.id.progressSkip)
    ProgressBar progressSkip;

    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.imgChat)
    ImageView imgChat;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.imgCoaching)
    ImageView imgCoaching;
    @BindView(R.id.tvCoaching)
    TextView tvCoaching;

    @BindView(R.id.cardViewSkip)
    CardView cardViewSkip;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private ViewPagerAdapter viewPagerAdapter;
    private MatchedTherapist therapist;
    /**
     * True unless the fromBooking argument equals yes. When true, connectTherapist blocks on a
     * full case load; when false, it blocks unless booking is allowed.
     */
    private boolean connectWithTh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.therapist_profile_layout, container, false);
        // Binding must come before getData, because getData and everything it calls write to the
        // bound views.
        ButterKnife.bind(this, v);
        // The skip card starts hidden, and nothing in this fragment shows it again.
        cardViewSkip.setVisibility(View.GONE);
        appBarLayout.setExpanded(true);
        getData();
        return v;
    }


    /**
     * Does nothing when the profileDetail argument is absent, which leaves the views as inflated.
     * getArguments() itself must be non-null, or the first call throws. buttonViews runs before
     * the header is filled, and the view pager is set up last.
     */
    private void getData() {
        if (getArguments().getSerializable(getString(R.string.profileDetail)) != null) {

            therapist = (MatchedTherapist) getArguments().getSerializable(getString(R.string.profileDetail));
            buttonViews();

            // An empty picture URL loads the bundled default image instead. The URL and the
            // designation must be non-null, because equalsIgnoreCase is called on them.
            if (!therapist.getProfilePicture().equalsIgnoreCase("")) {
                Glide.with(this).load(therapist.getProfilePicture()).into(imgUser);
            } else {
                Glide.with(this).load(R.drawable.default_user_img).into(imgUser);
            }
            if (!therapist.getDesignation().equalsIgnoreCase("")) {
                tvType.setText(therapist.getDesignation());
            } else {
                tvType.setText("Clinical Psychologist");
            }
            tvName.setText(therapist.getProfileHeader());
            setServiceOffer();
            setUpViewPager();

        }
    }

    /**
     * Three cases. If fromBooking is missing, or present with any value other than yes
     * (case-insensitive), connectWithTh is set and the button is greyed when the case load is
     * full. If fromBooking equals yes, connectWithTh stays false and the button is greyed only
     * when bookingAllowed is exactly FALSE, so null leaves it coloured. The argument must be a
     * String, or the cast throws.
     */
    private void buttonViews() {
        if (getArguments().getSerializable("fromBooking") != null) {
            if (((String) (getArguments().getSerializable("fromBooking"))).equalsIgnoreCase("yes")) {
                if (Boolean.FALSE.equals(therapist.getBookingAllowed())) {
                    //Disable booking button
                    Utilities.setButtonColor(getActivity(), btnConnect, getActivity().getResources().getColor(R.color.colorInActive), "FrameLayout");
                }
            } else {
                connectWithTh = true;
                checkCaseFull();
            }
        } else {
            connectWithTh = true;
            checkCaseFull();
        }
        // The label is set in every case. Greying the button changes only its colour, so taps
        // still reach connectTherapist.
        if (Utilities.isNotNull(therapist)) {
            btnConnect.setText("Book with " + therapist.getFirstName());
        }
    }

    private void checkCaseFull() {
        if (Utilities.isNotNull(therapist)) {
            // Boolean.TRUE.equals treats a null case-load flag as not full.
            if (Boolean.TRUE.equals(therapist.getCaseLoadFull())) {
                Utilities.setButtonColor(getActivity(), btnConnect,
                        ContextCompat.getColor(requireActivity(), R.color.colorInActive), "FrameLayout");
            }
        }
    }

    /**
     * Both child fragments receive the same Bundle holding the therapist. The child fragment
     * manager keeps the pages nested under this fragment. setupWithViewPager takes the tab titles
     * from the adapter, so the tab order follows the addFrag order: Details, then Availability.
     */
    private void setUpViewPager() {

        Bundle bundle = new Bundle();
        bundle.putSerializable(getString(R.string.profileDetail), therapist);
        ProfileDetailFragment therapistProfileFragment = new ProfileDetailFragment();
        ProfileAvailabilityFragment therapistProfileAvailabilityFragment = new ProfileAvailabilityFragment();

        therapistProfileFragment.setArguments(bundle);
        therapistProfileAvailabilityFragment.setArguments(bundle);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 1);
        viewPagerAdapter.addFrag(therapistProfileFragment, "Details");
        viewPagerAdapter.addFrag(therapistProfileAvailabilityFragment, "Availability");

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.tvSkipAll)
    void skip() {
        // Coming from the dashboard, the user is sent back there with the back stack cleared.
        // Otherwise the skip label is hidden, and Utilities.skipScreens is given both progressSkip
        // and tvSkipAll to manage.
        if (getArguments().getSerializable(getString(R.string.fromDashboard)) != null) {
            Utilities.switchActivityClearBack(getActivity(), DashBoardActivity.class);
        } else {
            tvSkipAll.setVisibility(View.GONE);
            Utilities.skipScreens(getActivity(), DashBoardActivity.class, progressSkip, tvSkipAll);
        }
    }

    /**
     * Each of the three services is styled on its own. A supported service gets the active icon
     * and white text; an unsupported one gets the deactivated icon and colorNoSupport text.
     */
    private void setServiceOffer() {

        if (therapist.getSupportVideo()) {
            imgVideo.setImageResource(R.drawable.ic_video_selected);
            tvVideo.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            imgVideo.setImageResource(R.drawable.ic_video_deactivated);
            tvVideo.setTextColor(getResources().getColor(R.color.colorNoSupport));
        }
        if (therapist.getSupportChat()) {
            imgChat.setImageResource(R.drawable.ic_chat_activated);
            tvChat.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            imgChat.setImageResource(R.drawable.ic_chat_deactivated);
            tvChat.setTextColor(getResources().getColor(R.color.colorNoSupport));
        }
        if (therapist.getSupportCoaching()) {
            imgCoaching.setImageResource(R.drawable.ic_coaching_profile_active);
            tvCoaching.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            imgCoaching.setImageResource(R.drawable.ic_coaching_profile_inactive);
            tvCoaching.setTextColor(getResources().getColor(R.color.colorNoSupport));
        }
    }


    /**
     * With connectWithTh true, a full case load shows caseFullMessage and any other state opens
     * booking. With it false, only bookingAllowed exactly TRUE opens booking, while FALSE or null
     * shows the consultation tooltip. Example: fromBooking is yes and bookingAllowed is null, so
     * the tap shows the tooltip. A null therapist makes the tap do nothing.
     */
    @OnClick(R.id.btnConnect)
    void connectTherapist() {
        if (Utilities.isNotNull(therapist)) {
            if (connectWithTh) {
                if (Boolean.TRUE.equals(therapist.getCaseLoadFull())) {
                    showTooltip(getString(R.string.caseFullMessage));
                } else {
                    moveToBookingScreen();
                }
            } else {
                if (Boolean.TRUE.equals(therapist.getBookingAllowed())) {
                    moveToBookingScreen();
                } else {
                    showTooltip("Complete your initial consultation\nto book more sessions");
                }
            }
        }
    }

    private void moveToBookingScreen() {
        Intent intent = new Intent(getActivity(), BookSessionActivity.class);
        // The therapist goes under the connectedTh key, the same key that moveToNextScreen uses.
        intent.putExtra("connectedTh", therapist);
        Objects.requireNonNull(requireActivity()).startActivity(intent);
    }

    /**
     * Runs only when a network connection is available; otherwise it returns without any feedback.
     * While the request is pending, the background is disabled, the spinner is shown and the
     * button label is emptied. The request goes out inside checkTokenValidity's callback, with the
     * therapist code turned into a String.
     */
    void connectionTherapist() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnConnect.setText("");

            Utilities.checkTokenValidity(getActivity(), object -> NetworkRequest.connectTherapistRequest(getActivity(), therapist.getCode() + "", data -> {
                // The UI is restored before the response is examined, so it recovers on success,
                // on error and on a null response alike.
                Utilities.enableBgView(getActivity());
                progressBar.setVisibility(View.GONE);
                btnConnect.setText("Connect with " + therapist.getFirstName());
                Response<Message> response = (Response<Message>) data;
                if (Utilities.isNotNull(response)) {
                    // Any status from 200 to 299 counts as success. Other codes show the server's
                    // message as a toast, but only when a result body is present.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        Utilities.connectThEvent(getActivity().getApplicationContext(), response, therapist);
                        // The close broadcast goes out before the next screen starts, and the host
                        // activity finishes after that.
                        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                        moveToNextScreen(ConnectedSuccessActivity.class);
                        getActivity().finish();
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(getActivity().getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }));


        }
    }

    /**
     * Shows the tooltip frame with the centre pointer image, and hides the right one, before
     * handing the text to showToolTipView.
     */
    private void showTooltip(String message) {
        frameTooltip.setVisibility(View.VISIBLE);
        imgCenter.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.GONE);
        Utilities.showToolTipView(frameTooltip, tvMessage, message);
    }

    @OnClick(R.id.imgBack)
    void back() {
        getActivity().onBackPressed();
    }

    /**
     * From the dashboard, CLEAR_TOP closes any activities above an existing instance of the target
     * in the task, a refresh broadcast is sent, and fromDashboard=yes is passed on. Otherwise
     * NEW_TASK with CLEAR_TASK clears the current task, so the target becomes its only activity.
     */
    private void moveToNextScreen(Class className) {
        Intent in = new Intent(getActivity(), className);

        if (getArguments().getSerializable(getString(R.string.fromDashboard)) != null) {
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
            in.putExtra(getString(R.string.fromDashboard), "yes");
        } else {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        in.putExtra("connectedTh", therapist);
        getActivity().startActivity(in);
        // The slide transition must come right after startActivity so that it applies to that
        // start.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }


    @Override
    public void onDestroy() {
        // getActivity() is called before super.onDestroy(), while the host is still attached, and
        // only its application context is handed on.
        Utilities.flushMixpanel(getActivity().getApplicationContext());
        super.onDestroy();
    }
}
