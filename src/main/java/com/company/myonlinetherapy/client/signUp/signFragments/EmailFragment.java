/*
 * Runs the email-entry step of sign-up and, when an "accountData" argument is supplied, the
 * change-email screen for an existing account. In sign-up, submitting an email equal to the stored
 * one advances at once, otherwise NetworkRequest validates it with the VALIDATE_EMAIL_BROADCAST
 * id, and this fragment, registered with LocalMessageManager, saves the email, broadcasts
 * SWIPE_SIGN_UP and logs events when that message arrives. In account mode submitting acts only
 * after a changed valid email, and success stores it and broadcasts CODE_BROADCAST with the
 * updated Data. formAccount, editAccountData and isTextChanged are set by getData and the text
 * watcher and read by moveNext.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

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
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class EmailFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.edtEmail)
    EditText edtEmail;

    @BindView(R.id.imgClear)
    ImageView imgClear;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.btnAction)
    Button btnAction;

    @BindView(R.id.tvIncorrect)
    TextView tvIncorrect;

    @BindView(R.id.tvEmailDetail)
    TextView tvEmailDetail;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.toolbarName)
    View toolbarName;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    /**
     * True only when the "accountData" argument is present; arguments without it leave the default
     * false.
     */
    boolean formAccount = false;
    private Data editAccountData;
    boolean isTextChanged = false;

    public EmailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_email, container, false);
        ButterKnife.bind(this, v);
        // Registered here and removed in onDestroy; the manager delivers every message id to
        // handleMessage, which filters them.
        LocalMessageManager.getInstance().addListener(this);
        // getData runs before the watcher is attached, so its setText does not trigger
        // setEmailButtonColor.
        getData();

        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvIncorrect.setVisibility(View.GONE);
                setEmailButtonColor();
            }
        });
        return v;
    }

    private void getData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("accountData") != null) {
                editAccountData = (Data) getArguments().getSerializable("accountData");
                lyParent.setBackgroundResource(R.drawable.app_bg);
                formAccount = true;
                // This prefill fires no watcher callback, which is why the button is coloured
                // inactive explicitly below.
                edtEmail.setText(editAccountData.getEmail());
                toolbarName.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.emailTitle);
                tvHeading.setText(R.string.emailHeading);
                tvEmailDetail.setText(R.string.emailDetail);
                btnAction.setText(R.string.verifyEmail);
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            }

        } else {
            formAccount = false;
        }

    }

    @OnClick(R.id.btnAction)
    void moveNext() {
        // An invalid email does nothing, not even hiding the keyboard.
        if (Validations.isValidEmail(edtEmail)) {
            if (!formAccount) {
                if (edtEmail.getText().toString().equalsIgnoreCase(SharedPreference.getInstance(getActivity()).getUserEmail())) {
                    LocalMessageManager.getInstance().send(Constants.SWIPE_SIGN_UP, edtEmail.getText().toString());
                } else {
                    // "Next" is the button text passed along for restoring after the request.
                    checkEmailValidity("Next");
                }
            } else {
                // An unchanged account email does nothing here, though the keyboard is still
                // hidden.
                if (isTextChanged) {
                    if (Utilities.isNotNull(editAccountData)) {
                        verifyAccountEmail();
                    }
                }

            }
            Utilities.hideSoftKeyboard(getActivity());
        }
    }

    @OnClick(R.id.imgClear)
    void clearText() {

    }

    private void setEmailButtonColor() {
        // Account mode uses its own rule (differ from the current email and be valid); sign-up
        // mode needs only a valid email.
        if (formAccount && Utilities.isNotNull(editAccountData)) {
            checkAccountEmail();
        } else if (Validations.isValidEmail(edtEmail)) {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        } else {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        }

    }

    private void checkAccountEmail() {
        // Same email ignoring case counts as unchanged, so submit stays a no-op.
        if (edtEmail.getText().toString().equalsIgnoreCase(editAccountData.getEmail())) {
            isTextChanged = false;
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        } else if (Validations.isValidEmail(edtEmail)) {
            isTextChanged = true;
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
        } else {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        }
    }

    /**
     * Without network it does nothing. It blanks the button and shows the spinner; the views and
     * buttonText go to NetworkRequest with VALIDATE_EMAIL_BROADCAST, whose arrival in
     * handleMessage continues the flow.
     */
    private void checkEmailValidity(String buttonText) {
        if (Utilities.isNetworkAvailable(getContext())) {
            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            NetworkRequest.getEmailVerification(getActivity(), edtEmail.getText().toString(),
                    progressBar, btnAction, buttonText, tvIncorrect, Constants.VALIDATE_EMAIL_BROADCAST);
        }
    }

    private void verifyAccountEmail() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            // The request is sent only from checkTokenValidity's callback.
            Utilities.checkTokenValidity(getActivity(), s -> {
                progressBar.setVisibility(View.VISIBLE);
                btnAction.setText("");
                NetworkRequest.getEmailVerificationAccount(getActivity(), edtEmail.getText().toString(),
                        o -> {
                            Response response = (Response) o;
                            progressBar.setVisibility(View.GONE);
                            btnAction.setText(R.string.verifyEmail);
                            Utilities.enableBgView(getActivity());
                            if (Utilities.isNotNull(response)) {
                                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                    // The local Data and the stored preference are updated before
                                    // the broadcast so the receiver gets the new email.
                                    editAccountData.setEmail(edtEmail.getText().toString());
                                    SharedPreference.getInstance(getActivity()).setUserEmail(edtEmail.getText().toString());
                                    LocalMessageManager.getInstance().send(Constants.CODE_BROADCAST, editAccountData);
                                } else {
                                    if (Utilities.isNotNull(response.getResult())) {
                                        tvIncorrect.setVisibility(View.VISIBLE);
                                        // Error bodies here are read as a Message.
                                        tvIncorrect.setText(((Message) response.getResult()).getMessage());
                                    }
                                }
                            }
                        });
            });

        }
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        if (localMessage.getId() == Constants.VALIDATE_EMAIL_BROADCAST) {
            // Saves whatever the field holds when the message arrives, then advances the sign-up
            // flow with that same text.
            SharedPreference.getInstance(getActivity()).setUserEmail(edtEmail.getText().toString());
            LocalMessageManager.getInstance().send(Constants.SWIPE_SIGN_UP, edtEmail.getText().toString());
            sendEvents();
        } else if (localMessage.getId() == Constants.UPDATE_EDIT_ACCOUNT_BROADCAST) {
            // Leaves the screen when the code-confirmation step reports the account was updated.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    private void sendEvents() {
        // getActivity() must be non-null here; events go through the application context.
        Utilities.sendGoogleTagEvents(getActivity().getApplicationContext(), "signUp", null);
        Utilities.appsFlyerCustomerId(getActivity().getApplicationContext());
        Utilities.appsFlyer(getActivity().getApplicationContext(), "sign_up");
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the manager from calling into a destroyed fragment.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
