/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android;

import com.stripe.android.model.StripeIntent;

public class SetupIntentResult {

    private final StripeIntent intent;

    SetupIntentResult(StripeIntent intent) {
        this.intent = intent;
    }

    public StripeIntent getIntent() {
        return intent;
    }
}
