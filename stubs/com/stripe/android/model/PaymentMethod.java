/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: creating a payment method
 * reports that, and no card is ever confirmed.
 */
package com.stripe.android.model;

public class PaymentMethod {

    public final String id;

    PaymentMethod(String id) {
        this.id = id;
    }

    public static class BillingDetails {
        private final String name;
        private final Address address;

        private BillingDetails(String name, Address address) {
            this.name = name;
            this.address = address;
        }

        public static class Builder {
            private String name;
            private Address address;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setAddress(Address address) {
                this.address = address;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(name, address);
            }
        }
    }
}
