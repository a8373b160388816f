/*
 * Collects and verifies a phone number in one of two modes, chosen from the arguments. With an
 * accountData entry it edits the account's phone; otherwise it is the phone step of booking a
 * session. Typing recolours the action button, and a tap asks NetworkRequest for a code by SMS or
 * email, using the picker's country code and the typed number. Work continues when a
 * GET_CODE_BROADCAST local message arrives: the number is saved in shared preferences. In account
 * mode this screen then reveals a code field and the next tap saves the profile; in booking mode
 * SHOW_PHONE_CODE is broadcast. The fromAccount, isTextChanged and isCodeReceived flags carry this
 * state between the watchers, the tap handler and the message handler.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.rilixtech.CountryCodePicker;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class PhoneFragment extends Fragment implements LocalMessageCallback {

    /**
     * True only when the arguments carried accountData; fromBooking sets it back to false.
     */
    boolean fromAccount = false;
    /**
     * Used in account mode only: true when the typed number differs from the account's, which
     * next() requires before it sends a code.
     */
    boolean isTextChanged = false;
    /**
     * Set only by a code broadcast in account mode; from then on the button saves the profile
     * instead of requesting a code.
     */
    boolean isCodeReceived = false;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvHeadingDetail)
    TextView tvHeadingDetail;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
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
    @BindView(R.id.tvMob)
    TextView tvMob;
    @BindView(R.id.frameResend)
    FrameLayout frameResend;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.frameLayoutButton)
    FrameLayout frameLayoutButton;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.toolbarName)
    View toolbarName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;
    /**
     * The account being edited; updatePhoneNumber writes the new phone, country code and typed
     * code into this object before sending it.
     */
    private Data accountData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        ButterKnife.bind(this, view);

        // Paired with removeListener in onDestroy; the handler relies on the views bound just
        // above.
        LocalMessageManager.getInstance().addListener(this);
        // getData sets the prefilled number before the watchers are added, so that text triggers
        // neither the zero check nor the recolouring until the first edit.
        getData();
        phoneNumberPrefixCheck();
        addCodeListener();
        return view;
    }

    private void getData() {
        if (getArguments() != null) {
            if (getArguments().getSerializable("accountData") != null) {
                accountData = (Data) getArguments().getSerializable("accountData");
                fromAccount = true;
                lyParent.setBackgroundResource(R.drawable.app_bg);
                tvTitle.setText("Mobile number");
                btnAction.setText("Send new code");

                ccp.resetToDefaultCountry();
                ccp.setCountryForNameCode(accountData.getRegion());
                edtPhone.setText(accountData.getPhone());
            } else
                fromBooking();

        } else
            fromBooking();
    }

    private void fromBooking() {
        imgClose.setVisibility(View.VISIBLE);
        fromAccount = false;
        tvTitle.setText("Book Session");
        tvHeadingDetail.setText("It is important to verify you phone number so your psychologist can contact you in case of an emergency.");
    }

    @OnClick(R.id.imgClose)
    void close() {
        Utilities.switchActivityClearBack(getActivity(), DashBoardActivity.class);
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    /**
     * Runs only after a non-empty edit and overrides the colour buttonColor has just set. The
     * comparison ignores case: with an account phone of 5551234, typing it unchanged gives
     * isTextChanged false and the inactive colour, while 5551235 gives true and the primary
     * colour.
     */
    private void checkPhoneFromAccount() {
        if (fromAccount && Utilities.isNotNull(accountData)) {
            if (accountData.getPhone().equalsIgnoreCase(edtPhone.getText().toString())) {
                isTextChanged = false;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
            } else {
                isTextChanged = true;
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
            }
        }
    }

    private void phoneNumberPrefixCheck() {
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone leading zero is wiped: typing 0 into an empty field leaves it empty, but
                // pasting 0123 keeps the zero because the length is 4. clear() re-enters this
                // watcher with empty text, which hides the error and sets the inactive colour.
                if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                    s.clear();
                }
                tvIncorrect.setVisibility(View.GONE);
                buttonColor();
            }
        });
    }

    private void addCodeListener() {
        // Drives the button colour from the code field, which matters once handleMessage has shown
        // that field and locked the phone field.
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Utilities.isEmpty(edtCode)) {
                    Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
                } else {
                    Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
                }
            }
        });
    }

    private void buttonColor() {
        if (Utilities.isEmpty(edtPhone)) {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
        } else {
            Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorPrimary), "FrameLayout");
            checkPhoneFromAccount();
        }
    }


    @OnClick(R.id.btnAction)
    void next() {
        if (isCodeReceived) {
            updatePhoneNumber();
        } else if (!Utilities.isEmpty(edtPhone)) {
            if (!fromAccount)
                sendPhoneForCode("phone");
            else if (isTextChanged && Utilities.isNotNull(accountData)) {
                // The account email is written to preferences because sendPhoneForCode reads the
                // email from there, not from accountData.
                SharedPreference.getInstance(getActivity()).setUserEmail(accountData.getEmail());
                sendPhoneForCode("phone");
            }
        }
        Utilities.hideSoftKeyboard(getActivity());
    }


    private void updatePhoneNumber() {
        // Needs both network and a non-empty code. The values go into accountData first because
        // updateProfile receives the whole object rather than separate fields.
        if (Utilities.isNetworkAvailable(getActivity()) && !Utilities.isEmpty(edtCode)) {

            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            Utilities.disableBgView(getActivity());

            accountData.setPhone(edtPhone.getText().toString());
            accountData.setPhoneCode(ccp.getSelectedCountryCode());
            accountData.setValidateCode(edtCode.getText().toString());
            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.updateProfile(getActivity(), accountData, "phone", progressBar, btnAction, "Save phone number", true));
        }
    }


    /**
     * The parameter is the channel, "phone" or "email". The picker and the typed number are used
     * directly, since they reach shared preferences only when the code broadcast arrives. The
     * loading state is set here and handed to NetworkRequest with the progress bar and button;
     * when offline nothing happens.
     */
    private void sendPhoneForCode(String phone) {
        if (Utilities.isNetworkAvailable(getActivity())) {

            Utilities.disableBgView(getActivity());
            progressBar.setVisibility(View.VISIBLE);
            btnAction.setText("");
            NetworkRequest.getVerificationCodeRequest(getActivity(), SharedPreference.getInstance(getActivity()).getUserEmail(), ccp.getSelectedCountryCode(), edtPhone.getText().toString(), progressBar, btnAction, true, tvIncorrect, phone);
        }
    }


    @OnClick(R.id.tvCodeEmail)
    void sendViaEmail() {
        sendPhoneForCode("email");
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {

        // Only GET_CODE_BROADCAST is handled. The number is stored first in both modes, since the
        // confirmation screen reads it back from preferences.
        if (localMessage.getId() == Constants.GET_CODE_BROADCAST) {
            setPhoneNumber();
            if (fromAccount) {

                frameResend.setVisibility(View.VISIBLE);
                tvCode.setVisibility(View.VISIBLE);
                // Locking the phone field keeps the number matched to the code just sent. The
                // button starts inactive until the code watcher sees input.
                edtPhone.setEnabled(false);
                edtCode.setVisibility(View.VISIBLE);
                btnAction.setText("Save phone number");
                Utilities.setButtonColor(getActivity(), btnAction, getResources().getColor(R.color.colorInActive), "FrameLayout");
                isCodeReceived = true;
            } else {
                // Booking mode hands over through a further local message instead of changing this
                // screen.
                LocalMessageManager.getInstance().send(Constants.SHOW_PHONE_CODE);
            }
        }
    }

    private void setPhoneNumber() {
        SharedPreference.getInstance(getActivity()).setUserPhone(edtPhone.getText().toString());
        SharedPreference.getInstance(getActivity()).setUserPhoneCode(ccp.getSelectedCountryCode());
    }


    @OnClick(R.id.tvResendCode)
    void resendCode() {
        sendPhoneForCode("phone");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops broadcasts from reaching this fragment once it is destroyed.
        LocalMessageManager.getInstance().removeListener(this);
    }

}
