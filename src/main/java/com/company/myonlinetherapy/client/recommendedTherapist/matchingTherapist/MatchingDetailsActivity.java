/*
 * Loads the user's matching criteria from the server and shows them as an intro, an issue title, a
 * treatment list and availability text. onCreate prepares the list and calls getDetails.
 * getDetails hides the content behind a progress bar, checks the token and then requests the data.
 * The response callback restores the screen and passes a successful result to populateValues,
 * which hides any section whose data is empty. Tapping a treatment opens a rich-text screen
 * through issueTreatmentClicked.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchingCriteria;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.IssueTreatmentAdapter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.web.WebRichTextActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.koushikdutta.ion.Response;

public class MatchingDetailsActivity extends AppCompatActivity implements ItemClickTreatmentListener {

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIssueTitle)
    TextView tvIssueTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAvailability)
    TextView tvAvailability;
    @BindView(R.id.lyIssues)
    LinearLayout lyIssues;
    @BindView(R.id.lyTreatments)
    LinearLayout lyTreatments;
    @BindView(R.id.lyAvailability)
    LinearLayout lyAvailability;

    /**
     * Assigned only when the response has treatments; otherwise it stays null.
     */
    private IssueTreatmentAdapter treatmentAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_details);
        ButterKnife.bind(this);

        // The layout manager is set up front so the adapter assigned later in populateValues can
        // lay out its items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        getDetails();

    }

    private void getDetails() {
        // With no network nothing is requested and no message is shown.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, token -> {
                // The criteria request starts only inside the token check's callback; the token
                // value itself is not used here.
                NetworkRequest.getMatchingCriteria(getApplicationContext(), result -> {

                    // The screen is restored before the response is inspected, so the progress bar
                    // goes away and the background is re-enabled even for a null or error
                    // response.
                    progressBar.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    Utilities.enableBgView(this);

                    Response<MatchingCriteria> response = (Response<MatchingCriteria>) result;
                    if (Utilities.isNotNull(response)) {
                        // Any status from 200 to 299 counts as success, for example 204; a 401
                        // takes the else branch and shows the server's message if a body was
                        // parsed.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(response.getResult())) {
                                populateValues(response.getResult());
                            }
                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            });
        }
    }

    private void populateValues(MatchingCriteria matchingCriteria) {
        if (Utilities.isNotNull(matchingCriteria.getData())) {
            tvName.setText(matchingCriteria.getData().getIntro());
            // Sections are only ever hidden here, never shown again, since getDetails runs once
            // from onCreate.
            if (matchingCriteria.getData().getIssueTitle().isEmpty()) {
                lyIssues.setVisibility(View.GONE);
            }
            if (matchingCriteria.getData().getTreatments().isEmpty()) {
                lyTreatments.setVisibility(View.GONE);
            }
            if (matchingCriteria.getData().getAvailabilityText().isEmpty()) {
                lyAvailability.setVisibility(View.GONE);
            }
            tvIssueTitle.setText(matchingCriteria.getData().getIssueTitle());
            tvAvailability.setText(matchingCriteria.getData().getAvailabilityText());

            if (!matchingCriteria.getData().getTreatments().isEmpty()) {
                // The adapter gets the treatment list, its size and the "treatments" label; this
                // activity then registers itself with the adapter as the treatment listener.
                treatmentAdapter = new IssueTreatmentAdapter(this, matchingCriteria.getData().getTreatments(), matchingCriteria.getData().getTreatments().size(), "treatments");
                treatmentAdapter.isFromMatchingDetail(true);
                recyclerView.setAdapter(treatmentAdapter);
                treatmentAdapter.addListener(this);
            }
        }
    }


    @OnClick(R.id.floatBack)
    void floatBack(){
        onBackPressed();
    }

    @Override
    public void issueTreatmentClicked(String title, String details) {
        startActivity(new Intent(this, WebRichTextActivity.class)
                .putExtra("name", title)
                .putExtra("type", details));

        // Called right after startActivity so the slide animations apply to the move into the
        // rich-text screen; the title travels as "name" and the details as "type".
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
