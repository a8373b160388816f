/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android.model;

public class PaymentMethodCreateParams {

    private final Card card;
    private final PaymentMethod.BillingDetails billingDetails;

    private PaymentMethodCreateParams(Card card, PaymentMethod.BillingDetails billingDetails) {
        this.card = card;
        this.billingDetails = billingDetails;
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card, billingDetails);
    }

    /** The payment method that the service makes of these details. */
    public PaymentMethod toPaymentMethod(String id) {
        return new PaymentMethod(id, new PaymentMethod.Card(brand(card.number), card.number.substring(card.number.length() - 4),
                card.expiryMonth, card.expiryYear), billingDetails);
    }

    /** The card network that the number's first digits name. */
    private static String brand(String number) {
        if (number.startsWith("4")) {
            return "visa";
        } else if (number.matches("5[1-5].*|2[2-7].*")) {
            return "mastercard";
        } else if (number.matches("3[47].*")) {
            return "amex";
        }
        return "unknown";
    }

    /** The card as it was typed into the card widget. */
    public static class Card {
        final String number;
        final int expiryMonth;
        final int expiryYear;
        final String cvc;

        public Card(String number, int expiryMonth, int expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }
    }
}
