/*
 * Confirms the SMS code for the phone number kept in shared preferences during session booking,
 * then opens the session review screen. onCreateView fills in the screen text and watches the code
 * field so that the button colour follows whether a code is typed. A button tap checks the network
 * and the token validity, then posts the stored phone, the stored country code and the typed code.
 * A 2xx reply copies the booking arguments into the next intent, broadcasts UPDATE_PHONE_REQUIRED
 * and finishes the host activity; other replies show the server's message. The resend and email
 * links ask for a new code using the same stored email and phone.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.reviewSessionDetail.ReviewSessionDetailActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class PhoneCodeConfirmationFragment extends Fragment {


    @BindView(R.id.tvHeading)
    TextView tvHeading;


    @BindView(R.id.tvHeadingDetail)
    TextView tvHeadingDetail;


    @BindView(R.id.tvCode)
    TextView tvCode;


    @BindView(R.id.edtCode)
    EditText edtCode;


    @BindView(R.id.tvResendCode)
    TextView tvResendCode;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @BindView(R.id.btnAction)
    Button btnAction;


    @BindView(R.id.tvIncorrect)
    TextView tvIncorrect;


    @BindView(R.id.tvCodeEmail)
    TextView tvCodeEmail;


    @BindView(R.id.toolbarName)
    View toolbarName;


    @BindView(R.id.imgBack)
    ImageView imgBack;


    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @BindView(R.id.imgClose)
    ImageView imgClose;


    @BindView(R.id.tvOr)
    TextView tvOr;


    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    /**
     * Set from the payment argument while the next intent is being built.
     */
    private PaymentDetail paymentDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_confirmation, container, false);
        ButterKnife.bind(this, view);
        lyParent.setBackgroundResource(R.drawable.app_bg);
        toolbarName.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.VISIBLE);
        tvTitle.setText("Book Session");

        tvHeading.setText("Enter confirmation code");
        tvHeadingDetail.setText("We have sent you an SMS with the code.");
        btnAction.setText("Confirm number");

        tvOr.setVisibility(View.VISIBLE);
        tvCodeEmail.setVisibility(View.VISIBLE);

        // Every edit hides the last server error and recolours the button, so an old message is
        // never left beside a changed code.
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvIncorrect.setVisibility(View.GONE);
                buttonColor();
            }
        });
        return view;
    }

    /**
     * Uses the inactive colour while the code field is empty and the primary colour otherwise.
     * ActionNext repeats the emptiness check, so a tap on an inactive-coloured button still does
     * nothing.
     */
    private void buttonColor() {
        if (Utilities.isEmpty(edtCode)) {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        } else {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        }
    }


    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.imgClose)
    void close() {
        Utilities.switchActivityClearBack(getActivity(), DashBoardActivity.class);
    }

    @OnClick(R.id.tvResendCode)
    void resendCode() {
        sendVerificationCode("phone");
    }

    @OnClick(R.id.tvCodeEmail)
    void sendViaEmail() {
        sendVerificationCode("email");
    }

    /**
     * The parameter picks the delivery channel, "phone" or "email", not a number. The email,
     * country code and phone all come from shared preferences, which PhoneFragment.setPhoneNumber
     * writes when a code broadcast arrives. When the network is down, nothing is sent and no
     * message is shown.
     */
    private void sendVerificationCode(String phone) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.hideSoftKeyboard(getActivity());

            NetworkRequest.getVerificationCodeRequest(getActivity(), SharedPreference.getInstance(getActivity()).getUserEmail(), SharedPreference.getInstance(getActivity()).getUserPhoneCode(), SharedPreference.getInstance(getActivity()).getUserPhone(), progressBar, btnAction, false, tvIncorrect, phone);
        }
    }


    @OnClick(R.id.btnAction)
    void ActionNext() {
        if (!Utilities.isEmpty(edtCode)) {
            verifyPhoneForCode();
        }
    }

    /**
     * Puts the button into a loading state (spinner shown, label emptied, background disabled).
     * Once checkTokenValidity calls back, it posts the stored phone and country code with the
     * typed code.
     */
    private void verifyPhoneForCode() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.hideSoftKeyboard(getActivity());
            Utilities.disableBgView(getActivity());

            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            // The host is captured before the request so the callback can re-enable that
            // activity's background after a detach, when getActivity() would return null.
            Activity activity = getActivity();

            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.sendPhoneCode(getActivity(), SharedPreference.getInstance(getActivity()).getUserPhone(), SharedPreference.getInstance(getActivity()).getUserPhoneCode(), edtCode.getText().toString(),result -> {
                Response<Message> response = (Response<Message>) result;

                // The loading state is undone before the isAdded check, so the spinner and the
                // disabled background are reset even when the reply is then dropped.
                progressBar.setVisibility(View.GONE);
                btnAction.setText("Next");
                Utilities.enableBgView(activity);
                // A reply that comes after Back took this screen away is dropped.
                if (!isAdded()) {
                    return;
                }
                if (Utilities.isNotNull(response)) {
                    // Any status from 200 to 299 counts as success: 200 or 204 moves on. A 400 or
                    // 422 falls through and shows the body's message, but only if a body was
                    // parsed. A null response leaves no error text.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        moveToNextScreen();
                    } else {
                        if (Utilities.isNotNull(response.getResult())) {
                            tvIncorrect.setVisibility(View.VISIBLE);
                            tvIncorrect.setText(response.getResult().getMessage());
                        }
                    }
                }
            }));
        }
    }

    /**
     * Does nothing without arguments, so the user stays on this screen after a successful check.
     * Slots, slot position and payment method are each copied only when present. Payment is
     * forwarded only when its plan was added, while bookSession is copied even when it is null.
     */
    private void moveToNextScreen() {
        Intent intent = new Intent(getActivity(), ReviewSessionDetailActivity.class);
        if (Utilities.isNotNull(getArguments())) {
            if (Utilities.isNotNull(getArguments().getSerializable(getString(R.string.sessionSlots))))
                intent.putExtra("sessionSlots", getArguments().getSerializable("sessionSlots"));
            if (Utilities.isNotNull(getArguments().getSerializable(getString(R.string.slotPosition))))
                intent.putExtra("position", getArguments().getSerializable("position"));

            if (Utilities.isNotNull(getArguments().getSerializable(getString(R.string.payment)))) {
                paymentDetail = (PaymentDetail) getArguments().getSerializable(getString(R.string.payment));
                if (Utilities.isNotNull(paymentDetail)) {
                    if (Boolean.TRUE.equals(paymentDetail.getPlanAdded())) {
                        intent.putExtra(getResources().getString(R.string.payment), paymentDetail);
                    }
                }
            }

            intent.putExtra(getString(R.string.bookSession), getArguments().getSerializable(getString(R.string.bookSession)));

            if (Utilities.isNotNull(getArguments().getSerializable(getString(R.string.paymentMethod))))
                intent.putExtra("paymentMethod", getArguments().getSerializable("paymentMethod"));


            startActivity(intent);
            // Sent only on the success path, after the review activity starts and before the host
            // finishes. requireNonNull makes a detached fragment fail at once with a
            // NullPointerException.
            LocalMessageManager.getInstance().send(Constants.UPDATE_PHONE_REQUIRED);
            Objects.requireNonNull(getActivity()).finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
