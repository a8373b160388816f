/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android.model;

public class PaymentMethod {

    public final String id;
    public final Card card;
    public final BillingDetails billingDetails;

    PaymentMethod(String id, Card card, BillingDetails billingDetails) {
        this.id = id;
        this.card = card;
        this.billingDetails = billingDetails;
    }

    /** The card of a payment method, as the service describes it. */
    public static class Card {
        public final String brand;
        public final String last4;
        public final int expiryMonth;
        public final int expiryYear;

        Card(String brand, String last4, int expiryMonth, int expiryYear) {
            this.brand = brand;
            this.last4 = last4;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
        }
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
