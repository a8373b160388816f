/*
 * Runs in one of two modes, chosen once in getData from the intent. Edit mode shows a stored code
 * read-only with a Remove button, and add mode applies a typed code. Apply and Remove both lock
 * the screen, check the token and send promoCodeRequest with PUT or DELETE. Their callback
 * restores the button, then handleResponse reports success and closes, logs out, or shows an
 * error. The fields fromAccount and promoCode, set from extras, decide which message is sent and
 * which code is removed.
 */
package com.company.myonlinetherapy.client.paymentMethod.discountCode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.paymentModel.PromoCode;
import com.company.myonlinetherapy.client.model.paymentModel.PromoCodeResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * Adds a promo (discount) code, or shows the current one ("promo_code" extra) with the option to
 * remove it. The result is reported back by local message: from the account screens
 * ("fromAccount" true) message 43 carries the new PromoCode (null after a removal); from the
 * booking flow message 27 makes the payment screen reload its payment details.
 */
public class DiscountCodeActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.tvDiscountCode)
    TextView tvDiscountCode;
    @BindView(R.id.edtDiscountCode)
    EditText edtDiscountCode;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.frameRemove)
    FrameLayout frameRemove;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.progressBarDel)
    ProgressBar progressBarDel;
    @BindView(R.id.tvIncorrect)
    TextView tvIncorrect;

    /**
     * Stays true unless the "fromAccount" extra says otherwise, as in the card screens.
     */
    private boolean fromAccount = true;
    private PromoCode promoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_code);
        ButterKnife.bind(this);
        tvTitle.setText("Promo code");
        // Added before getData, so the text that getData puts into the field already fires the
        // watcher.
        addTextChangeListener();
        getData();
    }

    private void getData() {
        if (getIntent().getSerializableExtra("fromAccount") != null) {
            // The extra must hold a Boolean, which is unboxed here.
            fromAccount = (boolean) getIntent().getSerializableExtra("fromAccount");
        }
        if (getIntent().getSerializableExtra("promo_code") != null) {
            promoCode = (PromoCode) getIntent().getSerializableExtra("promo_code");
        }
        // A PromoCode whose code part is null is treated like no code at all, and the screen opens
        // in add mode.
        if (Utilities.isNotNull(promoCode) && Utilities.isNotNull(promoCode.getCode())) {
            // An existing code is shown with its sessions left and can only be removed.
            tvTitle.setText("Edit promo code");
            tvDiscountCode.setText(promoCode.getSessionsLeft());
            edtDiscountCode.setText(promoCode.getCode().getDiscountCode());
            edtDiscountCode.setEnabled(false);
            // Must follow setText, because the watcher fired by it has just made the clear icon
            // visible.
            imgClear.setVisibility(View.GONE);
            btnApply.setVisibility(View.GONE);
            frameRemove.setVisibility(View.VISIBLE);
        } else {
            frameRemove.setVisibility(View.GONE);
            btnApply.setVisibility(View.VISIBLE);
            // Sets the clear icon and the Apply colour from whatever the field holds now.
            buttonColor();
        }
    }

    private void addTextChangeListener() {
        edtDiscountCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new attempt hides the error of the last one.
                tvIncorrect.setVisibility(View.GONE);
                buttonColor();
            }
        });
    }

    private void buttonColor() {
        if (!Utilities.isEmpty(edtDiscountCode)) {
            imgClear.setVisibility(View.VISIBLE);
            // Only the colour changes. Apply stays clickable, and apply() repeats the empty check.
            Utilities.setButtonColor(this, btnApply, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        } else {
            imgClear.setVisibility(View.GONE);
            Utilities.setButtonColor(this, btnApply, getResources().getColor(R.color.colorInActive), "FrameLayout");
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        Utilities.hideSoftKeyboard(this);
        onBackPressed();
    }

    @OnClick(R.id.imgClear)
    void imgClear() {
        // Clearing fires afterTextChanged, which hides this icon and greys Apply.
        edtDiscountCode.getText().clear();
    }

    @OnClick(R.id.btnApply)
    void apply() {
        // An empty field or no network makes the tap do nothing, with no message shown.
        if (!Utilities.isEmpty(edtDiscountCode) && Utilities.isNetworkAvailable(this)) {
            Utilities.hideSoftKeyboard(this);
            Utilities.disableBgView(this);
            progressBar.setVisibility(View.VISIBLE);
            // The label is blanked while the progress bar shows. The callback puts it back and
            // also re-enables the background.
            btnApply.setText("");
            // The field text is read when the token check calls back, not at the tap, and it is
            // trimmed before being sent.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.promoCodeRequest(getApplicationContext(), "PUT", "discount_code",
                    edtDiscountCode.getText().toString().trim(), result -> {
                        Utilities.enableBgView(DiscountCodeActivity.this);
                        progressBar.setVisibility(View.GONE);
                        btnApply.setText("Apply");
                        // The result is cast without a check. A null result only restores the
                        // button.
                        handleResponse((Response<PromoCodeResponse>) result);
                    }));
        }
    }

    @OnClick(R.id.btnDelete)
    void btnDelete() {
        // The Remove frame is visible only in edit mode, where getData already required promoCode
        // and its code to be non-null, so getCode() is set here.
        if (Utilities.isNotNull(promoCode) && Utilities.isNetworkAvailable(this)) {
            Utilities.disableBgView(this);
            progressBarDel.setVisibility(View.VISIBLE);
            btnDelete.setText("");
            Utilities.checkTokenValidity(this, token -> NetworkRequest.promoCodeRequest(getApplicationContext(), "DELETE", "discount_code",
                    promoCode.getCode().getDiscountCode(), result -> {
                        Utilities.enableBgView(DiscountCodeActivity.this);
                        progressBarDel.setVisibility(View.GONE);
                        btnDelete.setText("Remove");
                        handleResponse((Response<PromoCodeResponse>) result);
                    }));
        }
    }

    /**
     * A 2xx reply is passed back to the opening screen and this screen closes. Other replies show
     * the server's message under the field; a null reply changes nothing.
     */
    private void handleResponse(Response<PromoCodeResponse> response) {
        if (Utilities.isNotNull(response)) {
            // Any code from 200 to 299 inclusive counts as success.
            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                if (fromAccount) {
                    // A removal leaves no promo code, so 43 then carries null.
                    PromoCode newCode = Utilities.isNotNull(response.getResult()) ? response.getResult().getPromoCode() : null;
                    LocalMessageManager.getInstance().send(Constants.UPDATE_PROMO_CODE_ACCOUNT, newCode);
                } else {
                    LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
                }
                // The message is sent before the screen closes.
                onBackPressed();
            } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                // The server message is passed when a body was parsed.
                Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
            } else if (Utilities.isNotNull(response.getResult())) {
                tvIncorrect.setText(response.getResult().getMessage());
                tvIncorrect.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Every close through this method, including the back image and a successful reply, slides
        // this screen out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
