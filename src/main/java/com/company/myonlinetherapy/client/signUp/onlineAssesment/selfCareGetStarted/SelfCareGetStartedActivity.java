package com.company.myonlinetherapy.client.signUp.onlineAssesment.selfCareGetStarted;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

/**
 * Introduces self-care for the triage option chosen on the online assessment (the "triage"
 * extra): its title, heading, description and entitlement. "Get started" opens the dashboard on
 * its self-care tab; when the triage allows exploring the app, "Explore the app" opens the
 * dashboard as the online assessment does.
 */
public class SelfCareGetStartedActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.lyEntitlement)
    LinearLayout lyEntitlement;
    @BindView(R.id.tvEntitlement)
    TextView tvEntitlement;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnGetStarted)
    Button btnGetStarted;
    @BindView(R.id.tvExplore)
    TextView tvExplore;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_care_get_started);
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        // Without the extra the texts stay empty and only the buttons work.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("triage"))) {
            TriageOptions options = (TriageOptions) getIntent().getSerializableExtra("triage");
            tvHeader.setText(options.getTitle());
            tvSubTitle.setText(options.getHeading());
            tvDetails.setText(options.getDesc());

            // Same rules as the triage card: the row shows only for an explicit true, and an empty
            // icon string skips the load.
            if (Boolean.TRUE.equals(options.getShowEntitlement()) && Utilities.isNotNull(options.getTriageEntitlement())) {
                lyEntitlement.setVisibility(View.VISIBLE);
                tvEntitlement.setText(options.getTriageEntitlement().getTitle());
                if (!options.getTriageEntitlement().getIcon().equalsIgnoreCase("")) {
                    Glide.with(getApplicationContext()).load(options.getTriageEntitlement().getIcon()).into(ivLogo);
                }
            } else {
                lyEntitlement.setVisibility(View.GONE);
            }

            tvExplore.setVisibility(Boolean.TRUE.equals(options.getExploreApp()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    /**
     * The dashboard opens on its self-care tab as the only screen of a new task, so back does not
     * return to sign-up.
     */
    @OnClick(R.id.btnGetStarted)
    void getStarted() {
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("selfCare", "selfCare");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }

    /**
     * Tells the server that booking is skipped, then opens the dashboard, as "Explore the app" on
     * the online assessment does. Without a network a tap does nothing.
     */
    @OnClick(R.id.tvExplore)
    void explore() {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, token -> NetworkRequest.skipBookingRequest(getApplicationContext(), result -> {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(this);
                Response<Message> response = (Response<Message>) result;
                if (response != null) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        Utilities.switchActivityClear(SelfCareGetStartedActivity.this, DashBoardActivity.class);
                        finish();
                    } else if (Utilities.isNotNull(response.getResult())) {
                        Toast.makeText(getApplicationContext(), "" + response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
