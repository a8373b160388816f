/*
 * Runs the online assessment step. It fetches the triage options from the server once when the
 * screen is created, lists them through TriageAdapter, and opens SelfCareGetStartedActivity with
 * whichever option is tapped. The explore link sends a skip-booking request instead and moves to
 * the dashboard. Both requests run only when a network is available and only after
 * Utilities.checkTokenValidity succeeds. Each request shows a progress state that disables the
 * background views, and its callback turns that state off again. The triageData field links the
 * load callback to the click handler.
 */
package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.triage.TriageData;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.selfCareGetStarted.SelfCareGetStartedActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

public class OnlineAssessmentActivity extends AppCompatActivity implements OnItemClick {

    @BindView(R.id.rvTriageOptions)
    RecyclerView rvTriageOptions;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvExplore)
    TextView tvExplore;
    @BindView(R.id.textView35)
    TextView tvSubHeading;

    private TriageAdapter triageAdapter;
    /**
     * Holds the last successful triage response. It is assigned before the adapter is created, so
     * it is already non-null whenever itemClick runs.
     */
    private TriageData triageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_assessment);
        ButterKnife.bind(this);
        // Records "options" through SharedPreference each time this screen is created, before any
        // data loads.
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("options");
        rvTriageOptions.setLayoutManager(new LinearLayoutManager(this));
        // Stops the list from handling nested scroll events on its own.
        rvTriageOptions.setNestedScrollingEnabled(false);
        // Starts the single load of the triage options; nothing else on this screen reloads them.
        sendNetworkCall();
    }

    @OnClick(R.id.tvExplore)
    void explore() {
        // When there is no network, tapping the link silently does nothing.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            showProgress();
            // The skip-booking request is sent only after the token check calls back; hideProgress
            // runs first in the result callback, whatever the outcome.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.skipBookingRequest(getApplicationContext(), result -> {
                hideProgress();
                Response<Message> response = (Response<Message>) result;
                if (response != null) {
                    // Any status from 200 to 299 inclusive counts as success.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        Utilities.segmentSingleEventId(getApplicationContext(),"triage_explore");
                        // Finishing afterwards removes this screen, so Back does not return to the
                        // assessment.
                        Utilities.switchActivityClear(OnlineAssessmentActivity.this, DashBoardActivity.class);
                        finish();
                    } else {
                        // The "" + prefix turns the message into text even when it is null;
                        // nothing is shown if the response has no body.
                        if (Utilities.isNotNull(response.getResult()))
                            Toast.makeText(getApplicationContext(), "" + response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }));
        }
    }

    /**
     * Lighter progress state used by explore; unlike showNetworkProgress, it leaves the list
     * visible.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    /**
     * Loads the triage data, fills the list, and decides whether the explore link and the
     * subheading are shown.
     */
    private void sendNetworkCall() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            showNetworkProgress();
            Utilities.checkTokenValidity(this, token -> NetworkRequest.getTriage(getApplicationContext(), result -> {
                // Restores the list and the background views before the response is examined, so
                // even a failed or null response does not leave the screen locked.
                hideNetworkProgress();
                Response<TriageData> response = (Response<TriageData>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        triageData = response.getResult();
                        if (Utilities.isNotNull(triageData)) {
                            // An empty option list sets no adapter, so the list stays blank while
                            // the rest of the response still applies.
                            if (!triageData.getTriageOptions().isEmpty()) {
                                setAdapter(triageData.getTriageOptions());
                            }
                            // Boolean.TRUE.equals treats a null exploreApp the same as false,
                            // hiding both views.
                            if (Boolean.TRUE.equals(triageData.getExploreApp())) {
                                tvExplore.setVisibility(View.VISIBLE);
                                tvSubHeading.setVisibility(View.VISIBLE);
                            } else {
                                tvExplore.setVisibility(View.GONE);
                                tvSubHeading.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A status equal to NetworkRequest.HEADER_CODE logs the user out, passing
                        // the server message when a body exists; any other error only shows a
                        // toast.
                        if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                            Utilities.logoutActivity(OnlineAssessmentActivity.this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                        } else {
                            if (Utilities.isNotNull(response.getResult()))
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }));
        }
    }

    private void showNetworkProgress() {
        rvTriageOptions.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(this);
    }

    /**
     * Always shows tvExplore; sendNetworkCall then hides it again unless exploreApp is true. On an
     * error response it stays visible.
     */
    private void hideNetworkProgress() {
        rvTriageOptions.setVisibility(View.VISIBLE);
        tvExplore.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    /**
     * Replaces any earlier adapter; the activity itself is passed in as the OnItemClick listener.
     */
    private void setAdapter(ArrayList<TriageOptions> triageOptions) {
        triageAdapter = new TriageAdapter(this, triageOptions, this);
        rvTriageOptions.setAdapter(triageAdapter);
    }

    /**
     * Adds the response-wide paidByOrg and exploreApp flags to the tapped option and sends it as
     * the "triage" extra.
     */
    @Override
    public void itemClick(TriageOptions triageOptions) {
        Intent intent = new Intent(this, SelfCareGetStartedActivity.class);
        // A null option is passed on unchanged as a null extra.
        if (Utilities.isNotNull(triageOptions)){
            triageOptions.setPaidByOrg(triageData.getPaidByOrg());
            triageOptions.setExploreApp(triageData.getExploreApp());
        }
        intent.putExtra("triage", triageOptions);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    private void showNextScreen(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    private void moveToConsentScreen() {
        SharedPreference.getInstance(getApplicationContext()).setScreenType("fromSignUp");
        startActivity(new Intent(this, DataConsentActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }

}
