/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: creating a payment method
 * reports that, and no card is ever confirmed.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class Stripe {

    private final String publishableKey;

    public Stripe(@NonNull Context context, @NonNull String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** Reports, on the main thread, that the payment service can't be reached. */
    public void createPaymentMethod(@NonNull PaymentMethodCreateParams params,
                                    @NonNull ApiResultCallback<PaymentMethod> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new Exception("Card payments can't be reached at the moment.")));
    }

    /** Never reached: no payment method is ever created. */
    public void confirmSetupIntent(@NonNull Activity activity, @NonNull ConfirmSetupIntentParams params) {
        throw new IllegalStateException("No payment method to confirm");
    }

    /** No setup is ever started, so no activity result belongs to one. */
    public boolean onSetupResult(int requestCode, Intent data, @NonNull ApiResultCallback<SetupIntentResult> callback) {
        return false;
    }
}
