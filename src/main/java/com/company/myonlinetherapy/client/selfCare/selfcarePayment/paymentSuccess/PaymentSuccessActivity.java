/*
 * Registers a finished purchase with the backend and acknowledges it with the Play Billing library
 * when it has not been acknowledged yet. onCreate builds the acknowledge listener and then calls
 * getData, which parses the "purchase" JSON extra with Gson and passes it to createSubscription
 * with the "planId" extra. After a token check, a 2xx reply either starts billingClient or marks
 * the user subscribed straight away. Both success paths set the shared subscribed flag and call
 * moveNextScreen, which opens the dashboard after two seconds. Server errors show a dialog whose
 * OK button also leads to the dashboard.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.paymentSuccess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.connection.PurchaseData;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import java.util.List;

public class PaymentSuccessActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    @BindView(R.id.lyTop)
    LinearLayout lyTop;
    private BillingClient billingClient;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
        // Every acknowledgement request uses this one listener. Only an OK result sets the
        // subscribed flag and moves on; any other code leaves the screen as it is.
        acknowledgePurchaseResponseListener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                SharedPreference.getInstance(getApplicationContext()).setIsSubscribe(true);
                moveNextScreen();
            }
        };

        getData();
    }

    private void getData() {
        String purchaseResponse;
        String planId;
        // Nothing happens unless a "purchase" extra is present. Both extras are read as
        // Serializable and cast to String, so the launcher has to put them as strings.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("purchase"))) {
            purchaseResponse = (String) getIntent().getSerializableExtra("purchase");
            planId = (String) getIntent().getSerializableExtra("planId");
            PurchaseData purchaseData = new PurchaseData();
            Gson gson = new Gson();
            purchaseData = gson.fromJson(purchaseResponse, PurchaseData.class);
            createSubscription(planId, purchaseData);
        }

    }

    /**
     * subscriptionType is the plan id from the intent. When no network is available, no request is
     * sent.
     */
    private void createSubscription(String subscriptionType, PurchaseData purchaseData) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            // The subscribe call is made inside the token-validity callback. It sends the package
            // name, product id and purchase token taken from the parsed purchase.
            Utilities.checkTokenValidity(this, token ->
                    NetworkRequest.subscribePlanRequest(getApplicationContext(), subscriptionType, purchaseData.getPackageName(), purchaseData.getProductId(), purchaseData.getPurchaseToken(), result -> {
                        Response response = (Response) result;
                        if (Utilities.isNotNull(response)) {
                            // Any status from 200 to 299 counts as success. For example, 201
                            // passes and 400 goes to the error branch.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                // An unacknowledged purchase goes through Play Billing first, and
                                // the flag is set later in the acknowledge listener. An
                                // acknowledged one sets the flag here.
                                if (purchaseData.getAcknowledged() == false) {
                                    billingClient(purchaseData);
                                } else {
                                    SharedPreference.getInstance(getApplicationContext()).setIsSubscribe(true);
                                    moveNextScreen();
                                }
                            } else {
                                // The error dialog appears only when the response has a body, and
                                // that body is cast to Message for its text.
                                if (Utilities.isNotNull(response.getResult()))
                                    showDialogueMessage(((Message) response.getResult()).getMessage());
                            }
                        } else {
                            showDialogueMessage("Something went wrong, please restart you app!");
                        }
                    }));
        }
    }

    private void billingClient(PurchaseData purchaseData) {
        // Each call builds a new client, with this activity registered as its purchases listener.
        billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(this).enablePendingPurchases().build();
        // These final copies let the anonymous state listener reach the client and the purchase.
        final BillingClient finalBillingClient = billingClient;
        final PurchaseData finalPurchaseData = purchaseData;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The acknowledgement is sent only when setup returns OK and the client reports
                // that it is ready.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (finalBillingClient.isReady()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(finalPurchaseData.getPurchaseToken())
                                        .build();
                        // The result arrives in the listener created in onCreate.
                        finalBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }

    public void moveNextScreen() {
        // The dashboard opens 2000 ms after this post on the main looper, so the success layout
        // stays visible for two seconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showDashboardScreen();
            }
        }, 2000);

    }

    public void showDialogueMessage(String message) {
        // No dialog is shown once the activity is finishing. lyTop is hidden so that only the
        // dialog is visible.
        if (!isFinishing()) {
            lyTop.setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        // OK also opens the dashboard, so the user leaves this screen on the error
                        // path as well.
                        showDashboardScreen();
                    }).create().show();
        }
    }

    private void showDashboardScreen() {
        Intent dashBoardIntent = new Intent(this, DashBoardActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the dashboard
        // does not return here. The intent is tagged with a "selfCare" extra.
        dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dashBoardIntent.putExtra("selfCare", "selfCare");
        startActivity(dashBoardIntent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
