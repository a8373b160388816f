/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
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
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentAuthActivity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Stripe {

    /** The request code of the setup confirmation, whose result onSetupResult reads. */
    static final int SETUP_REQUEST_CODE = 50001;

    /** The payment methods made so far, by id: the service's side of them. */
    private static final Map<String, PaymentMethod> PAYMENT_METHODS = new ConcurrentHashMap<>();

    private final String publishableKey;

    public Stripe(@NonNull Context context, @NonNull String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /** A payment method made earlier, as the service hands it to a backend; null if unknown. */
    public static PaymentMethod retrievePaymentMethod(String id) {
        return id == null ? null : PAYMENT_METHODS.get(id);
    }

    /** Makes a payment method of the card and hands it back on the main thread. */
    public void createPaymentMethod(@NonNull PaymentMethodCreateParams params,
                                    @NonNull ApiResultCallback<PaymentMethod> callback) {
        PaymentMethod method = params.toPaymentMethod("pm_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        PAYMENT_METHODS.put(method.id, method);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(method));
    }

    /**
     * Starts the setup's authentication, whose outcome comes back to the activity's
     * onActivityResult for onSetupResult.
     */
    public void confirmSetupIntent(@NonNull Activity activity, @NonNull ConfirmSetupIntentParams params) {
        activity.startActivityForResult(new Intent(activity, PaymentAuthActivity.class)
                .putExtra(PaymentAuthActivity.EXTRA_CLIENT_SECRET, params.getClientSecret())
                .putExtra(PaymentAuthActivity.EXTRA_PAYMENT_METHOD, params.getPaymentMethodId()), SETUP_REQUEST_CODE);
    }

    /**
     * Reads a setup's outcome: succeeded for a payment method made here and a client secret,
     * an error otherwise. Results of other requests are not the setup's.
     */
    public boolean onSetupResult(int requestCode, Intent data, @NonNull ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE) {
            return false;
        }
        String secret = data == null ? null : data.getStringExtra(PaymentAuthActivity.EXTRA_CLIENT_SECRET);
        String method = data == null ? null : data.getStringExtra(PaymentAuthActivity.EXTRA_PAYMENT_METHOD);
        if (secret == null || secret.isEmpty() || retrievePaymentMethod(method) == null) {
            callback.onError(new Exception("The card could not be set up. Please try again."));
        } else {
            callback.onSuccess(new SetupIntentResult(() -> StripeIntent.Status.Succeeded));
        }
        return true;
    }
}
