/*
 * Drives the self-care subscription screen by loading plans from the server, collecting their
 * product ids, connecting the Play billing client and querying subscription details, then building
 * the plan list adapter and preselecting the first plan. A tapped plan is matched to its store
 * details by product id. The trial button then opens the purchase sheet, and completed purchases
 * come back through onPurchasesUpdated to log analytics and open the success screen. A voucher
 * dialog sends a code to the server, which either marks the user subscribed or returns a new plan
 * set that reruns the billing lookup.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.contract;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appsflyer.AppsFlyerLib;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.Plan;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.SelfCarePlan;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.adapter.SelfCarePaymentAdapter;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.paymentSuccess.PaymentSuccessActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfCarePaymentPresenter implements SelfCarePaymentContract.Presenter, PurchasesUpdatedListener {

    private SelfCarePaymentContract.View view;
    private Plan           selectedPlan;
    /**
     * Product ids sent to the store query; getProductIds appends to it, and updatedProducts clears
     * it before a voucher-driven reload.
     */
    private ArrayList<String> productList = new ArrayList<>();
    /**
     * Store details for the last matched plan; while null, freeTrailClicked will not open the
     * purchase sheet.
     */
    private SkuDetails skuDetailsSelected;
    private List<SkuDetails> skuDetailData;
    /**
     * Result of the last successful detail query; planItemClicked only matches plans once it and
     * skuDetailData are set.
     */
    private BillingResult billingData;
    private BillingClient billingClient;
    private Activity activity;
    private boolean isButtonEnabled = true;
    /**
     * Server message from a rejected voucher; when non-empty, the next voucher dialog shows it and
     * refills voucherCode, and cancelling the dialog resets it.
     */
    private String error ="";
    private String voucherCode ="";


    /**
     * The view must be an Activity, since the cast throws otherwise. The billing client is built
     * here with this presenter as its purchase listener, but it does not connect until plans have
     * loaded.
     */
    public SelfCarePaymentPresenter(SelfCarePaymentContract.View view) {
        this.view = view;
        activity = (Activity) view;
        productList.clear();
        billingClient = BillingClient.newBuilder(activity.getApplicationContext()).setListener(this).
                enablePendingPurchases().build();

    }

    @Override
    public void sendNetworkRequest() {
        // With the stored free-trial flag set, the first subscription funnel event is logged
        // before the plans load.
        if(SharedPreference.getInstance(activity.getApplicationContext()).
                getIsShowFreeTrial()) {
            Utilities.segmentSingleEventId(activity.getApplicationContext(),"start_subscription_1");
        }
        getPlans();
    }

    @Override
    public void unregisterLocalManager() {

    }

    /*select plan type */
    @Override
    public void planItemClicked(Plan item) {
        selectedPlan = item;
        // Before the store query succeeds, the plan is stored but skuDetailsSelected keeps its
        // earlier value. Matching ignores case and stops at the first hit, so product id "Monthly"
        // selects SKU "monthly".
        if (Utilities.isNotNull(skuDetailData) &&
                Utilities.isNotNull(billingData)&&!skuDetailData.isEmpty()) {

            for (int i = 0; i < skuDetailData.size(); i++) {
                if (selectedPlan.getProductId().equalsIgnoreCase(skuDetailData.get(i).getSku())) {
                    skuDetailsSelected = skuDetailData.get(i);
                    break;
                }

            }

        }
    }

    /*free trail clicked */
    @Override
    public void freeTrailClicked() {
        // Does nothing offline or before a plan has store details; the purchase outcome arrives
        // later through onPurchasesUpdated, not here.
        if(isButtonEnabled&&Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (Utilities.isNotNull(skuDetailsSelected) &&
                    Utilities.isNotNull(selectedPlan) &&
                    billingData.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                view.showSubscribeSheet(billingClient, skuDetailsSelected);
                if (SharedPreference.getInstance(activity.getApplicationContext()).
                        getIsShowFreeTrial()) {
                    Utilities.segmentSingleEventId(activity.getApplicationContext(), "start_subscription_2");
                }
            }
        }
    }

    /**
     * Connects to the billing service and, once it is ready, queries subscription details for
     * every id in productList. The plan adapter is built only when that query succeeds, but
     * network progress is hidden after any query result. A failed setup instead calls
     * hideProgressWithButton and shows the store's debug message.
     */
    private void setBillingConnection(ArrayList<Plan> items,boolean isFreeTrail) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (billingClient.isReady()) {
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(productList).setType(BillingClient.SkuType.SUBS);
                        billingClient.querySkuDetailsAsync(params.build(),
                                (billingResult1, skuDetailsList) -> {
                                    if (billingResult1.getResponseCode()
                                            == BillingClient.BillingResponseCode.OK) {
                                        billingData = billingResult1;
                                        skuDetailData = skuDetailsList;
                                        setPaymentAdapter(items,isFreeTrail);
                                        // Preselects the first plan so the trial button works
                                        // without a tap; an empty list leaves no selection.
                                        if(!items.isEmpty()) {
                                            planItemClicked(items.get(0));
                                        }
                                    }
                                    view.hideNetworkProgress();
                                });
                    }
                } else {
                    view.hideProgressWithButton();
                    Toast.makeText(activity.getApplicationContext(),
                            billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /*Handles an updated purchase */
    private void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state log events and open the success screen; the plan
        // id becomes the subscription info and the raw purchase JSON the purchase info.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
           sendEvents();
           view.showNextScreen(PaymentSuccessActivity.class, selectedPlan.getId() + "",
                    purchase.getOriginalJson());
        }
    }

    /*Add voucher dialogue */
    @Override
    public void voucherClicked() {
        // Builds a fresh dialog on each call, which lets createVoucherSubscription call it again
        // to show the error state.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_voucher_dialogue_layout);
        Button btnActiveVoucher = dialog.findViewById(R.id.btnActiveVoucher);
        EditText edtVoucherCode = dialog.findViewById(R.id.edtVoucherCode);
        // This local named view is the cancel icon and hides the presenter's view field inside
        // this method.
        ImageView view = dialog.findViewById(R.id.ivCancel);
        TextView errorText = dialog.findViewById(R.id.tvError);
        Utilities.setButtonColor(activity,btnActiveVoucher,activity.getResources().getColor(R.color.colorVitalityButton),"");
        view.setOnClickListener(v -> {
            error ="";
            dialog.dismiss();
        });
        // With a stored error, the dialog restores the rejected code, marks the field with an
        // invalid border and switches the button to the primary color.
        if(error.isEmpty()){
            errorText.setVisibility(View.INVISIBLE);
        }else{
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(error);
            edtVoucherCode.setText(voucherCode);
            Utilities.setBorderColorAndBg(edtVoucherCode, activity.getResources().getColor(R.color.colorInvalidBorder),2,activity.getResources().getColor(R.color.colorBtnRating));
            Utilities.setButtonColor(activity,btnActiveVoucher,activity.getResources().getColor(R.color.colorPrimary),"");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The watcher is added after setText, so restoring the rejected code does not hide the
        // error at once. Any later edit hides it, resets the field background and sets the button
        // color by whether the field is empty.
        edtVoucherCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!Utilities.isEmpty(edtVoucherCode)){
                    Utilities.setButtonColor(activity,btnActiveVoucher, activity.getResources().getColor(R.color.colorPrimary),"");
                }else{
                    Utilities.setButtonColor(activity,btnActiveVoucher, activity.getResources().getColor(R.color.colorVitalityButton),"");
                }
                edtVoucherCode.setBackgroundColor(activity.getResources().getColor(R.color.colorBtnRating));
                errorText.setVisibility(View.INVISIBLE);

            }
        });
        // Empty input is ignored; otherwise the dialog closes and the keyboard hides before the
        // voucher request starts.
        btnActiveVoucher.setOnClickListener(v -> {
            if(!Utilities.isEmpty(edtVoucherCode)) {
                dialog.dismiss();
                Utilities.hideSoftKeyboard(activity);
                createVoucherSubscription(edtVoucherCode.getText().toString());
            }
        });
        // Sizes the shown dialog to full screen width and content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /*Close click */
    @Override
    public void closeClicked() {
        if(isButtonEnabled) {
            view.showBackScreen();
        }
    }

    @Override
    public void refreshClicked() {

    }

    /*Getting all the available plans from api */
    private void getPlans() {
        // Offline, nothing happens and no progress is shown. Any 2xx status counts as success: if
        // plans are present, their ids feed the billing query and the voucher button is toggled,
        // and if not, progress is hidden. The description text is set on every 2xx response, even
        // one with no plans.
        if(Utilities.isNetworkAvailable(activity.getApplicationContext())){
            view.showNetworkProgress();
            Utilities.checkTokenValidity(activity, authToken ->
                    NetworkRequest.getSelfCarePlans(activity.getApplicationContext(), result -> {
                        // The callback result is cast unchecked to a Response of SelfCarePlan.
                        Response<SelfCarePlan> response = (Response<SelfCarePlan>) result;
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (!response.getResult().getPlans().isEmpty()) {
                                    getProductIds(response.getResult().getPlans(), response.getResult().getFreeTrial());
                                    addVoucherButton(response.getResult());
                                } else {
                                    view.hideProgressWithButton();
                                }
                                view.showBottomText(response.getResult().getSelfCarePlansDescriptions());
                            } else {
                                view.hideProgressWithButton();
                                // A non-2xx response shows the server message only when a body was
                                // parsed.
                                if (Utilities.isNotNull(response.getResult()))
                                    Toast.makeText(activity.getApplicationContext(),
                                            response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            view.hideProgressWithButton();
                        }
                    }));
        }
    }

    /*Getting all the products ids*/
    private void getProductIds(ArrayList<Plan> items,boolean isFreeTrail) {
        // Appends each plan's product id in plan order without clearing the list first.
        for (int i = 0; i < items.size(); i++) {
            productList.add(items.get(i).getProductId());
        }
        // Offline, the ids are still collected but no billing connection is made, so no plan list
        // appears.
        if( Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            setBillingConnection(items,isFreeTrail);
        }
    }

    /*Setting the payment adapter for the plans */
    private void setPaymentAdapter(ArrayList<Plan> planList,boolean isFreeTrail) {
        // The adapter receives this presenter along with the plans and the trial flag.
        SelfCarePaymentAdapter paymentPlanAdapter = new SelfCarePaymentAdapter(activity, planList,isFreeTrail,this);
        view.showPlans(paymentPlanAdapter);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Cancellations and errors arrive with a non-OK code and are dropped. Each purchase in a
        // successful update is handled in list order.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * A 2xx response either carries a new plan set, which reloads product ids and billing details,
     * or marks the user subscribed locally and moves on. A non-2xx response with a body stores the
     * message and code and reopens the dialog with them. A null response only hides the progress.
     */
    private void createVoucherSubscription(String code) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
                Utilities.checkTokenValidity(activity, authToken -> {
                    // show progress
                    view.showSubscribeProgress();
                    NetworkRequest.subscribePlanVoucherRequest(activity.getApplicationContext(), code, result -> {
                        Response<SelfCarePlan> response = (Response<SelfCarePlan>) result;
                        // Progress is hidden before any branch, so every response path clears it.
                        view.hideSubscribeProgress();
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if(response.getResult().getUpdatePlans()){
                                       updatedProducts(response.getResult());
                                       view.showBottomText(response.getResult().getSelfCarePlansDescriptions());
                                }else{
                                    SharedPreference.getInstance(activity.getApplicationContext()).setIsSubscribe(true);
                                    view.nextScreen();
                                }

                            } else if(Utilities.isNotNull(response.getResult())){
                                error = response.getResult().getMessage();
                                voucherCode = code;
                                voucherClicked();
                            }
                        }
                    });
                });
        }
    }
    /**
     * Nothing is logged without a selected plan. Revenue is the plan's price in a fixed GBP
     * currency. The event name follows the stored free-trial flag, and only the trial path also
     * notifies Apptentive.
     */
    private void sendEvents(){
        if(Utilities.isNotNull(selectedPlan)) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_revenue", selectedPlan.getPriceValue());
            eventValue.put("af_currency", "GBP");
            eventValue.put("Plan", selectedPlan.getName());
            if (SharedPreference.getInstance(activity.getApplicationContext()).getIsShowFreeTrial()) {
                AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(),
                        "start_trial", eventValue);
                Utilities.sendToApptentive(activity.getApplicationContext(), "subscribe");
            } else {
                AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(), "subscription_convert", eventValue);
            }
        }
    }
    /*updates the products details */
    private void updatedProducts(SelfCarePlan selfCarePlan){
        // An empty plan list leaves the current products and adapter untouched, but the voucher
        // button is still updated from the response.
        if(!selfCarePlan.getPlans().isEmpty()){
            productList.clear();
            getProductIds(selfCarePlan.getPlans(),selfCarePlan.getFreeTrial());
        }
        addVoucherButton(selfCarePlan);
    }

    private void addVoucherButton(SelfCarePlan selfCarePlan){
        // The server's flag decides whether the voucher entry point is visible, on both the
        // initial load and the voucher reload.
        if(selfCarePlan.getShowVoucherCode()){
            view.showVoucherButton();
        }else{
            view.hideVoucherButton();
        }
    }
}
