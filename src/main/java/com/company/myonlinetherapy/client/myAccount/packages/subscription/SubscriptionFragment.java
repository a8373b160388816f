/*
 * Shows the user's subscription, read from a serialized Data passed in the fragment arguments
 * under "accountData", and lets a subscriber whose source is Stripe cancel it. onCreateView binds
 * the views, then getData picks one of three displays: a no-subscription message, a voucher
 * licence layout or a regular subscription layout. The unsubscribe button opens a confirmation
 * dialog. Confirming checks the network, validates the token and sends the cancel request with the
 * subscription id. On a 2xx reply it broadcasts a refresh, switches to the empty state and
 * refetches subscription data, which broadcasts two more refreshes.
 */
package com.company.myonlinetherapy.client.myAccount.packages.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.subscription.Subscription;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

public class SubscriptionFragment extends Fragment {


    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvMemberSince)
    TextView tvMemberSince;

    @BindView(R.id.tvRenewalDate)
    TextView tvRenewalDate;

    @BindView(R.id.tvNoSubscription)
    TextView tvNoSubscription;

    @BindView(R.id.lyConstraint)
    ConstraintLayout lyConstraint;

    @BindView(R.id.btnUnsubscribe)
    Button btnUnsubscribe;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvSubDetail)
    TextView tvSubDetail;

    @BindView(R.id.tvSubTypeHeading)
    TextView tvSubTypeHeading;

    @BindView(R.id.tvMemberHeading)
    TextView tvMemberHeading;

    @BindView(R.id.tvRenewDateHeading)
    TextView tvRenewDateHeading;

    @BindView(R.id.tvManageHeading)
    TextView tvManageHeading;

    /**
     * Set only by getData. The unsubscribe path reads it without a null check, so it depends on
     * the "accountData" argument having been present.
     */
    private Data accountData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, view);


        // Must run after ButterKnife.bind, because getData writes to the bound views.
        getData();
        return view;
    }

    private void getData() {
        // getArguments is dereferenced directly, so the fragment needs an arguments bundle. If the
        // key is absent, no view is touched and the layout shows its default state.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
            if (Utilities.isNotNull(accountData.getSubscription())) {

                tvNoSubscription.setVisibility(View.GONE);
                lyConstraint.setVisibility(View.VISIBLE);

                // The source is compared ignoring case: "voucher_code" gets the licence layout,
                // and any other source gets populateData. The source must be non-null for this
                // call.
                if (accountData.getSubscription().getSource().equalsIgnoreCase("voucher_code")) {
                    populateVoucherDetails();
                } else {
                    populateData();
                }
            } else {
                tvNoSubscription.setVisibility(View.VISIBLE);
                lyConstraint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Invoked through the debouncing click listener installed by the generated binding. It does
     * nothing when there is no subscription.
     */
    @OnClick(R.id.btnUnsubscribe)
    void unSubscribe() {
        if (Utilities.isNotNull(accountData.getSubscription())) {
            showDialogue(accountData.getSubscription());
        }

    }

    /**
     * Fills the member-since and renewal dates, chooses between a trial display and a paid
     * display, and shows the cancel button only for Stripe subscriptions.
     */
    private void populateData() {
        tvMemberSince.setText(accountData.getSubscription().getActivationDate());
        tvRenewalDate.setText(accountData.getSubscription().getRenewalDate());

        // Example: with trialDays 7 and trialDaysLeft 1, tvType reads "7-day free trial" and
        // tvStatus reads "(1 day remaining)". With 3 days left, tvStatus reads "(3 days
        // remaining)". Zero days left also takes the singular branch.
        if (accountData.getSubscription().getFreeTrialActive()) {
            tvAmount.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvType.setText(accountData.getSubscription().getTrialDays() + "-day free trial");
            if (accountData.getSubscription().getTrialDaysLeft() <= 1){
                tvStatus.setText("(" +accountData.getSubscription().getTrialDaysLeft() + " day remaining)");
            }
            else{
                tvStatus.setText("(" + accountData.getSubscription().getTrialDaysLeft() + " days remaining)");
            }
        } else {
            tvAmount.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            tvType.setText(accountData.getSubscription().getName());
            tvAmount.setText(accountData.getSubscription().getFormattedPrice());
        }

        // Only a "stripe" source, compared ignoring case, can be cancelled from here. Every other
        // source hides the button and shows tvSubDetail instead.
        if (accountData.getSubscription().getSource().equalsIgnoreCase("stripe")) {
            btnUnsubscribe.setVisibility(View.VISIBLE);
            tvSubDetail.setVisibility(View.GONE);
        } else {
            tvSubDetail.setVisibility(View.VISIBLE);
            btnUnsubscribe.setVisibility(View.GONE);
        }

    }


    /**
     * The dialog is not cancelable, so it closes only through ivCancel, tvCancel or its own
     * unsubscribe button. Its wording depends on whether a free trial is running.
     */
    private void showDialogue(Subscription package_item) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.unsubscribe_dialogue_layout);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
        TextView tvDetail = (TextView) dialog.findViewById(R.id.tvDetail);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        Button btnUnsubscribe = (Button) dialog.findViewById(R.id.btnUnsubscribe);

        if (package_item.getFreeTrialActive()) {
            tvDetail.setText("Your subscription will be cancelled and you will no longer have access to self-care content.");
        } else {
            tvDetail.setText("Your subscription will be cancelled. Please note you will no longer have access to self-care content after your next renewal date.");
        }

        tvCancel.setOnClickListener(view ->
                dialog.dismiss()
        );
        ivCancel.setOnClickListener(view -> dialog.dismiss());

        // The dialog is dismissed before the request starts, so the progress bar and disabled
        // background are the only feedback while the request runs.
        btnUnsubscribe.setOnClickListener(view -> {
            dialog.dismiss();
            unSubscribePackage();
        });

        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();

    }

    /**
     * Nothing happens, and no message is shown, when no network is available. The subscription id
     * is sent as a string.
     */
    private void unSubscribePackage() {

        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            showProgress();
            // The activity is captured now so that the callback can re-enable the background even
            // after the fragment's view is gone.
            Activity activity = getActivity();

            Utilities.checkTokenValidity(getActivity(), response ->

            NetworkRequest.unSubscribeRequest(getActivity().getApplicationContext(), "" + accountData.getSubscription().getId(), asyncResult -> {
                // Once the view has been destroyed, the bound views are not used, and only the
                // background disabled by showProgress is restored.
                if (getView() == null) {
                    Utilities.enableBgView(activity);
                    return;
                }
                hideProgress();
                Response response1 = (Response) asyncResult;
                if (Utilities.isNotNull(response1)) {
                    // Any status from 200 to 299 counts as success, and its result is read as a
                    // Message for the toast.
                    if (response1.getHeaders().code() >= 200 && response1.getHeaders().code() <= 299) {
                        // notify local listeners
                        LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                        showToast(((Message) response1.getResult()).getMessage());

                        tvNoSubscription.setVisibility(View.VISIBLE);
                        lyConstraint.setVisibility(View.GONE);
                        // Runs after the empty state is shown, so the other screens refresh once
                        // the subscription has been refetched.
                        subscribeStatus();


                    } else {
                        // A failure status shows the server's message only when a result body came
                        // back, and otherwise fails silently.
                        if (Utilities.isNotNull(response1.getResult())) {
                            showToast(((Message) response1.getResult()).getMessage());
                        }
                    }
                } else {
                    // A null response means no reply reached the callback, so a fixed retry
                    // message is shown.
                    showToast("Unable to unsubscribe. Please try again.");
                }
            })
            );
        }
    }

    /**
     * The fetched dataResult is not read here. The fetch completing only triggers the
     * SELF_TAB_REFRESH and REFRESH_SOOTHING_SKILL broadcasts.
     */
    private void subscribeStatus(){
        Utilities.checkTokenValidity(getActivity(), response ->
        NetworkRequest.getSubscriptionData(getActivity().getApplicationContext(), dataResult -> {

            // notify local listeners
            LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
            LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);

        })
        );
    }

    /**
     * Uses the application context, so the toast does not hold a reference to the activity.
     */
    private void showToast(String message) {
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Must be paired with hideProgress, or enableBgView on the destroyed-view path, so the
     * background does not stay disabled.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        Utilities.disableBgView(getActivity());
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    /**
     * Reuses the paid layout for a voucher licence: tvAmount shows the duration and tvRenewalDate
     * shows the expiry date under relabelled headings. The manage heading, button and detail are
     * hidden, so a voucher cannot be cancelled here. tvType and tvStatus keep their layout
     * defaults.
     */
    private void populateVoucherDetails() {
        btnUnsubscribe.setVisibility(View.GONE);
        tvSubDetail.setVisibility(View.GONE);
        tvManageHeading.setVisibility(View.GONE);
        tvSubTypeHeading.setText("Licence duration");
        tvAmount.setText(accountData.getSubscription().getDuration());
        tvRenewDateHeading.setText("Licence expiry");
        tvRenewalDate.setText(accountData.getSubscription().getExpiryDate());
        tvMemberSince.setText(accountData.getSubscription().getActivationDate());
    }





}
