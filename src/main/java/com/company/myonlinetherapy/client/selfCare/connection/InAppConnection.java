/*
 * Restores subscription purchases that are not yet acknowledged. It loads the server's self-care
 * plans, connects a billing client, and matches each unacknowledged subscription's SKU to a plan's
 * product id. It then asks the server whether that subscription is already recorded. A recorded
 * one is acknowledged at once; otherwise it is registered on the server first and then
 * acknowledged. The client and the server message live in fields shared by these asynchronous
 * callbacks, and getPlans is the entry point because the client is only built there.
 */
package com.company.myonlinetherapy.client.selfCare.connection;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.Plan;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.SelfCarePlan;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

public class InAppConnection {

    /**
     * Built in billingClient(); stays null until getPlans receives a non-empty plan list, and is
     * later used by both server paths to acknowledge.
     */
    private BillingClient billingClient;
    private Activity activity;
    private Plan selectedPlan;
    /**
     * Text shown in a toast after acknowledgement. The empty default means no toast, and only a
     * non-null createSubscription result replaces it.
     */
    private String message = "";

    public InAppConnection(Activity activity) {
        this.activity = activity;
    }

    /**
     * Proceeds only with a network and a passing token check. A null response, a non-2xx status or
     * an empty plan list ends the flow without touching billing.
     */
    public void getPlans() {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            Utilities.checkTokenValidity(activity, token -> NetworkRequest.getSelfCarePlans(activity.getApplicationContext(), response -> {
                Response<SelfCarePlan> res = (Response<SelfCarePlan>) response;
                if (Utilities.isNotNull(res) && res.getHeaders().code() >= 200 && res.getHeaders().code() <= 299) {
                    if (!res.getResult().getPlans().isEmpty()) {
                        billingClient(res.getResult().getPlans());
                    }
                }
            }));
        }

    }

    /**
     * Each call builds a fresh client and replaces the field, with the purchase listener and
     * pending purchases set at build time.
     */
    private void billingClient(ArrayList<Plan> plans) {
        billingClient = BillingClient.newBuilder(activity.getApplicationContext()).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && billingClient.isReady()) {
                    // Reads the subscription purchases from the connected client, so it runs only
                    // after setup returned OK and the client reports ready.
                    Purchase.PurchasesResult queryPurchase = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (Utilities.isNotNull(queryPurchase) && Utilities.isNotNull(queryPurchase.getPurchasesList())) {
                        List<Purchase> list = queryPurchase.getPurchasesList();
                        for (Purchase purchase : list) {
                            // Only purchases in state 1 that are not yet acknowledged go on;
                            // acknowledged ones need nothing more.
                            if (!purchase.isAcknowledged() && purchase.getPurchaseState() == 1) {
                                for (int i = 0; i < plans.size(); i++) {
                                    // SKU is compared to productId ignoring case, and break keeps
                                    // the first match, so each purchase is sent on at most once.
                                    // Example: SKU "Monthly" against plans [yearly, monthly]
                                    // matches index 1.
                                    if (purchase.getSku().equalsIgnoreCase(plans.get(i).getProductId())) {
                                        selectedPlan = plans.get(i);
                                        findSubscription("" + plans.get(i).getId(), purchase);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Asks the server whether this purchase token is stored for the plan. A 2xx reply acknowledges
     * directly, while any other status or a null response falls through to createSubscription;
     * offline, nothing happens.
     */
    private void findSubscription(String planId, final Purchase purchase) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getSubscriptionFind(activity.getApplicationContext(), purchase.getPurchaseToken(), planId, response -> {
                    Response res = (Response) response;
                    if (Utilities.isNotNull(res)) {
                        if (res.getHeaders().code() >= 200 && res.getHeaders().code() <= 299) {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            billingClient.acknowledgePurchase(params, acknowledgeListener);
                        } else {
                            createSubscription(planId, purchase);
                        }
                    } else {
                        createSubscription(planId, purchase);
                    }
                });
            });
        }
    }

    /**
     * Registers the purchase with its package name, SKU and token. Only a 2xx reply leads to
     * acknowledgement, so a failed registration leaves the purchase unacknowledged and eligible
     * again on the next getPlans run.
     */
    private void createSubscription(String planId, final Purchase purchase) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.subscribePlanRequest(activity.getApplicationContext(), planId, purchase.getPackageName(), purchase.getSku(), purchase.getPurchaseToken(), response -> {
                    Response<Message> res = (Response<Message>) response;
                    if (Utilities.isNotNull(res) && res.getHeaders().code() >= 200 && res.getHeaders().code() <= 299) {
                        // A null body keeps the previous message, so the toast may be skipped.
                        if (Utilities.isNotNull(res.getResult())) {
                            message = res.getResult().getMessage();
                        }
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(params, acknowledgeListener);
                    }
                });
            });
        }
    }

    private PurchasesUpdatedListener purchaseUpdateListener = (billingResult, purchases) -> {

    };

    /**
     * Shared by both acknowledgement paths. On a non-OK result nothing is saved and the subscribed
     * flag keeps its old value.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreference.getInstance(activity.getApplicationContext()).setIsSubscribe(true);
            if (!message.equalsIgnoreCase("")) {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getSubscriptionData(activity.getApplicationContext(), result -> {
                });
            });
        }
    };

}
