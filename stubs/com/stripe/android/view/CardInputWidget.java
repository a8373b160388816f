/*
 * Plain stand-in for the Stripe Android SDK (card payments), written from the app's one caller,
 * cardPayment/AddCardActivity. The served releases either lack the API that the app calls
 * (12.x has no CardInputWidget.getCardParams) or need AndroidX artifacts that Maven Central does
 * not serve (16.x). The payment service can't be reached from here: this works offline, keeps
 * the payment methods it makes in memory as the service would, confirms card setups, and never
 * charges anything.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;

/** Card number, expiry (MM/YY) and CVC fields in one row. */
public class CardInputWidget extends LinearLayout {

    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        number = field(context, "Card number", 2f);
        expiry = field(context, "MM/YY", 1f);
        cvc = field(context, "CVC", 1f);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(hint.equals("MM/YY") ? InputType.TYPE_CLASS_DATETIME : InputType.TYPE_CLASS_NUMBER);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return editText;
    }

    /** The entered card, or null while an entry is incomplete or malformed. */
    public PaymentMethodCreateParams.Card getPaymentMethodCard() {
        String digits = number.getText().toString().replaceAll("\\s", "");
        String[] date = expiry.getText().toString().trim().split("/");
        String code = cvc.getText().toString().trim();
        if (!digits.matches("\\d{12,19}") || date.length != 2 || !code.matches("\\d{3,4}")
                || !date[0].matches("\\d{1,2}") || !date[1].matches("\\d{2}")) {
            return null;
        }
        int month = Integer.parseInt(date[0]);
        if (month < 1 || month > 12) {
            return null;
        }
        return new PaymentMethodCreateParams.Card(digits, month, 2000 + Integer.parseInt(date[1]), code);
    }

    public CardParams getCardParams() {
        PaymentMethodCreateParams.Card card = getPaymentMethodCard();
        return card == null ? null : new CardParams(card);
    }
}
