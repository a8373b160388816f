/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android.model;

public class Address {

    private final String city;
    private final String line1;
    private final String line2;
    private final String country;

    private Address(Builder builder) {
        city = builder.city;
        line1 = builder.line1;
        line2 = builder.line2;
        country = builder.country;
    }

    public static class Builder {
        private String city;
        private String line1;
        private String line2;
        private String country;

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setLine1(String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder setLine2(String line2) {
            this.line2 = line2;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
