/*
 * Reads the heading, the entitlements and the origin flags from the starting intent in onCreate,
 * then waits for Continue. Continue either closes the screen or, after a token check, fetches the
 * partner's details; on a 2xx reply it starts the details screen with every incoming extra plus
 * the provider and then finishes. The progress state blocks the screen while that request is out
 * and is lifted when any reply arrives.
 */
package com.company.myonlinetherapy.client.vitality.vitalitySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insurance.InsuranceProviderOrg;
import com.company.myonlinetherapy.client.model.vitalityModel.Entitlement;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.VitalityDetailActivity;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

/**
 * Shown once a partner membership has been accepted: the heading and the entitlements the
 * membership gives. Continue loads the partner's details and opens VitalityDetailActivity with
 * them ("providerOrg") so the member's insurance details can be completed; the booking extras
 * this screen was started with go along. When opened from the insurance form ("fromInsurance")
 * with no insurance details required ("insuranceDetail" false), Continue just closes the screen.
 */
public class VitalitySuccessActivity extends AppCompatActivity {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.rvEntitlements)
    RecyclerView rvEntitlements;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * True when the screen came from the insurance form; this changes what Continue does and adds
     * "indirect" on the way to the details screen.
     */
    private boolean fromInsurance = false;
    /**
     * Only the insurance form passes "insuranceDetail"; the membership screen's flow always needs
     * the details.
     */
    private boolean insuranceDetailRequired = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_success);
        ButterKnife.bind(this);
        rvEntitlements.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    @SuppressWarnings("unchecked")
    private void getData() {
        // Presence is what counts: a "fromInsurance" extra of Boolean false still sets the flag.
        // Only a Boolean true "insuranceDetail" makes the details required; a String "true" does
        // not.
        if (getIntent().getSerializableExtra("fromInsurance") != null) {
            fromInsurance = true;
            // A missing or null flag from the insurance form counts as not required.
            insuranceDetailRequired = Boolean.TRUE.equals(getIntent().getSerializableExtra("insuranceDetail"));
        }
        if (getIntent().getStringExtra("heading") != null) {
            tvHeading.setText(getIntent().getStringExtra("heading"));
        }
        if (getIntent().getSerializableExtra("entitlements") != null) {
            // Unchecked cast: the extra must be an ArrayList of Entitlement, as
            // AddVitalityActivity puts it. With no extra, no adapter is set and the list stays
            // empty.
            ArrayList<Entitlement> entitlements = (ArrayList<Entitlement>) getIntent().getSerializableExtra("entitlements");
            rvEntitlements.setAdapter(new EntitlementAdapter(this, entitlements));
        }
    }

    @OnClick(R.id.btnContinue)
    void continueClicked() {
        // From the insurance form with "insuranceDetail" absent or false, Continue closes the
        // screen; from the membership screen, or with Boolean true, it loads the partner.
        if (fromInsurance && !insuranceDetailRequired) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else {
            getPartnerDetail();
        }
    }

    private void getPartnerDetail() {
        // Without a connection nothing happens and no message is shown.
        if (Utilities.isNetworkAvailable(this)) {
            showProgress();
            // The request starts only once checkTokenValidity calls back; that callback's argument
            // is not used here.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.getPartnerDetail(getApplicationContext(), result -> {
                Response<InsuranceProviderOrg> response = (Response<InsuranceProviderOrg>) result;
                // Progress is lifted before the status is examined, so every reply, including a
                // null one, re-enables the screen.
                hideProgress();
                if (Utilities.isNotNull(response)) {
                    // Any status from 200 to 299 inclusive counts as success.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        moveToDetail(response.getResult());
                    } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else if (Utilities.isNotNull(response.getResult())) {
                        Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }));
        }
    }

    private void moveToDetail(InsuranceProviderOrg providerOrg) {
        Intent intent = new Intent(this, VitalityDetailActivity.class);
        // The booking extras (bookSession, payment, sessionSlots, position, indirect) go on as
        // they came.
        if (getIntent().getExtras() != null) {
            // Copying first lets the later putExtra calls replace any incoming extra with the same
            // name, so the "indirect" and "providerOrg" set below win.
            intent.putExtras(getIntent().getExtras());
        }
        if (fromInsurance) {
            // The insurance form was opened from an earlier screen, so the details screen closes
            // back to it when done.
            intent.putExtra("indirect", "yes");
        }
        intent.putExtra("providerOrg", providerOrg);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Finishing takes this screen off the back stack, so back from the details screen does not
        // return to the entitlements.
        finish();
    }

    /**
     * Empties the button text so the spinner shows in its place; hideProgress restores "Continue".
     */
    private void showProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        btnContinue.setText("");
    }

    private void hideProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnContinue.setText("Continue");
    }

    /**
     * One row per entitlement: its icon (a URL), its text and its duration.
     */
    static class EntitlementAdapter extends RecyclerView.Adapter<EntitlementAdapter.ViewHolder> {

        /**
         * Used only for Glide, through its application context, so image loads follow the app's
         * lifecycle rather than this screen's.
         */
        private final Context context;
        private final ArrayList<Entitlement> entitlements;

        EntitlementAdapter(Context context, ArrayList<Entitlement> entitlements) {
            this.context = context;
            this.entitlements = entitlements;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_entitlement, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Entitlement entitlement = entitlements.get(position);
            holder.tvEntitlement.setText(entitlement.getText());
            holder.tvDuration.setText(entitlement.getDuration());
            // Glide loads the icon URL asynchronously; a new load into a recycled ImageView
            // replaces the one left from an earlier row.
            Glide.with(context.getApplicationContext()).load(entitlement.getIcon()).into(holder.imgEntitlement);
        }

        @Override
        public int getItemCount() {
            // Never null here, since the adapter is only created when the extra exists.
            return entitlements.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgEntitlement;
            final TextView tvEntitlement;
            final TextView tvDuration;

            ViewHolder(View view) {
                super(view);
                imgEntitlement = view.findViewById(R.id.imgEntitlement);
                tvEntitlement = view.findViewById(R.id.tvEntitlement);
                tvDuration = view.findViewById(R.id.tvDuration);
            }
        }
    }
}
