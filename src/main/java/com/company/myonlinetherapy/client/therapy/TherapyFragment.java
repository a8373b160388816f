/*
 * Runs the therapy dashboard screen. On the first resume of each view it shows a shimmer
 * placeholder, checks the network and token, and asks the server whether data consent is needed;
 * if not, it requests the dashboard data, which handleMessage receives in a
 * DASHBOARD_RESPONSE_BROADCAST message. handleMessage picks which blocks to show from the session
 * model's flags and onboarding status, then starts the self-care audio and interview video loads,
 * with blogs loaded after the video reply. Adapters are created once per view and updated after
 * that, and onDestroyView clears them. Clicks and adapter callbacks either start activities or
 * send message ids through LocalMessageManager.
 */
package com.company.myonlinetherapy.client.therapy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.articles.listener.ItemClickListener;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.cancelSession.CancelSessionActivity;
import com.company.myonlinetherapy.client.chatbot.ChatBaseActivity;
import com.company.myonlinetherapy.client.chatbot.assessmentChat.AssessmentBaseActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.dialogues.npsDialogue.NpsScore;
import com.company.myonlinetherapy.client.emgResources.EmergencyResourceFragment;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.audioModel.DashboardAudio;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.profGreen.Video;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.ConnectedTherapistActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.RecomendedTherapistAdapter;
import com.company.myonlinetherapy.client.recommendedTherapist.connectionTh.ConnectedSuccessActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.selfCare.audio.AudioAdapter;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.therapy.upcomingAdapter.UpcomingSessionAdapter;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.videoCalling.VideoCalling;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Registered as a LocalMessageManager listener in onCreateView and removed in onDestroy, so
 * handleMessage can run while no view is attached; the isAdded checks before the self-care and
 * video loads cover that gap.
 */
public class TherapyFragment extends Fragment implements LocalMessageCallback, ItemClickListener, ArticleItemClickListener {


    /**
     * Pulling starts sendNetworkRequest(false); the spinner stops when a dashboard message arrives
     * or at once when the device is offline.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.lyEmptyTherapist)
    LinearLayout lyEmptyTherapist;

    @BindView(R.id.tvViewAll)
    TextView tvViewAll;

    @BindView(R.id.lyEmptyView)
    View lyEmptyView;

    @BindView(R.id.imgChat)
    CircleImageView imgChat;

    @BindView(R.id.selfText)
    TextView selfText;

    @BindView(R.id.btnGetStarted)
    Button btnGetStarted;

    /**
     * Shared spinner: handleMessage hands it to ConnectionLogic, the disconnect dialogue and
     * SignedUrl, videoUrl shows it during its request, and showView hides it.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rvTherapist)
    RecyclerView rvTherapist;

    @BindView(R.id.rvCoaching)
    RecyclerView rvCoaching;

    @BindView(R.id.rvMatchedTherapist)
    RecyclerView rvMatchedTherapist;

    @BindView(R.id.rvSession)
    RecyclerView rvSession;

    /**
     * Placeholder list shown by hideView while the real content is hidden; it is also passed to
     * each dashboard request.
     */
    @BindView(R.id.shimmer)
    ShimmerRecyclerView shimmer;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tvWhileHeading)
    TextView tvWhileHeading;

    @BindView(R.id.linearLayoutItem)
    LinearLayout linearLayoutItem;

    @BindView(R.id.tvEmptyTh)
    TextView tvEmptyTh;

    @BindView(R.id.imgTherapistEmpty)
    ImageView imgTherapistEmpty;

    @BindView(R.id.tvEmptySessions)
    TextView tvEmptySessions;

    @BindView(R.id.viewDisable)
    View viewDisable;

    @BindView(R.id.progressContact)
    ProgressBar progressContact;

    @BindView(R.id.tvUpcoming)
    TextView tvUpcoming;

    @BindView(R.id.bookThLayout)
    View bookThLayout;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.btnContactMe)
    Button btnContactMe;

    @BindView(R.id.btnSelfAssessment)
    Button btnSelfAssessment;

    @BindView(R.id.videoView)
    View videoView;

    @BindView(R.id.tvSessionTitle)
    TextView tvSessionTitle;
    @BindView(R.id.tvBookMoreTh)
    TextView tvBookMoreTh;
    @BindView(R.id.tvBookMoreHeading)
    TextView tvBookMoreHeading;
    @BindView(R.id.tvBookMoreThDetail)
    TextView tvBookMoreThDetail;
    @BindView(R.id.bookMoreLayout)
    View bookMoreLayout;
    @BindView(R.id.tvSendMessage)
    TextView tvSendMessage;
    @BindView(R.id.tvSendMessageDetail)
    TextView tvSendMessageDetail;

    @BindView(R.id.sendMessageView)
    View sendMessageView;

    @BindView(R.id.linearSendMessage)
    LinearLayout linearSendMessage;

    @BindView(R.id.rvResources)
    RecyclerView rvResources;

    @BindView(R.id.tvResourcesViewAll)
    TextView tvResourcesViewAll;
    @BindView(R.id.lyAudio)
    LinearLayout lyAudio;

    @BindView(R.id.rvAudio)
    RecyclerView rvAudio;

    @BindView(R.id.tvGoal)
    TextView tvGoal;

    @BindView(R.id.rvVideos)
    RecyclerView rvInterViewVideos;

    @BindView(R.id.frameResources)
    FrameLayout frameResources;

    @BindView(R.id.frameVideo)
    FrameLayout frameVideo;

    @BindView(R.id.framePGVideo)
    FrameLayout framePGVideo;

    @BindView(R.id.frameLayoutUpcoming)
    FrameLayout frameLayoutUpcoming;

    /**
     * Set true when matched therapists are listed and back to false when connected therapists are
     * listed; a VIEW_PROFILE_FROM_DASHBOARD message copies it into the profile's
     * showConnectButton.
     */
    private boolean isTherapistConnected = false;
    /**
     * Gate for the one full load per view; see onResume and onDestroyView.
     */
    private boolean isVisibleToUser = true;
    /**
     * Built from lyBottomSheet in onCreateView; every sheet helper reads and sets its state.
     */
    BottomSheetBehavior sheetBehavior;


    @BindView(R.id.lyBottomSheet)
    LinearLayout lyBottomSheet;

    @BindView(R.id.lySelfView)
    LinearLayout lySelfView;

    @BindView(R.id.bgView)
    View bgView;

    @BindView(R.id.lyDescpDetail)
    LinearLayout lyDescpDetail;

    @BindView(R.id.lyEmgOne)

    LinearLayout lyEmgOne;
    @BindView(R.id.lyEmg)


    LinearLayout lyEmg;

    @BindView(R.id.imgCloseSheet)

    ImageView imgCloseSheet;

    @BindView(R.id.ivActivePlan)
    ImageView ivActivePlan;

    @BindView(R.id.tvActivePlan)
    TextView tvActivePlan;

    @BindView(R.id.lyActivePlan)
    LinearLayout lyActivePlan;

    @BindView(R.id.viewSelfCare)
    View viewSelfCare;

    @BindView(R.id.disconnectView)
    View disconnectView;

    @BindView(R.id.cardSearch)
    CardView cardSearch;

    @BindView(R.id.tvAssessmentTitle)
    TextView tvAssessmentTitle;

    @BindView(R.id.tvAssessmentDetail)
    TextView tvAssessmentDetail;

    @BindView(R.id.assessmentCard)
    CardView assessmentCard;

    @BindView(R.id.btnAssessment)
    Button btnAssessment;

    @BindView(R.id.tvBookTh)
    TextView tvBookTh;

    @BindView(R.id.tvBrowseAll)
    TextView tvBrowseAll;

    @BindView(R.id.tvCoaching)
    TextView tvCoaching;

    @BindView(R.id.tvBookHeading)
    TextView tvBookHeading;

    @BindView(R.id.tvReset)
    TextView tvReset;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvLoadingRes)
    TextView tvLoadingRes;

    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;

    @BindView(R.id.tvLoadingAudio)
    TextView tvLoadingAudio;

    @BindView(R.id.tvLoadingInterview)
    TextView tvLoadingInterview;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.lyThanks)
    LinearLayout lyThanks;
    @BindView(R.id.tvDisconnect)
    TextView tvDisconnect;

    @BindView(R.id.tvHelpTitle)
    TextView tvHelpTitle;

    @BindView(R.id.btnMessage)
    Button btnMessage;

    @BindView(R.id.tvRecommended)
    TextView tvRecommended;

    @BindView(R.id.frameDisableChat)
    FrameLayout frameDisableChat;

    @BindView(R.id.frameDisableCoaching)
    FrameLayout frameDisableCoaching;

    @BindView(R.id.linearChat)
    LinearLayout linearChat;

    @BindView(R.id.tvChat)
    TextView tvChat;

    @BindView(R.id.linearCoaching)
    LinearLayout linearCoaching;

    @BindView(R.id.imgCoaching)
    ImageView imgCoaching;

    @BindView(R.id.imgVideo)
    ImageView imgVideo;

    @BindView(R.id.imgThMessage)
    ImageView imgThMessage;

    @BindView(R.id.rvLiveChat)
    RecyclerView rvLiveChat;

    /**
     * Reset to false at the start of each dashboard message and set true only for the "under_18"
     * status; while true, selfAssessment ignores taps.
     */
    private boolean isUnder18 = false;
    @BindView(R.id.tvEmgDetail)
    TextView tvEmgDetail;

    
    /**
     * Order matters here: views must be bound before any of them is touched, and the listener is
     * registered before the first request so the dashboard reply is not missed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_therapy, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        imgBack.setVisibility(View.GONE);
        tvTitle.setText("Therapy");
        // Writes two preference flags that other screens read; this fragment only writes them.
        SharedPreference.getInstance(getActivity()).setIsPlaySound(true);
        // The request code is passed in so the calling component can match the permission result
        // to video calls.
        videoCalling = new VideoCalling(getActivity(), Constants.VIDEO_CALL_REQUEST);
        connectionLogic = new ConnectionLogic(getActivity(), progressBar);
        SharedPreference.getInstance(getActivity()).setUserToDashboard("yes");
        rvTherapist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMatchedTherapist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSession.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAudio.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvResources.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvInterViewVideos.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Nested scrolling is turned off so these lists scroll with the outer NestedScrollView and
        // do not capture the gesture themselves.
        rvTherapist.setNestedScrollingEnabled(false);
        rvMatchedTherapist.setNestedScrollingEnabled(false);
        rvSession.setNestedScrollingEnabled(false);
        rvAudio.setNestedScrollingEnabled(false);
        rvResources.setNestedScrollingEnabled(false);
        rvInterViewVideos.setNestedScrollingEnabled(false);
        tvLoadingInterview.setVisibility(View.VISIBLE);
        // The behaviour must exist before bottomSheetListener attaches its callback to it.
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheet);
        bottomSheetListener();
        swipeToRefresh();
        return view;  }

    @Override
    public void onResume() {
        super.onResume();
        // The flag starts true, is set again in onDestroyView, and is cleared on the first resume.
        // Only the first resume of each view triggers the shimmer and the full load. Later refreshes come from message 66,
        // swipe-to-refresh or the self-care buttons.
        if (isVisibleToUser) {
            isVisibleToUser = false;
            hideView();
            sendNetworkRequest(true);
        }

    }

    @Override
    public void itemClicked(int position) {


    }

    /**
     * Keeps the dim background and the self-care row in step with the sheet: expanded shows bgView
     * and hides the row, and collapsed brings back the get-started row. Other states change
     * nothing.
     */
    private void bottomSheetListener() {
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bgView.setVisibility(View.VISIBLE);
                        lySelfView.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        showGetStartedItem();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Runs one second later on the main thread and skips all work if the fragment is detached by
     * then or has no self-care data. It swaps the audio list for the bottom sheet and picks one of
     * three layouts: first visit expands the sheet, not started shows the get-started row,
     * otherwise the search card with the search text.
     */
    private void expandSheet() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // dashboardAudio is known non-null here because sefCareDashboard calls this only after
            // checking it.
            if (isAdded() && Utilities.isNotNull(dashboardAudio.getSelfCareData())) {
                lyAudio.setVisibility(View.GONE);
                rvAudio.setVisibility(View.GONE);
                lyBottomSheet.setVisibility(View.VISIBLE);
                // Collapses the sheet first so every branch below starts from the collapsed
                // layout.
                hideBottomSheet();
                if (dashboardAudio.getSelfCareData().getFirstVisit()) {
                    showBottomSheet();
                } else {
                    if (!dashboardAudio.getSelfCareData().getGetStarted()) {
                        showGetStartedItem();
                    } else {
                        lySelfView.setVisibility(View.VISIBLE);
                        cardSearch.setVisibility(View.VISIBLE);
                        btnGetStarted.setVisibility(View.GONE);
                        selfText.setText(getResources().getString(R.string.searchDashboard));
                    }

                }

            }
        }, 1000);
    }

    /**
     * Acts only when the sheet is not already expanded, so repeated calls do not reapply the
     * visibility changes.
     */
    private void showBottomSheet() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            lySelfView.setVisibility(View.GONE);
            bgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bgView is hidden on every call, but the collapse and the get-started row only when the sheet
     * is in another state.
     */
    private void hideBottomSheet() {
        bgView.setVisibility(View.GONE);
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            showGetStartedItem();
        }
    }

    @OnClick(R.id.assessmentCard)
    void assessmentCard() {
        startActivity(new Intent(getActivity(), AssessmentBaseActivity.class));
    }


    @OnClick(R.id.imgCloseSheet)
    void closeSheet() {
        hideBottomSheet();
    }

    /**
     * The dialogue gets the shared spinner so it can show progress while the disconnect request
     * runs.
     */
    @OnClick(R.id.tvDisconnect)
    void disconnectTherapist() {
        new MyDialogues(getActivity()).disconnectTherapistDialogue(progressBar);
    }

    /**
     * Sends SEARCH_DATA with no payload; whatever listens for that id handles the search.
     */
    @OnClick(R.id.cardSearch)
    void cardSearch() {
        LocalMessageManager.getInstance().send(Constants.SEARCH_DATA);
    }

    /**
     * The isAdded check matters because this runs from the sheet callback and from the delayed
     * runnable, when getActivity may already be null. It also clears firstVisit on the cached
     * model, so a later expandSheet on the same model shows the get-started row, not the expanded
     * sheet, until sefCareDashboard loads a new model.
     */
    private void showGetStartedItem() {
        if (isAdded()) {
            lySelfView.setVisibility(View.VISIBLE);
            cardSearch.setVisibility(View.GONE);
            btnGetStarted.setVisibility(View.VISIBLE);
            selfText.setText(getActivity().getResources().getString(R.string.getStartedDashboard));
            bgView.setVisibility(View.GONE);
            if (Utilities.isNotNull(dashboardAudio) && Utilities.isNotNull(dashboardAudio.getSelfCareData())) {
                dashboardAudio.getSelfCareData().setFirstVisit(false);
            }
        }

    }

    /**
     * The session list itself is shown by whichever listener handles VIEW_ALL_SESSIONS.
     */
    @OnClick(R.id.tvViewAll)
    void viewAllSessions() {
        LocalMessageManager.getInstance().send(Constants.VIEW_ALL_SESSIONS);
    }

    @OnClick(R.id.btnAssessment)
    void retakeAssessment() {
        moveToChatBaseActivity();
    }

    /**
     * For under-18 users the button is still shown, greyed, but a tap does nothing here.
     */
    @OnClick(R.id.btnSelfAssessment)
    void selfAssessment() {
        if (Boolean.FALSE.equals(isUnder18)) {
            moveToChatBaseActivity();
        }

    }

    /**
     * The fromDashboard extra is set to "yes" so the matching screen can tell where it was opened
     * from.
     */
    @OnClick(R.id.tvBrowseAll)
    void browseAllTherapist() {
        Intent intent = new Intent(getActivity(), MatchingTherapistActivity.class);
        intent.putExtra(getString(R.string.fromDashboard), "yes");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    @OnClick(R.id.tvResourcesViewAll)
    void viewAllResources() {
        LocalMessageManager.getInstance().send(Constants.VIEW_ALL_RESOURCES);

    }

    /**
     * Sends VIEW_ALL_AUDIO and reloads the dashboard without the shimmer, so the current content
     * stays visible while data refreshes.
     */
    @OnClick(2131362010)
    void viewAudioViewAll() {
        LocalMessageManager.getInstance().send(Constants.VIEW_ALL_AUDIO);
        sendNetworkRequest(false);

    }

    /**
     * Same as the audio view-all action, but collapses the sheet first so the get-started row
     * comes back.
     */
    @OnClick(R.id.btnGetStarted)
    void btnStartSheet() {
        LocalMessageManager.getInstance().send(Constants.VIEW_ALL_AUDIO);
        hideBottomSheet();
        sendNetworkRequest(false);

    }

    /**
     * Utilities receives the button, its spinner and the thanks layout so it can swap them as the
     * contact request goes on.
     */
    @OnClick(R.id.btnContactMe)
    void btnContactMe() {
        Utilities.sendContactUs(Objects.requireNonNull(getActivity()), btnContactMe, progressContact, lyThanks);

    }

    /**
     * Checks consent before loading the dashboard. isEventsHit true hides the content behind the
     * shimmer; false, used by swipe-to-refresh and the self-care buttons, leaves it visible.
     * Results: 2xx with requireConsent TRUE opens the consent screen; any other 2xx, including a
     * null body or a null flag, loads the dashboard; non-2xx with a body loads the dashboard and
     * shows the server message; non-2xx without a body makes no dashboard request; a null response
     * loads the dashboard.
     */
    private void sendNetworkRequest(boolean isEventsHit) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (isEventsHit) {
                hideView();
            }
            // The consent request is sent only once checkTokenValidity calls back; the token value
            // itself is not used here.
            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.dashboardConsentRequest(getActivity(), result -> {
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    // Success is any status from 200 to 299 inclusive; the same test is repeated
                    // in every request callback below.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult())) {
                            // Boolean.TRUE.equals treats a null flag as false, so a missing
                            // requireConsent field falls through to the dashboard load.
                            if (Boolean.TRUE.equals(response.getResult().getRequireConsent())) {
                                moveToConsentScreen();
                            } else {
                                NetworkRequest.getDashboardResponse(getActivity(), true, shimmer);
                            }
                        } else {
                            NetworkRequest.getDashboardResponse(getActivity(), true, shimmer);
                        }
                    } else {
                        // On error the dashboard still loads, and the server's message is shown as
                        // a long toast using the application context.
                        if (Utilities.isNotNull(response.getResult())) {
                            NetworkRequest.getDashboardResponse(getActivity(), true, shimmer);
                            Toast.makeText(FacebookSdk.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    NetworkRequest.getDashboardResponse(getActivity(), true, shimmer);
                }

            }));
        } else {
            // Offline, only the shimmer animation and the refresh spinner stop. The content view is not made visible
            // here.
            shimmer.hideShimmerAdapter();
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Stores "fromDashboard" as the screen type before starting the consent screen, then finishes
     * the host activity so Back does not return to this dashboard.
     */
    private void moveToConsentScreen() {
        SharedPreference.getInstance(getActivity()).setScreenType("fromDashboard");
        startActivity(new Intent(getActivity(), DataConsentActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Hides the content and starts the shimmer; showView reverses both.
     */
    private void hideView() {
        nestedScrollView.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.showShimmerAdapter();
    }

    /**
     * Called only after a non-null dashboard model has been applied. Besides revealing the
     * content, it re-enables the background and hides the shared spinner that other requests may
     * have left on.
     */
    private void showView() {
        nestedScrollView.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.hideShimmerAdapter();
        Utilities.enableBgView(getActivity());
        progressBar.setVisibility(View.GONE);
        Utilities.smartLookStart(getActivity());

    }

    /**
     * Refreshes without the shimmer; the spinner is stopped by the next dashboard message or by
     * the offline branch.
     */
    private void swipeToRefresh() {
        swipeRefresh.setOnRefreshListener(() -> {
            sendNetworkRequest(false);

        });

    }

    /**
     * Created in onCreateView with the shared spinner; used for the join-chat action on upcoming
     * sessions.
     */
    private ConnectionLogic connectionLogic;

    /**
     * Created in onCreateView; used for the join-call action on upcoming sessions.
     */
    private VideoCalling videoCalling;

    /**
     * Dispatches on the message id. Each branch casts getObject() to the type the sender is
     * expected to attach, so a sender with another payload type would make the cast fail. Only the
     * dashboard branch changes the layout; the others start screens or pass the message on.
     */
    @Override
    public void handleMessage(@NonNull LocalMessage localMessage) {
        // Reloads with the shimmer; other components send this id to request a full refresh.
        if (localMessage.getId() == Constants.REFRESH_THERAPY_SESSION_BROADCAST) {
            sendNetworkRequest(true);

        } else if (localMessage.getId() == Constants.DASHBOARD_RESPONSE_BROADCAST) {
            // Kept in the field so showActivePlans, the adapters and sessionTypeClicked can read
            // it later.
            sessionModel = (SessionModel) localMessage.getObject();
            // These resets run before the null check, so even a null model stops the refresh
            // spinner and clears the under-18 flag.
            swipeRefresh.setRefreshing(false);
            btnMessage.setVisibility(View.GONE);
            isUnder18 = false;
            // With a null model the content is never revealed and the shimmer stays on.
            if (Utilities.isNotNull(sessionModel)) {
                // The branches are tried in order and only the first match applies: no matched
                // therapist, then retake assessment, then the onboarding status strings, compared
                // without case.
                if (Boolean.TRUE.equals(sessionModel.getNoMatchedTherapist())) {
                    imgTherapistEmpty.setImageResource(R.drawable.ic_email_sent);
                    tvHeading.setVisibility(View.GONE);
                    tvWhileHeading.setVisibility(View.GONE);
                    viewSelfCare.setVisibility(View.GONE);
                    frameLayoutUpcoming.setVisibility(View.GONE);
                    Utilities.setViewLayoutMargin(lyEmptyTherapist, 0, Utilities.dpToPx(requireActivity(), 40), 0, 0);
                    // The preference remembers an earlier contact request: if one was sent, the
                    // thanks layout shows and the button turns INVISIBLE, keeping its space in the
                    // layout.
                    if (Boolean.TRUE.equals(SharedPreference.getInstance(getActivity()).getContactUsSend())) {
                        lyThanks.setVisibility(View.VISIBLE);
                        btnContactMe.setVisibility(View.INVISIBLE);
                    } else {
                        btnContactMe.setVisibility(View.VISIBLE);
                        lyThanks.setVisibility(View.GONE);
                    }
                    lyEmptyView.setVisibility(View.VISIBLE);


                } else if (Boolean.TRUE.equals(sessionModel.getRetakeAssessment())) {
                    // Retake state: the self-assessment button reuses moveToChatBaseActivity with
                    // new text, and the description block and upcoming sessions are hidden.
                    tvHeading.setText("Retake the assessment");
                    tvEmptyTh.setText(getResources().getString(R.string.retakeAssessment));
                    tvEmptyTh.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setText("Retake assessment");
                    lyDescpDetail.setVisibility(View.GONE);
                    frameLayoutUpcoming.setVisibility(View.GONE);
                } else if (sessionModel.getOnboardingStatus().equalsIgnoreCase("under_18")) {
                    // Under-18 state: the button is recoloured with colorInActive and the flag
                    // makes selfAssessment ignore taps.
                    isUnder18 = true;
                    tvHeading.setText("We’re sorry you can’t access our therapy at the moment");
                    tvEmptyTh.setText(getResources().getString(R.string.under18Message));
                    tvEmptyTh.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setVisibility(View.VISIBLE);
                    lyDescpDetail.setVisibility(View.GONE);
                    frameLayoutUpcoming.setVisibility(View.GONE);

                    btnSelfAssessment.setText("Retake self-assessment");
                    Utilities.setButtonColor(getActivity(), btnSelfAssessment, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorInActive), "");
                } else if (sessionModel.getOnboardingStatus().equalsIgnoreCase("pending")) {
                    // Pending state: the description block is shown with the start text so the
                    // user can begin the self-assessment.
                    tvHeading.setText("Start your therapy journey");
                    tvEmptyTh.setText(getResources().getString(R.string.connect_therapist));
                    tvHeading.setVisibility(View.VISIBLE);
                    tvEmptyTh.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setText("Start self-assessment");
                    lyDescpDetail.setVisibility(View.VISIBLE);
                    frameLayoutUpcoming.setVisibility(View.GONE);
                } else if (sessionModel.getOnboardingStatus().equalsIgnoreCase("stopped")) {
                    // Stopped state: the top emergency row replaces the lower one, the retake
                    // button is hidden, and the resources frame gets 16dp start and top margins.
                    tvHeading.setText("We’re sorry you feel this way");
                    tvEmptyTh.setText(getResources().getString(R.string.suicidal_text));
                    tvHeading.setVisibility(View.VISIBLE);
                    tvEmptyTh.setVisibility(View.VISIBLE);
                    frameLayoutUpcoming.setVisibility(View.GONE);
                    btnAssessment.setVisibility(View.GONE);
                    // Both emergency rows open the same screen; only which one is shown changes.
                    lyEmgOne.setVisibility(View.VISIBLE);
                    lyEmg.setVisibility(View.GONE);

                    btnSelfAssessment.setVisibility(View.VISIBLE);
                    btnSelfAssessment.setText("Retake self-assessment");
                    Utilities.setViewLayoutMargin(frameResources, Utilities.dpToPx(getActivity(), 16), Utilities.dpToPx(getActivity(), 16), 0, 0);


                } else if (sessionModel.getOnboardingStatus().equalsIgnoreCase("completed")) {
                    // Completed state: the checks below run one after another and later ones
                    // override earlier visibility. For example, with matched therapists and
                    // upcoming sessions both present, the heading and matched list are shown
                    // first, then hidden again when the upcoming block appears.
                    if (!sessionModel.getMatchedTherapist().isEmpty()) {
                        tvHeading.setText("Book your first session");
                        tvEmptyTh.setText(getResources().getString(R.string.matched_therapist));
                        tvHeading.setVisibility(View.VISIBLE);
                        tvEmptyTh.setVisibility(View.VISIBLE);
                        rvMatchedTherapist.setVisibility(View.VISIBLE);
                        tvBrowseAll.setVisibility(View.VISIBLE);
                        frameLayoutUpcoming.setVisibility(View.GONE);
                        // If connected therapists are also present, this is set back to false a
                        // few steps later, so the final value is true only when the matched list
                        // is non-empty and the connected list is empty.
                        isTherapistConnected = true;
                        setMatchedTherapistAdapter();
                    } else {
                        rvMatchedTherapist.setVisibility(View.GONE);
                        tvBrowseAll.setVisibility(View.GONE);
                    }
                    if (!sessionModel.getConnectedTherapists().isEmpty()) {
                        // The heading text then comes from the server's firstBookingMsg, not from
                        // a resource.
                        if (!sessionModel.getInitialSessionBooked()) {
                            tvHeading.setText("Book your first session");
                            tvEmptyTh.setText(sessionModel.getFirstBookingMsg());
                            frameLayoutUpcoming.setVisibility(View.GONE);
                            tvHeading.setVisibility(View.VISIBLE);
                            tvEmptyTh.setVisibility(View.VISIBLE);
                        }

                        rvTherapist.setVisibility(View.VISIBLE);
                        sendMessageView.setVisibility(View.VISIBLE);
                        isTherapistConnected = false;
                        connectTherapistAdapter();
                    } else {
                        rvTherapist.setVisibility(View.GONE);
                        sendMessageView.setVisibility(View.GONE);
                    }
                    // Upcoming sessions take over the top of the screen: heading, matched list and
                    // empty texts are hidden.
                    if (!sessionModel.getUpcomingResponses().isEmpty()) {
                        tvHeading.setVisibility(View.GONE);
                        rvMatchedTherapist.setVisibility(View.GONE);
                        tvEmptyTh.setVisibility(View.GONE);
                        tvEmptySessions.setVisibility(View.GONE);
                        frameLayoutUpcoming.setVisibility(View.VISIBLE);
                        rvSession.setVisibility(View.VISIBLE);
                        setUpcomingSessionAdapter();
                    } else {
                        frameLayoutUpcoming.setVisibility(View.GONE);
                        rvSession.setVisibility(View.GONE);
                    }
                    // The booked flag is also saved in preferences so other screens can read it;
                    // it decides between the booking heading and the main heading.
                    if (sessionModel.getIsInitialSessionBooked()) {
                        SharedPreference.getInstance(getActivity().getApplicationContext()).setInitialBooked(true);
                        tvBookHeading.setVisibility(View.VISIBLE);
                        tvHeading.setVisibility(View.GONE);
                    } else {
                        SharedPreference.getInstance(getActivity().getApplicationContext()).setInitialBooked(false);
                        tvBookHeading.setVisibility(View.GONE);
                    }
                    // When both banners are set, the initial-assessment text wins. The home badge
                    // message carries true whenever the card is shown and false otherwise.
                    if (sessionModel.getShowInitialAssessmentBanner() || sessionModel.getShowFinalAssessmentBanner()) {
                        assessmentCard.setVisibility(View.VISIBLE);
                        if (sessionModel.getShowInitialAssessmentBanner()) {
                            tvAssessmentTitle.setText("Complete assessment");
                            tvAssessmentDetail.setText("Answer a short questionnaire before your therapy session");
                        } else {
                            tvAssessmentTitle.setText("Complete your final assessment");
                            tvAssessmentDetail.setText("Prepare for your final session by completing an assessment so your therapist has insight into how you’ve been feeling recently.");
                        }
                        // The boolean payload tells the receiver whether to show the badge.
                        LocalMessageManager.getInstance().send(Constants.SHOW_HOME_BADGE, true);
                    } else {
                        assessmentCard.setVisibility(View.GONE);
                        LocalMessageManager.getInstance().send(Constants.SHOW_HOME_BADGE, false);
                    }
                    // The NPS banner sets a stored active flag; the rating dialogue opens only
                    // when the stored showNps preference is also true. With no banner, both flags
                    // are cleared.
                    if (sessionModel.getShowNpsBanner()) {
                        SharedPreference.getInstance(getActivity().getApplicationContext()).setNpsActive(true);
                        if (SharedPreference.getInstance(getActivity().getApplicationContext()).getShowNps()) {
                            npsScore();
                        }
                    } else {
                        SharedPreference.getInstance(getActivity().getApplicationContext()).setNpsActive(false);
                        SharedPreference.getInstance(getActivity().getApplicationContext()).setIsShowNps(false);
                    }
                    // When disconnecting is allowed, the send-message row is hidden even if the
                    // connected-therapist step showed it.
                    if (Boolean.TRUE.equals(sessionModel.getDisconnectAllowed())) {
                        disconnectView.setVisibility(View.VISIBLE);
                        sendMessageView.setVisibility(View.GONE);
                    } else {
                        disconnectView.setVisibility(View.GONE);
                    }


                }
                // Starts the self-care chain (audio, videos, then blogs) only while attached,
                // because those calls need the activity.
                if (isAdded()) {
                    sefCareDashboard();
                }
                // Runs for every non-null model, so the active plan row is refreshed whatever
                // branch applied above.
                showActivePlans();
                showView();
                // One-shot dialogue: see showExistingVhDialogue.
                showExistingVhDialogue();
            }

        } else if (localMessage.getId() == Constants.VIEW_PROFILE_FROM_DASHBOARD) {
            // The therapist is taken from the message payload.
            MatchedTherapist matchedTherapist = (MatchedTherapist) localMessage.getObject();
            // With playVideo set, the signed video URL is fetched and played; otherwise the
            // profile is forwarded with the current connect-button flag.
            if (matchedTherapist.getPlayVideo()) {
                new SignedUrl(getActivity(), progressBar, true).videoUrl(matchedTherapist.getTherapistVideo());

            } else {
                matchedTherapist.setShowConnectButton(isTherapistConnected);
                LocalMessageManager.getInstance().send(Constants.THERAPIST_PROFILE, matchedTherapist);
            }

        } else if (localMessage.getId() == Constants.CONNECT_TH_FROM_DASHBOARD) {
            // Connect and book messages both lead to the booking screen with the therapist
            // attached.
            MatchedTherapist matchedTherapist = (MatchedTherapist) localMessage.getObject();
            moveToBookingScreen(matchedTherapist);

        } else if (localMessage.getId() == Constants.BOOK_TH_FROM_DASHBOARD) {
            MatchedTherapist matchedTherapist = (MatchedTherapist) localMessage.getObject();
            moveToBookingScreen(matchedTherapist);

        } else if (localMessage.getId() == Constants.CALL_FROM_THERAPY) {
            // Upcoming-session actions arrive here; moveToNextScreen dispatches on the action's
            // broadcast type.
            UpcomingResponse response = (UpcomingResponse) localMessage.getObject();
            moveToNextScreen(response);

        } else if (localMessage.getId() == Constants.AUDIO_CLICKED_DASHBOARD) {
            // The skill is passed as the "skillsData" extra for the detail screen.
            Skills skills = (Skills) localMessage.getObject();
            startActivity(new Intent(getActivity(), SkillDetailActivity.class).putExtra("skillsData", skills));

        } else if (localMessage.getId() == Constants.REFRESH_THERAPY_SELF_CARE && isAdded()) {
            // Reloads only the self-care, video and blog blocks, not the dashboard.
            sefCareDashboard();
        }

    }

    /**
     * Reads the model saved by handleMessage, so it must run after sessionModel is set; Glide
     * loads the plan logo into ivActivePlan.
     */
    private void showActivePlans() {
        if (Utilities.isNotNull(sessionModel.getActivePlan())) {
            lyActivePlan.setVisibility(View.VISIBLE);
            tvActivePlan.setText(sessionModel.getActivePlan().getText());
            Glide.with(this).load(sessionModel.getActivePlan().getLogo()).into(ivActivePlan);
        } else {
            lyActivePlan.setVisibility(View.GONE);

        }

    }


    /**
     * Passes the therapist under "connectedTh" and uses the slide-in transition.
     */
    private void moveToBookingScreen(MatchedTherapist matchedTherapist) {
        Intent intent = new Intent(getActivity(), BookSessionActivity.class);
        intent.putExtra("connectedTh", matchedTherapist);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Compares the broadcast type with string resources, ignoring case. Reschedule and cancel go
     * through showScreen's time check, join call and join chat go to the calling and chat helpers,
     * share sends the call URL, and any other type does nothing.
     */
    private void moveToNextScreen(UpcomingResponse upcomingResponse) {
        if (upcomingResponse.getBroadcastType().equalsIgnoreCase(getString(R.string.reschedule))) {
            showScreen(BookSessionSlotsActivity.class, upcomingResponse, "rescheduleSession");

        } else if (upcomingResponse.getBroadcastType().equalsIgnoreCase(getString(R.string.cancelSession))) {
            showScreen(CancelSessionActivity.class, upcomingResponse, "upcomingSession");

        } else if (upcomingResponse.getBroadcastType().equalsIgnoreCase(getString(R.string.joinCall))) {
            videoCalling.callPermission(true, upcomingResponse);

        } else if (upcomingResponse.getBroadcastType().equalsIgnoreCase(getString(R.string.joinChat))) {
            connectionLogic.connectClientSendBird(upcomingResponse.getTherapist());

        } else if (upcomingResponse.getBroadcastType().equalsIgnoreCase(getString(R.string.shareSession))) {
            Utilities.shareLink(getActivity(), upcomingResponse.getCallUrl());

        }

    }

    /**
     * Picks the screen from the value returned by checkTimeValidity for the session start.
     */
    private void showScreen(Class screenType, UpcomingResponse upcomingResponse, String response) {
        // At 48 or below the cancel screen opens in inactive mode whatever screenType was asked
        // for; for example, a reschedule with a value of 30 opens it with cancelInactive "yes",
        // while 72 opens BookSessionSlotsActivity with the session under "rescheduleSession".
        if (Utilities.checkTimeValidity(upcomingResponse.getStartTime()) <= 48) {
            startActivity(new Intent(getActivity(), CancelSessionActivity.class).putExtra("cancelInactive", "yes").putExtra("type", upcomingResponse.getBroadcastType()));
        } else {
            startActivity(new Intent(getActivity(), screenType).putExtra(response, upcomingResponse).putExtra("screenType", "fromTherapy"));
        }

    }

    /**
     * Null until the first dashboard message; sessionTypeClicked and showActivePlans dereference
     * it.
     */
    private SessionModel sessionModel;

    /**
     * One adapter per list, created on first use and cleared in onDestroyView.
     */
    private RecomendedTherapistAdapter therapistAdapter, matchTherapistAdapter;

    /**
     * First call builds the adapter with the dashboard profile and connect message ids and
     * attaches it; later calls update the same adapter with the new list.
     */
    private void setMatchedTherapistAdapter() {
        if (matchTherapistAdapter == null) {
            matchTherapistAdapter = new RecomendedTherapistAdapter(getActivity(), sessionModel.getMatchedTherapist(), Constants.VIEW_PROFILE_FROM_DASHBOARD, Constants.CONNECT_TH_FROM_DASHBOARD, false);
            matchTherapistAdapter.showBookButton(true);
            rvMatchedTherapist.setAdapter(matchTherapistAdapter);
        } else {
            matchTherapistAdapter.showBookButton(true);
            matchTherapistAdapter.updateRecommendedTh(sessionModel.getMatchedTherapist(), 34);
        }
    }

    /**
     * Same lazy pattern for connected therapists, built with the profile message id only.
     */
    private void connectTherapistAdapter() {
        if (therapistAdapter == null) {
            therapistAdapter = new RecomendedTherapistAdapter(getActivity(), sessionModel.getConnectedTherapists(), Constants.VIEW_PROFILE_FROM_DASHBOARD, false);
            therapistAdapter.showBookButton(true);

            rvTherapist.setAdapter(therapistAdapter);
        } else {
            therapistAdapter.showBookButton(true);
            therapistAdapter.updateRecommendedTh(sessionModel.getConnectedTherapists(), 34);

        }
    }

    /**
     * Cleared in onDestroyView along with the others.
     */
    private UpcomingSessionAdapter upcomingSessionAdapter;

    /**
     * The adapter reports session actions with CALL_FROM_THERAPY, which handleMessage routes to
     * moveToNextScreen.
     */
    private void setUpcomingSessionAdapter() {
        if (upcomingSessionAdapter == null) {
            upcomingSessionAdapter = new UpcomingSessionAdapter(getActivity(), sessionModel.getUpcomingResponses(), Constants.CALL_FROM_THERAPY);
            rvSession.setAdapter(upcomingSessionAdapter);
        } else {
            upcomingSessionAdapter.updateUpcomingAdapter(sessionModel.getUpcomingResponses(), 38);
        }
    }

    private ArticleAdapter articleAdapter;

    /**
     * Registers this fragment as the click listener only at creation, so taps reach
     * articleItemClicked; updates reuse that listener.
     */
    private void setArticleAdapter(ArrayList<BlogModel> blogList) {
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter(getActivity(), blogList, 2);
            rvResources.setAdapter(articleAdapter);
            articleAdapter.setOnClick(this);
        } else {
            articleAdapter.update(blogList, 2);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next view's first onResume show the shimmer and run the full load again.
        isVisibleToUser = true;
        // The old adapters belong to RecyclerViews that no longer exist.
        therapistAdapter = null;
        upcomingSessionAdapter = null;
        // the new view's RecyclerViews need fresh adapters
        matchTherapistAdapter = null;
        articleAdapter = null;
        audioAdapter = null;
        greenAdapter = null;
    }

    /**
     * Both emergency rows open EmergencyResourceFragment through Utilities.switchActivity.
     */
    @OnClick(R.id.lyEmg)
    void openEmgResources() {
        Utilities.switchActivity(getActivity(), EmergencyResourceFragment.class);
    }

    @OnClick(R.id.lyEmgOne)
    void openEmgResourcesTop() {
        Utilities.switchActivity(getActivity(), EmergencyResourceFragment.class);
    }

    /**
     * Only sends OPEN_CONTACT_SUPPORT; the contact screen is opened by the listener for that id.
     */
    @OnClick(R.id.linearSendMessage)
    void sendMessageToTherapist() {
        LocalMessageManager.getInstance().send(Constants.OPEN_CONTACT_SUPPORT);
    }

    @OnClick(R.id.btnMessage)
    void sendMessage() {
        sendMessageToTherapist();

    }

    /**
     * The listener is removed here, not in onDestroyView, so messages can still arrive between the
     * two.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Writes the picked category into the model's session types object, then passes that object
     * on. A "yes" connection status opens the connected-therapist screen with the connected list;
     * any other value opens the matching screen.
     */
    @Override
    public void sessionTypeClicked(BookingSessionResponse bookingSessionResponse) {
        sessionModel.getTherapySessionTypes().setSelectedType(bookingSessionResponse.getCategory());
        Intent intent;
        if (sessionModel.getIsConnectedWithTherapist().equalsIgnoreCase("yes")) {
            intent = new Intent(getActivity(), ConnectedTherapistActivity.class);
            intent.putExtra("connectedTh", sessionModel.getConnectedTherapists());
        } else {
            intent = new Intent(getActivity(), MatchingTherapistActivity.class);
        }
        intent.putExtra("sessionType", sessionModel.getTherapySessionTypes());
        intent.putExtra(getString(R.string.fromDashboard), "yes");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Holds the last blog reply; only its blog list is used.
     */
    private SessionModel blogs;

    /**
     * Last step of the self-care chain, started from the video callback. Uses the application
     * context from FacebookSdk. Offline, nothing happens and the resources block keeps its current
     * state.
     */
    private void getBlogs() {
        if (Utilities.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            NetworkRequest.getAllBlogs(FacebookSdk.getApplicationContext(), result -> {
                Response<SessionModel> response = (Response<SessionModel>) result;
                if (Utilities.isNotNull(response)) {
                    // Outcomes: 2xx with a non-empty list shows the block and fills the adapter,
                    // 2xx with an empty or missing list hides it, the HEADER_CODE status logs the
                    // user out, and anything else hides the block.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        blogs = response.getResult();
                        if (Utilities.isNotNull(blogs)) {
                            if (!blogs.getBlogList().isEmpty()) {
                                showResource();
                                setArticleAdapter(blogs.getBlogList());
                            } else {
                                hideResource();
                            }
                        } else {
                            hideResource();
                        }
                    } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        // Logs out with the server message, or with an empty one when there is no
                        // body.
                        Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else {
                        hideResource();
                    }

                } else {
                    hideResource();
                }
            });
        }
    }

    /**
     * Both helpers hide the loading label; they differ only in whether the frame and list are
     * shown.
     */
    private void showResource() {
        frameResources.setVisibility(View.VISIBLE);
        rvResources.setVisibility(View.VISIBLE);
        tvLoadingRes.setVisibility(View.GONE);
    }

    private void hideResource() {
        frameResources.setVisibility(View.GONE);
        rvResources.setVisibility(View.GONE);
        tvLoadingRes.setVisibility(View.GONE);
    }


    private void connectWithTherapist(MatchedTherapist matchedTherapist) {
        if (Utilities.isNetworkAvailable(FacebookSdk.getApplicationContext())) {
            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            Utilities.connectWithTherapistRequest(getActivity(), matchedTherapist, result -> {
                Utilities.enableBgView(getActivity());
                progressBar.setVisibility(View.GONE);
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {

                        Utilities.disableBgView(getActivity());
                        progressBar.setVisibility(View.VISIBLE);
                        Utilities.connectThEvent(getActivity().getApplicationContext(), response, matchedTherapist);
                        moveToNextScreen(ConnectedSuccessActivity.class, matchedTherapist);
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            Toast.makeText(FacebookSdk.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }
                }

            });
        }
    }

    private void moveToNextScreen(Class className, MatchedTherapist matchedTherapist) {
        Intent intent = new Intent(getActivity(), className);
        intent.putExtra(getString(R.string.fromDashboard), "yes");
        intent.putExtra("connectedTh", matchedTherapist);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in_screen, R.anim.fade_out_screen);
    }

    /**
     * Passes the article to whichever listener handles OPEN_ARTICLE_DETAIL.
     */
    @Override
    public void articleItemClicked(@NonNull BlogModel blogModel) {
        if (Utilities.isNotNull(blogModel)) {
            LocalMessageManager.getInstance().send(Constants.OPEN_ARTICLE_DETAIL, blogModel);
        }

    }

    /**
     * Last self-care reply; expandSheet's delayed runnable and showGetStartedItem read it later.
     */
    private DashboardAudio dashboardAudio;

    /**
     * Loads the self-care audio after the token check. The video request starts right after the
     * audio request is sent, without waiting for its reply, so the two run side by side. Offline,
     * neither request is made.
     */
    private void sefCareDashboard() {
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {

            Utilities.checkTokenValidity(getActivity(), token -> {
                NetworkRequest.getAudioSkillsDashboard(getActivity().getApplicationContext(), result -> {
                    // Each reply first resets to the audio layout and hides the sheet, so an
                    // earlier sheet state does not linger.
                    tvLoadingAudio.setVisibility(View.GONE);
                    lyAudio.setVisibility(View.VISIBLE);
                    rvAudio.setVisibility(View.VISIBLE);
                    lyBottomSheet.setVisibility(View.GONE);
                    lySelfView.setVisibility(View.GONE);
                    bgView.setVisibility(View.GONE);
                    Response<DashboardAudio> response = (Response<DashboardAudio>) result;
                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            // Stored before the branches so expandSheet can read it after its
                            // one-second delay.
                            dashboardAudio = response.getResult();
                            if (Utilities.isNotNull(dashboardAudio)) {
                                // A non-empty skills list fills the audio row; an empty one
                                // switches to the bottom sheet through expandSheet.
                                if (!dashboardAudio.getSkills().isEmpty()) {
                                    populateSkillData(dashboardAudio);
                                } else {
                                    expandSheet();
                                }
                            } else {
                                lyAudio.setVisibility(View.GONE);
                            }
                        } else {
                            lyAudio.setVisibility(View.GONE);
                        }

                    } else {
                        lyAudio.setVisibility(View.GONE);
                    }


                });
                // Checked after the audio request is sent but before its reply, so the video load
                // depends only on attachment.
                if (isAdded()) {
                    getVideos();
                }
            });
        }

    }

    /**
     * Sets the heading from the reply type. Only "suggested_skills" can show the subtitle, and
     * only when it is non-empty; an unknown type leaves the heading as it was but still fills the
     * list.
     */
    private void populateSkillData(DashboardAudio dashboardAudio) {
        if (dashboardAudio.getType().equalsIgnoreCase("intro_skill")) {
            tvGoal.setText("Get started with Self-care");
            tvselfDescp.setVisibility(View.GONE);
        } else if (dashboardAudio.getType().equalsIgnoreCase("keep_listening")) {
            tvGoal.setText("Keep listening");
            tvselfDescp.setVisibility(View.GONE);
        } else if (dashboardAudio.getType().equalsIgnoreCase("suggested_skills")) {
            tvGoal.setText("Suggested for you");
            if (!dashboardAudio.getSuggestedSkillTitle().equalsIgnoreCase("")) {
                tvselfDescp.setText(dashboardAudio.getSuggestedSkillTitle());
                tvselfDescp.setVisibility(View.VISIBLE);
            } else {
                tvselfDescp.setVisibility(View.GONE);
            }

        }
        // The type goes to the adapter as well, together with the list.
        setAudioAdapter(dashboardAudio.getType(), dashboardAudio.getSkills());

    }

    /**
     * Subtitle shown only for suggested skills.
     */
    @BindView(R.id.tvselfDescp)
    TextView tvselfDescp;

    private AudioAdapter audioAdapter;

    /**
     * Lazy pattern again; the clicks report AUDIO_CLICKED_DASHBOARD, which opens the skill detail
     * screen.
     */
    private void setAudioAdapter(String type, ArrayList<Skills> list) {
        if (audioAdapter == null) {
            audioAdapter = new AudioAdapter(getActivity(), type, list, Constants.AUDIO_CLICKED_DASHBOARD);
            rvAudio.setAdapter(audioAdapter);

        } else {
            // Note the argument order here is list then type, unlike the constructor.
            audioAdapter.update(list, type);
        }
    }

    /**
     * Loads interview videos and then, while attached, the blogs, whatever the video result was.
     */
    private void getVideos() {
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            Utilities.checkTokenValidity(getActivity(), token -> {
                NetworkRequest.getVideoInterview(getActivity().getApplicationContext(), result -> {
                    // The loading label is hidden and the frame shown before the result is
                    // checked; the branches below hide the frame again when there is nothing to
                    // show.
                    tvLoadingInterview.setVisibility(View.GONE);
                    framePGVideo.setVisibility(View.VISIBLE);
                    Response<Video> response = (Response<Video>) result;
                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            // A 2xx reply with no interviews hides the frame. A non-2xx reply with
                            // a body shows a toast and hides it, while a non-2xx reply without a
                            // body leaves it visible.
                            if (!response.getResult().getInterviews().isEmpty()) {
                                setVideoAdapter(response.getResult().getInterviews());
                            } else {
                                framePGVideo.setVisibility(View.GONE);
                            }


                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getActivity().getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                framePGVideo.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        framePGVideo.setVisibility(View.GONE);

                    }
                    // Chained here so blogs load only after the video reply.
                    if (isAdded()) {
                        getBlogs();
                    }
                });
            });
        }
    }

    private GreenAdapter greenAdapter;

    /**
     * Registers this fragment at creation so taps reach videoInterviewClicked.
     */
    private void setVideoAdapter(ArrayList<Interview> interview) {
        if (greenAdapter == null) {
            greenAdapter = new GreenAdapter(getActivity(), interview);
            rvInterViewVideos.setAdapter(greenAdapter);
            greenAdapter.setOnClick(this);

        } else {
            greenAdapter.update(interview);
        }
    }


    @Override
    public void videoInterviewClicked(@NonNull Interview interview) {
        videoUrl(interview);
    }

    /**
     * Shows the spinner and disables the background while the URL is fetched; the callback undoes
     * both before checking the result.
     */
    private void videoUrl(Interview interview) {
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(getActivity());
            Utilities.checkTokenValidity(getActivity(), token -> {
                // The numeric id is turned into a string by appending an empty string.
                NetworkRequest.getVideoUrl(getActivity().getApplicationContext(), interview.getId() + "", result -> {
                    progressBar.setVisibility(View.GONE);
                    Utilities.enableBgView(getActivity());
                    Response<Video> response = (Response<Video>) result;
                    if (Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {

                            // The fetched URL is stored on the interview object, which then goes
                            // to the player as "interviewData".
                            interview.setUrl(response.getResult().getUrl());
                            getActivity().startActivity(new Intent(getActivity(), InterviewVideoPlayerActivity.class).putExtra("interviewData", interview));


                        } else {
                            if (Utilities.isNotNull(response.getResult())) {

                                Toast.makeText(getActivity().getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();


                            }
                        }
                    }
                });

            });
        }
    }

    /**
     * Called only when the NPS banner is on and the stored showNps flag is true.
     */
    private void npsScore() {
        NpsScore npsScore = new NpsScore(getActivity());
        npsScore.showRatingDialogue();
    }

    /**
     * Logs the "self_assessment_started" event, then opens the chat with fromDashboard set to
     * "yes".
     */
    private void moveToChatBaseActivity() {
        Utilities.sendToApptentive(FacebookSdk.getApplicationContext(), "self_assessment_started");
        startActivity(new Intent(getActivity(), ChatBaseActivity.class).putExtra("fromDashboard", "yes"));
    }

    /**
     * One-shot dialogue keyed on a stored flag. The flag is cleared before the dialogue is built,
     * so it shows at most once even if this is called again.
     */
    public void showExistingVhDialogue() {
        if (SharedPreference.getInstance(getActivity()).getExistingVhMembership()) {
            SharedPreference.getInstance(getActivity()).setExistingVhMembership(false);
            final Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the close icon, the back text or one of the contact rows
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialogue_layout);
            TextView tvEmail = dialog.findViewById(R.id.tvEmail);
            TextView tvPhone = dialog.findViewById(R.id.tvPhone);
            TextView tvBack = dialog.findViewById(R.id.tvBack);
            ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
            ivCancel.setOnClickListener(v -> dialog.dismiss());
            tvBack.setOnClickListener(view -> dialog.dismiss());
            tvPhone.setOnClickListener(view -> {
                Utilities.callNumber(getActivity(), tvPhone.getText().toString());
                dialog.dismiss();
            });
            tvEmail.setOnClickListener(view -> {
                Utilities.switchToGmail(getActivity(), tvEmail.getText().toString(), "");
                dialog.dismiss();
            });
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Skips showing when the activity is finishing, to avoid showing a window for an
            // activity that is closing.
            if (!Objects.requireNonNull(getActivity()).isFinishing()) {
                dialog.show();
            }
            // Width is set after show so the dialogue spans the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

    }


}
