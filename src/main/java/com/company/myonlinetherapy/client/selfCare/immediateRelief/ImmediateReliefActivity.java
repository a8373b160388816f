/*
 * Shows a list of immediate-relief goal collections together with a free-trial or buy banner.
 * onCreate binds the views and creates the presenter, which subscribes to local messages. It then
 * sets up the list and asks the presenter to load with a visible spinner. The presenter calls back
 * through the View methods to toggle progress, install the list adapter and open the next screen
 * for a chosen Goals item. onDestroy ends the presenter's subscription.
 */
package com.company.myonlinetherapy.client.selfCare.immediateRelief;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.immediateRelief.contract.ImmediateReliefContract;
import com.company.myonlinetherapy.client.selfCare.immediateRelief.contract.ImmediateReliefPresenter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.SelfCarePaymentActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class ImmediateReliefActivity extends AppCompatActivity
        implements ImmediateReliefContract.View {

    @BindView(R.id.rvSelf)
    RecyclerView rvSelf;

    @BindView(R.id.lyFreeTrial)
    LinearLayout lyFreeTrial;

    @BindView(R.id.tvTrial)
    TextView tvTrial;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ImmediateReliefPresenter immediateReliefPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_relief);
        // Binding has to come before the presenter is used, because sendNetworkCall calls
        // showNetworkProgress straight away, and that touches rvSelf and progressBar.
        ButterKnife.bind(this);
        immediateReliefPresenter = new ImmediateReliefPresenter(this);
        rvSelf.setLayoutManager(new LinearLayoutManager(this));
        rvSelf.setNestedScrollingEnabled(false);
        // Passing true shows the spinner on this first load. Refreshes triggered by messages pass
        // false.
        immediateReliefPresenter.sendNetworkCall(true);
        // The banner depends only on stored preferences, so it is set up at once without waiting
        // for the network result.
        showFreeTrialView();
    }


    @Override
    public void showSelfHelpDataAdapter(SelfCareAdapter selfHelpCardAdapter) {
        rvSelf.setAdapter(selfHelpCardAdapter);
    }

    @Override
    public void showNextScreen(Class screen, Goals goalData) {
        Intent intent = new Intent(this, screen);
        // The goal travels under the key "goalData", and the receiving screen must read that same
        // key.
        intent.putExtra("goalData", goalData);
        startActivity(intent);
    }


    @OnClick(R.id.imgBack)
    void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.frameStartTrial)
    void startTrial() {
        Intent i = new Intent(this, SelfCarePaymentActivity.class);
        startActivity(i);
    }

    /**
     * The two flags are independent: subscription controls whether the banner is visible, and the
     * trial flag only picks its label. For example, not subscribed with the trial flag off gives a
     * visible banner reading "Buy now". When subscribed, the banner is hidden, but its text is
     * still set.
     */
    private void showFreeTrialView() {
        if (SharedPreference.getInstance(this).getIsSubscribe()) {
            lyFreeTrial.setVisibility(View.GONE);
        } else {
            lyFreeTrial.setVisibility(View.VISIBLE);
        }
        if (SharedPreference.getInstance(this).getIsShowFreeTrial()) {
            tvTrial.setText("Start your free trial");
        } else {
            tvTrial.setText("Buy now");
        }
    }

    @Override
    public void showNetworkProgress() {
        rvSelf.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Background interaction stays blocked until hideNetworkProgress re-enables it, so every
        // path that shows progress must reach the hide call.
        Utilities.disableBgView(this);
    }

    @Override
    public void hideNetworkProgress() {
        rvSelf.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the presenter from the message manager singleton, so a refresh message can
        // no longer reach this destroyed activity.
        immediateReliefPresenter.unRegisterManager();
    }
}
