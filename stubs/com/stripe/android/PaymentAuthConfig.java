/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android;

public class PaymentAuthConfig {

    private static PaymentAuthConfig instance;

    private final Stripe3ds2Config config;

    private PaymentAuthConfig(Stripe3ds2Config config) {
        this.config = config;
    }

    public static void init(PaymentAuthConfig config) {
        instance = config;
    }

    public static class Builder {
        private Stripe3ds2Config config;

        public Builder set3ds2Config(Stripe3ds2Config config) {
            this.config = config;
            return this;
        }

        public PaymentAuthConfig build() {
            return new PaymentAuthConfig(config);
        }
    }

    public static class Stripe3ds2Config {
        private final int timeout;
        private final Stripe3ds2UiCustomization uiCustomization;

        private Stripe3ds2Config(int timeout, Stripe3ds2UiCustomization uiCustomization) {
            this.timeout = timeout;
            this.uiCustomization = uiCustomization;
        }

        public static class Builder {
            private int timeout;
            private Stripe3ds2UiCustomization uiCustomization;

            public Builder setTimeout(int timeout) {
                this.timeout = timeout;
                return this;
            }

            public Builder setUiCustomization(Stripe3ds2UiCustomization uiCustomization) {
                this.uiCustomization = uiCustomization;
                return this;
            }

            public Stripe3ds2Config build() {
                return new Stripe3ds2Config(timeout, uiCustomization);
            }
        }
    }

    public static class Stripe3ds2UiCustomization {

        public static class Builder {
            public Stripe3ds2UiCustomization build() {
                return new Stripe3ds2UiCustomization();
            }
        }
    }
}
