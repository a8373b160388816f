/*
 * Shows a list of recommended therapists, with a self-care empty state when none are matched. The
 * request goes out through NetworkRequest.getTherapist while a shimmer placeholder is shown.
 * Results and row taps come back as LocalMessageManager messages, which handleMessage dispatches
 * by message id. The issue and gender filters are picked in FilterIssuesActivity and return
 * through onActivityResult, which stores them and re-sends the request. The activity registers as
 * a message listener in onCreate and unregisters in onDestroy, so it only gets messages while it
 * exists.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.TherapistModel;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportActivity;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.connectionTh.ConnectedSuccessActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist.FilterIssuesActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.therapistProfile.TherapistProfileBaseActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class RecomendedTherapistActivity extends BaseClass implements LocalMessageCallback {

    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;

    @BindView(R.id.tvBrowseAllTherapist)
    TextView tvBrowseAllTherapist;

    @BindView(R.id.frameSkip)
    FrameLayout frameSkip;

    @BindView(R.id.frameEmpty)
    FrameLayout frameEmpty;

    @BindView(R.id.frameParent)
    FrameLayout frameParent;

    @BindView(R.id.lyContact)
    LinearLayout lyContact;

    @BindView(R.id.btnContactMe)
    Button btnContactMe;

    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.tvSkipAll)
    TextView tvSkipAll;

    @BindView(R.id.progressSkip)
    ProgressBar progressSkip;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tvNote)
    TextView tvNote;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.spaceBottom)
    View spaceBottom;

    @BindView(R.id.viewEmptyTherapistSpace)
    View viewEmptyTherapistSpace;

    @BindView(R.id.btnMessage)
    Button btnMessage;

    @BindView(R.id.lyEmptyView)
    View lyEmptyView;

    @BindView(R.id.spaceLast)
    View spaceLast;

    @BindView(R.id.viewSelfCare)
    View viewSelfCare;

    @BindView(R.id.progressContact)
    ProgressBar progressContact;

    @BindView(R.id.lyThanks)
    LinearLayout lyThanks;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;

    @BindView(R.id.tvDetails)
    TextView tvDetails;

    @BindView(R.id.floatCross)
    FloatingActionButton floatCross;

    @BindView(R.id.floatFilter)
    FloatingActionButton floatFilter;

    @BindView(R.id.lyEntitlement)
    LinearLayout lyEntitlement;

    @BindView(R.id.tvEntitlement)
    TextView tvEntitlement;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Created on the first non-empty result and reused for later results, so a re-filtered list
     * updates the existing adapter instead of replacing it.
     */
    private RecomendedTherapistAdapter therapistAdapter;
    /**
     * Stays null until the first GET_MATCHED_THERAPIST_BROADCAST arrives; until then the filter
     * button does nothing.
     */
    private TherapistModel therapistModel;
    private SessionTypes sessionSelected;

    private MyDialogues dialogues;
    /**
     * Issue id and display name from the filter screen; both are empty by default, and the id is
     * sent lowercased with each request.
     */
    private String issue = "", issueName = "";

    /**
     * Gender from the filter screen, empty by default and sent lowercased like the issue id.
     */
    private String gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomended_therapist);
        ButterKnife.bind(this);

        // Registered before the request is sent, so the result broadcast that handleMessage reacts
        // to has a listener when it arrives.
        LocalMessageManager.getInstance().addListener(this);

        dialogues = new MyDialogues(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Hides the back arrow on this screen.
        imgBack.setVisibility(View.GONE);
        // Stores the string "diagnosis" in shared preferences through setUserToDashboard.
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("diagnosis");

        sendNetworkRequest();
        Utilities.smartLookStart(this);
        btnMessage.setBackgroundResource(R.drawable.button_bg);
    }

    /**
     * When online, shows the shimmer and hides the browse, contact and skip controls;
     * handleMessage shows them again when results arrive. When offline, it only hides the shimmer
     * and leaves the other views as they were.
     */
    private void sendNetworkRequest() {
        if (Utilities.isNetworkAvailable(this)) {
            recyclerView.showShimmerAdapter();
            tvBrowseAllTherapist.setVisibility(View.GONE);
            lyContact.setVisibility(View.GONE);
            tvSkipAll.setVisibility(View.GONE);
            // The therapist request is made only inside the token-validity callback, never before
            // it.
            Utilities.checkTokenValidity(this, o -> {
                NetworkRequest.getTherapist(this, "recommended", "any", recyclerView, 14,issue.toLowerCase(),gender.toLowerCase());
            });
        } else {
            recyclerView.hideShimmerAdapter();
        }
    }

    /**
     * If the activity was started with the fromDashboard extra, goes straight to the dashboard and
     * clears the back stack. Otherwise it hides the link and lets skipScreens drive progressSkip.
     */
    @OnClick(R.id.tvSkipAll)
    void skip() {
        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
            Utilities.switchActivityClearBack(this, DashBoardActivity.class);
        } else {
            tvSkipAll.setVisibility(View.GONE);
            Utilities.skipScreens(this, DashBoardActivity.class, progressSkip, tvSkipAll);
        }
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btnMessage)
    void adminMessage() {
        Utilities.switchActivity(this, ContactSupportActivity.class);
    }

    @OnClick(R.id.tvContact)
    void contactUs() {
        dialogues.showContactUsDialogue();
    }

    @OnClick(R.id.btnContactMe)
    void btnContactMe() {
        Utilities.sendContactUs(this, btnContactMe, progressContact, lyThanks);
    }

    @OnClick(R.id.viewSelfCare)
    void viewSelfCare() {
        // Starts the dashboard in a fresh task with a "selfCare" extra, so this screen and
        // everything behind it is removed.
        Intent intent = new Intent(RecomendedTherapistActivity.this, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("selfCare", "selfCare");
        startActivity(intent);
    }

    @OnClick(R.id.floatFilter)
    void filterIssues() {
        // Passes the model's issues and the current selections; the chosen values come back in
        // onActivityResult under ISSUE_FILTER_CODE.
        if (Utilities.isNotNull(therapistModel)) {
            Intent intent = new Intent(RecomendedTherapistActivity.this, FilterIssuesActivity.class);
            intent.putExtra("issues", therapistModel.getIssues());
            intent.putExtra("issuesId", issue);
            intent.putExtra("issuesName", issueName);
            intent.putExtra("gender", gender);
            startActivityForResult(intent, Constants.ISSUE_FILTER_CODE);

        }

    }

    @OnClick(R.id.floatCross)
    void floatCross() {
        Utilities.switchActivityClear(this, DashBoardActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the message id. The matched-therapist result redraws the screen, a profile tap
     * opens a video or the profile, a connect tap opens booking, and CLOSE_PREVIOUS_SCREENS
     * finishes this activity.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        if (localMessage.getId() == Constants.GET_MATCHED_THERAPIST_BROADCAST) {
            therapistModel = (TherapistModel) localMessage.getObject();
            recyclerView.hideShimmerAdapter();
            // Restores the controls that sendNetworkRequest hid while loading.
            tvBrowseAllTherapist.setVisibility(View.VISIBLE);
            tvSkipAll.setVisibility(View.VISIBLE);
            Utilities.faceBookEvents(getApplicationContext(), "viewTherapists");
            if (Utilities.isNotNull(therapistModel)) {
                if (!therapistModel.getMatchedTherapists().isEmpty()) {
                    showHeaderText();
                    setAdapter();
                } else {
                    noRecommendedTherapist(therapistModel);
                }
                // Browse-all visibility finally follows getHasMore, overriding the VISIBLE set
                // above. For example, a result with hasMore false hides the link.
                if (therapistModel.getHasMore()) {
                    tvBrowseAllTherapist.setVisibility(View.VISIBLE);
                } else {
                    tvBrowseAllTherapist.setVisibility(View.GONE);
                }
            } else {
                // With a null model, noRecommendedTherapist only hides the toolbar and list
                // container, and no self-care view is shown.
                noRecommendedTherapist(therapistModel);
            }
        } else if (localMessage.getId() == Constants.VIEW_PROFILE_FROM_MATCHED) { // view therapist profile
            MatchedTherapist therapist = (MatchedTherapist) localMessage.getObject();
            // When playVideo is set, the therapist's video is opened through a signed URL, with
            // progressBar passed in, instead of opening the profile screen.
            if (therapist.getPlayVideo()) {
                new SignedUrl(this, progressBar, true).videoUrl(therapist.getTherapistVideo());
            } else {
                Intent intent = new Intent(RecomendedTherapistActivity.this, TherapistProfileBaseActivity.class);
                // Passes the fromDashboard marker on as "yes", so the profile screen sees the same
                // origin as this one.
                if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
                    intent.putExtra(getString(R.string.fromDashboard), "yes");
                }
                intent.putExtra(getString(R.string.profileDetail), therapist);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } else if (localMessage.getId() == Constants.CONNECT_TH_FROM_LIST) { // book a session with therapist
            MatchedTherapist therapist = (MatchedTherapist) localMessage.getObject();
            moveToBookingScreen(therapist);
        } else if (localMessage.getId() == Constants.CLOSE_PREVIOUS_SCREENS) {
            finish();
        }
    }

    private void moveToBookingScreen(MatchedTherapist therapist) {
        startActivity(new Intent(this, BookSessionActivity.class).putExtra("connectedTh", therapist));

    }

    /**
     * Switches to the list layout: the heading and note become visible, and the empty-state,
     * contact, filter and spacer views are hidden.
     */
    private void showHeaderText() {
        tvHeading.setText("Select your psychologist");
        tvNote.setText("We’ve matched you to the most suitable psychologists for your needs.");
        lyContact.setVisibility(View.GONE);
        floatFilter.setVisibility(View.GONE);
        spaceBottom.setVisibility(View.GONE);

        tvHeading.setVisibility(View.VISIBLE);
        tvNote.setVisibility(View.VISIBLE);
        frameEmpty.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        frameParent.setVisibility(View.VISIBLE);
        lyEmptyView.setVisibility(View.GONE);
        viewEmptyTherapistSpace.setVisibility(View.GONE);
    }

    /**
     * Always hides the toolbar and list container. The empty view appears only when the model has
     * a self-care option. Its contact button is swapped for the thanks message only when
     * getContactUsSend is exactly TRUE, so a null value counts as not sent.
     */
    private void noRecommendedTherapist(TherapistModel therapistModel) {
        toolbar.setVisibility(View.GONE);
        frameParent.setVisibility(View.GONE);
        if (therapistModel != null && Utilities.isNotNull(therapistModel.getSelfCare())) {
            setSelfCareView(therapistModel.getSelfCare());
            lyEmptyView.setVisibility(View.VISIBLE);
            viewEmptyTherapistSpace.setVisibility(View.VISIBLE);

            // Boolean.TRUE.equals avoids unboxing, so a null preference simply selects the else
            // branch.
            if (Boolean.TRUE.equals(SharedPreference.getInstance(getApplicationContext()).getContactUsSend()) ) {
                lyThanks.setVisibility(View.VISIBLE);
                btnContactMe.setVisibility(View.INVISIBLE);
            } else {
                btnContactMe.setVisibility(View.VISIBLE);
                lyThanks.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first call builds the adapter with the message ids that rows send back for profile and
     * connect taps. Later calls pass the new list to updateRecommendedTh with the arguments 16, 89
     * and false.
     */
    private void setAdapter() {
        if (therapistAdapter == null) {
            therapistAdapter = new RecomendedTherapistAdapter(this, therapistModel.getMatchedTherapists(), Constants.VIEW_PROFILE_FROM_MATCHED, Constants.CONNECT_TH_FROM_LIST, false);
            recyclerView.setAdapter(therapistAdapter);
        } else {
            therapistAdapter.updateRecommendedTh(therapistModel.getMatchedTherapists(), 16, 89, false);
        }
    }

    @OnClick(R.id.tvBrowseAllTherapist)
    void browseAllTherapist() {
        Intent intent = new Intent(RecomendedTherapistActivity.this, ViewAllTherapistActivity.class);
        // Both branches start the same screen; the only difference is the fromDashboard "yes"
        // extra.
        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
            intent.putExtra(getString(R.string.fromDashboard), "yes");
            startActivity(intent);
        } else {
            startActivity(intent);
        }
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Does nothing when offline. During the request the background is disabled and progressBar is
     * shown, and both are restored in the callback before the response is checked, so a null
     * response only restores the UI.
     */
    private void connectTherapist(MatchedTherapist matchedTherapist) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            Utilities.disableBgView(this);
            progressBar.setVisibility(View.VISIBLE);
            Utilities.connectWithTherapistRequest(this, matchedTherapist, result -> {
                Utilities.enableBgView(this);
                progressBar.setVisibility(View.GONE);
                Response response = (Response) result;
                if (Utilities.isNotNull(response)) {
                    // Any 2xx code counts as success. For example, 201 closes the earlier screens,
                    // logs the connect event, opens ConnectedSuccessActivity and finishes; 400
                    // with a body shows that Message text as a toast.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        // This broadcast also reaches this activity's own handleMessage, which
                        // calls finish(); the explicit finish below runs as well.
                        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                        Utilities.connectThEvent(getApplicationContext(), response,matchedTherapist);
                        moveToNextScreen(ConnectedSuccessActivity.class, matchedTherapist);
                        finish();
                    } else if (Utilities.isNotNull(response.getResult())) {
                        Toast.makeText(getApplicationContext(), ((Message) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * When opened from the dashboard, uses CLEAR_TOP, broadcasts a session refresh and passes the
     * "yes" marker. Otherwise the target starts a new task that replaces the current one.
     */
    private void moveToNextScreen(Class tClass, MatchedTherapist matchedTherapist) {
        Intent intent = new Intent(RecomendedTherapistActivity.this, tClass);
        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
            intent.putExtra(getString(R.string.fromDashboard), "yes");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("connectedTh", matchedTherapist);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the filter screen that carries data is handled; any other
        // result keeps the current filters and list.
        if (requestCode == Constants.ISSUE_FILTER_CODE && resultCode == RESULT_OK && data != null) {
            // All three filter values are replaced together before the list is requested again.
            issue = (String) data.getSerializableExtra("issue");
            issueName = (String) data.getSerializableExtra("issueName");
            gender = (String) data.getSerializableExtra("gender");
            sendNetworkRequest();
        }
    }

    /**
     * Fills the self-care card. The entitlement row is shown only when getShowEntitlement is
     * exactly TRUE.
     */
    private void setSelfCareView(TriageOptions selfCare) {
        tvHeader.setText(selfCare.getTitle());
        tvSubTitle.setText(selfCare.getHeading());
        tvDetails.setText(selfCare.getDesc());
        if (Boolean.TRUE.equals(selfCare.getShowEntitlement())) {
            lyEntitlement.setVisibility(View.VISIBLE);
            tvEntitlement.setText(selfCare.getTriageEntitlement().getTitle());
            // The logo is loaded with Glide only when the icon string is non-empty; otherwise
            // ivLogo keeps whatever it already shows.
            if (!selfCare.getTriageEntitlement().getIcon().equalsIgnoreCase("")) {
                Glide.with(getApplicationContext())
                        .load(selfCare.getTriageEntitlement().getIcon())
                        .into(ivLogo);
            }
        } else {
            lyEntitlement.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Analytics are flushed before super.onDestroy(), and the listener is removed afterwards,
        // so no further messages reach the destroyed activity.
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
