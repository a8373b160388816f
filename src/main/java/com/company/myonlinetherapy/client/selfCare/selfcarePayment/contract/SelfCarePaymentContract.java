/*
 * Defines the two sides of the self-care subscription screen: the presenter takes user actions
 * (plan pick, trial, voucher, close) and the plan-loading trigger, while the view exposes the
 * updates the presenter drives, such as progress indicators, the plan list, the voucher dialog and
 * the store purchase sheet.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.contract;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.Plan;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.adapter.SelfCarePaymentAdapter;

public interface SelfCarePaymentContract {

    interface Presenter {

        void planItemClicked(Plan item);

        void freeTrailClicked();

        void voucherClicked();

        void closeClicked();

        void refreshClicked();

        void sendNetworkRequest();

        void unregisterLocalManager();

    }

    interface View {

        void showPlans(SelfCarePaymentAdapter paymentPlanAdapter);

        void showBottomText(String message);

        void showVoucher(Dialog dialog);

        void showNextScreen(Class mClass, String subscriptionInfo, String purchaseInfo);

        void showBackScreen();

        void nextScreen();

        void showNetworkProgress();

        void showSubscribeProgress();

        void hideSubscribeProgress();

        void hideNetworkProgress();

        /**
         * Receives the connected billing client with the chosen product details so the view can
         * open the store purchase flow.
         */
        void showSubscribeSheet(BillingClient billingClient, SkuDetails skuDetailsSelected);

        void showEmptyMessage(String msg);

        void hideProgressWithButton();

        void showVoucherButton();

        void hideVoucherButton();


    }

}
