/*
 * Shows the self-care subscription plans and relays the user's taps to a SelfCarePaymentPresenter,
 * which answers through the View methods here. onCreate binds the views, underlines the two policy
 * links, creates the presenter, switches the headline and button to purchase wording when the
 * stored preference rules out a free trial, and only then asks the presenter to load. The
 * presenter then calls back to install the plan adapter, toggle the progress states, open the
 * billing sheet or move on to the next screen. Network progress hides the whole content block
 * lyConstraint and disables the background, while subscribe progress only shows the spinner layout
 * and the wait text.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.adapter.SelfCarePaymentAdapter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.contract.SelfCarePaymentContract;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.contract.SelfCarePaymentPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class SelfCarePaymentActivity extends AppCompatActivity implements SelfCarePaymentContract.View {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnStartTrail) Button btnStartTrail;
    @BindView(R.id.tvWait) TextView tvWait;
    @BindView(R.id.lyProgress) LinearLayout lyProgress;
    @BindView(R.id.lyConstraint) ConstraintLayout lyConstraint;
    @BindView(R.id.tvConditions) TextView tvConditions;
    @BindView(R.id.tvPolicy) TextView tvPolicy;
    @BindView(R.id.tvPremiumTrail) TextView tvPremiumTrail;
    @BindView(R.id.tvHaveCode) TextView tvHaveCode;
    @BindView(R.id.textView2) TextView tvDescription;
    private SelfCarePaymentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfcare_payment);
        // Binding has to follow setContentView because it looks the ids up in the inflated layout;
        // every view access below depends on it.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // OR-ing in the underline flag keeps any paint flags the view already has.
        tvConditions.setPaintFlags(tvConditions.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.setPaintFlags(tvPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        presenter = new SelfCarePaymentPresenter(this);
        // When the preference says not to offer a free trial, purchase wording replaces the
        // layout's default trial text.
        if (!SharedPreference.getInstance(getApplicationContext()).getIsShowFreeTrial()) {
            tvPremiumTrail.setText("Start your Self-care\nsubscription");
            btnStartTrail.setText("Buy now");
        }
        // Must run after the presenter exists; its results come back through showPlans,
        // showBottomText and the progress callbacks.
        presenter.sendNetworkRequest();
        // Reports a named event for this screen to an external service through Utilities.
        Utilities.sendToApptentive(getApplicationContext(),"free_trial_tapped");
    }

    @OnClick(R.id.tvConditions) void showConditions() {
        Utilities.switchWebActivity(this,"https://wellness-portal.example/terms-and-conditions/");
    }

    @OnClick(R.id.tvPolicy) void showPolicy() {
        Utilities.switchWebActivity(this,"https://wellness-portal.example/privacy-policy/");
    }

    @Override
    public void showSubscribeSheet(BillingClient billingClient, SkuDetails skuDetails) {
        // Opens the Play Billing purchase sheet for the chosen SKU; the purchase result goes to
        // the listener the billing client was built with, not to this activity.
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void showNextScreen(Class clss, String planId, String receipt) {
        // Passes the plan id and receipt under the keys "planId" and "purchase", then finishes so
        // the payment screen is not left on the back stack.
        startActivity(new Intent(this, clss).putExtra("planId", planId).putExtra("purchase", receipt));
        finish();
    }

    @Override
    public void showSubscribeProgress() {
        lyProgress.setVisibility(View.VISIBLE);
        tvWait.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubscribeProgress() {
        lyProgress.setVisibility(View.GONE);
        tvWait.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressWithButton() {
        // Unlike hideNetworkProgress, this leaves the start button hidden while the content is
        // shown again.
        btnStartTrail.setVisibility(View.GONE);
        lyProgress.setVisibility(View.GONE);
        lyConstraint.setVisibility(View.VISIBLE);
        Utilities.enableBgView(this);
    }

    @Override
    public void showBackScreen() {
        // Closing behaves exactly like the system back action.
        onBackPressed();
    }

    @Override
    public void showVoucher(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void nextScreen() {
        Intent intent=new Intent(this, DashBoardActivity.class);
        // CLEAR_TASK together with NEW_TASK leaves the dashboard as the only activity in the task,
        // so back cannot return here without calling finish.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("selfCare","selfCare");
        startActivity(intent);
        // The transition override only applies when called right after startActivity.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void showEmptyMessage(String messsage) {

    }

    @Override
    public void hideVoucherButton() {
        tvHaveCode.setVisibility(View.GONE);
    }

    @Override
    public void showVoucherButton() {
        
    }

    @Override
    public void showBottomText(String text) {
        tvDescription.setText(text);
    }

    @OnClick(R.id.btnStartTrail) void btnStartTrail() {
        // The presenter decides whether this starts a trial or a purchase.
        presenter.freeTrailClicked();
    }

    @OnClick(R.id.tvHaveCode) void tvHaveCode() {
        presenter.voucherClicked();
    }

    @OnClick(R.id.ivClose) void close() {
        presenter.closeClicked();
    }

    @Override
    public void showNetworkProgress() {
        // Hides all content and disables the background so nothing can be tapped while the request
        // runs.
        lyProgress.setVisibility(View.VISIBLE);
        lyConstraint.setVisibility(View.GONE);
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        lyProgress.setVisibility(View.GONE);
        lyConstraint.setVisibility(View.VISIBLE);
        // The start button is shown again here because hideProgressWithButton may have hidden it.
        btnStartTrail.setVisibility(View.VISIBLE);
        Utilities.enableBgView(this);
    }

    @Override
    public void showPlans(SelfCarePaymentAdapter selfCarePaymentAdapter) {
        recyclerView.setAdapter(selfCarePaymentAdapter);
    }
}
