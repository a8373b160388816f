/*
 * Collects first name, last name and password for an email read from SharedPreference and shown
 * read-only. Text watchers recolor the Continue button whenever all four fields pass validation.
 * The password watcher also ticks off four rule labels: length, uppercase, lowercase and digit. On
 * Continue, the same checks are repeated, a SignUpDTO is built, and an email verification code is
 * requested. A 2xx reply opens VerifyEmailActivity with the DTO as the "signUp" extra.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;
import com.google.android.material.textfield.TextInputEditText;
import com.koushikdutta.ion.Response;

public class SignUpRegistrationActivity extends AppCompatActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.inputEdtEmail)
    TextInputEditText inputEdtEmail;
    @BindView(R.id.inputEdtFirstName)
    TextInputEditText inputEdtFirstName;
    @BindView(R.id.inputEdtLastName)
    TextInputEditText inputEdtLastName;
    @BindView(R.id.inputEdtPassword)
    TextInputEditText inputEdtPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvMin8)
    TextView tvMin8;
    @BindView(R.id.tvAtleast1Upper)
    TextView tvAtleast1Upper;
    @BindView(R.id.tvAtleast1lower)
    TextView tvAtleast1lower;
    @BindView(R.id.tvMin1Num)
    TextView tvMin1Num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_registration);
        ButterKnife.bind(this);
        // The email is filled in and then disabled so it cannot be edited, yet it is still
        // validated in buttonColorContinue and btnContinue.
        inputEdtEmail.setText(SharedPreference.getInstance(getApplicationContext()).getUserEmail());
        inputEdtEmail.setCursorVisible(false);
        inputEdtEmail.setEnabled(false);
        inputEdtFirstName.requestFocus();
        inputEdtFirstName.setCursorVisible(true);
        // Watchers are attached after the email is filled in, so that initial setText does not
        // trigger a button update.
        addTextChangeListener();
    }

    private void addTextChangeListener() {
        inputEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                buttonColorContinue();
            }
        });
        inputEdtFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                buttonColorContinue();

            }
        });
        inputEdtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                buttonColorContinue();
            }
        });
        inputEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // buttonColorContinue runs first, before any leading-space clearing. Clearing the text
            // re-enters this watcher with empty text, which then resets the labels and recolors
            // the button.
            @Override
            public void afterTextChanged(Editable editable) {
                buttonColorContinue();

                // Any password that begins with a space is wiped entirely. For example, inserting
                // a space before "abc" leaves an empty field.
                if (editable.toString().startsWith(" ")) {
                    editable.clear();
                } else if (editable.length() > 0) {

                    // Each rule uses the same look. A met rule gets the check icon,
                    // colorVitalityButton and 6dp padding; an unmet rule gets the round icon,
                    // white and 10dp. Example: "Abcdefg1" (8 characters) ticks all four, while
                    // "abc" ticks only lowercase.
                    if (checkLength()) {
                        tvMin8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorVitalityButton));
                        tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                        tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 6));
                    } else {
                        tvMin8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                        tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));

                    }

                    if (Validations.checkAtoZ(inputEdtPassword)) {
                        tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                        tvAtleast1Upper.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorVitalityButton));
                        tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 6));
                    } else {
                        tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                        tvAtleast1Upper.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
                    }
                    if (Validations.checkSmallAtoZ(inputEdtPassword)) {
                        tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                        tvAtleast1lower.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorVitalityButton));
                        tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 6));
                    } else {
                        tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                        tvAtleast1lower.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
                    }
                    if (Validations.checkNumber(inputEdtPassword)) {
                        tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_new_password, 0, 0, 0);
                        tvMin1Num.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorVitalityButton));
                        tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 6));
                    } else {
                        tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
                        tvMin1Num.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
                    }
                    checkPassword();
                } else {
                    // Reached when the password is empty, including after the leading-space clear
                    // above.
                    setDefaultValues();
                }
            }
        });
    }

    /**
     * Puts all four rule labels back to their unmet look: white text, round icon and 10dp padding.
     */
    private void setDefaultValues() {
        tvMin8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
        tvAtleast1Upper.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
        tvAtleast1lower.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
        tvMin1Num.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));

        tvMin8.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvAtleast1Upper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvAtleast1lower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);
        tvMin1Num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pick_round, 0, 0, 0);

        tvMin8.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
        tvAtleast1Upper.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
        tvAtleast1lower.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
        tvMin1Num.setCompoundDrawablePadding(Utilities.dpToPx(getApplicationContext(), 10));
    }

    /**
     * Only the button color changes here and the button stays clickable. btnContinue repeats the
     * same four checks before doing anything.
     */
    private void buttonColorContinue() {
        if (Validations.isValidEmail(inputEdtEmail) && (Validations.isCheckPasswordValid(inputEdtPassword.getText().toString()))
                && !Utilities.isEmpty(inputEdtFirstName) && !Utilities.isEmpty(inputEdtLastName)) {
            Utilities.setButtonColor(this, btnContinue, ContextCompat.getColor(getApplicationContext(),
                    R.color.colorPrimary), "FrameLayout");
        } else {
            Utilities.setButtonColor(this, btnContinue, ContextCompat.getColor(getApplicationContext(),
                    R.color.colorInActive), "FrameLayout");
        }
    }

    private void checkPassword() {
        if (checkLength() && Validations.checkAtoZ(inputEdtPassword) && Validations.checkSmallAtoZ(inputEdtPassword)) {
            Validations.checkNumber(inputEdtPassword);
        }
    }

    /**
     * Counts every character, spaces included. A length of exactly 8 passes.
     */
    private boolean checkLength() {
        return (inputEdtPassword.getText().length() >= 8);
    }

    @OnClick(R.id.btnContinue)
    void btnContinue() {
        // This is the same condition as buttonColorContinue, so tapping the inactive-colored
        // button does nothing.
        if (Validations.isValidEmail(inputEdtEmail) && (Validations.isCheckPasswordValid(inputEdtPassword.getText().toString())) && !Utilities.isEmpty(inputEdtFirstName) && !Utilities.isEmpty(inputEdtLastName)) {
            SignUpDTO signUpDTO = new SignUpDTO();
            signUpDTO.setFirstName(inputEdtFirstName.getText().toString());
            signUpDTO.setLastName(inputEdtLastName.getText().toString());
            signUpDTO.setPassword(inputEdtPassword.getText().toString());
            getVerificationCode(signUpDTO);
        }
    }

    /**
     * Offline, nothing happens and no message is shown. The request itself does not take the DTO;
     * the DTO is only carried forward to the next screen once the code has been sent.
     */
    private void getVerificationCode(SignUpDTO signUpDTO) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            // Hides the keyboard and blocks background input while the request runs. The callback
            // re-enables input and restores the label before checking the response.
            Utilities.hideSoftKeyboard(this);
            Utilities.disableBgView(SignUpRegistrationActivity.this);
            progressBar.setVisibility(View.VISIBLE);
            btnContinue.setText("");
            NetworkRequest.getVerificationEmailCode(getApplicationContext(), result -> {

                Response<Message> response = (Response<Message>) result;
                progressBar.setVisibility(View.GONE);
                btnContinue.setText("Continue");
                Utilities.enableBgView(SignUpRegistrationActivity.this);
                if (Utilities.isNotNull(response)) {

                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299)
                    {
                        Utilities.segmentSingleEvent(getApplicationContext(), "complete_profile");
                        // REORDER_TO_FRONT brings an existing VerifyEmailActivity instance to the
                        // front instead of stacking a new one.
                        startActivity(new Intent(SignUpRegistrationActivity.this, VerifyEmailActivity.class)
                                .putExtra("signUp", signUpDTO).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    }
                    else if (Utilities.isNotNull(response.getResult())) {
                        Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The back arrow behaves exactly like the system back action.
     */
    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }
}
