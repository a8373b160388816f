/*
 * First step of a password reset, in which the user types an email and requests a reset mail.
 * Every edit resets the field tint and recolours the button by whether the email is valid. A tap
 * with a valid email and a network connection shows a spinner and calls
 * NetworkRequest.resetPassword. A 2xx reply with a body moves to ResetMessageActivity carrying the
 * server's message, while other replies with a body show that message in lyError and tint the
 * field. The activity is registered with LocalMessageManager from onCreate until onDestroy.
 */
package com.company.myonlinetherapy.client.resetPassword;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class ResetPasswordActivity extends BaseClass implements LocalMessageCallback {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHeadingDetail)
    TextView tvHeadingDetail;
    @BindView(R.id.btnResetPassword)
    Button btnResetPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textLayoutEmail)
    TextInputLayout textLayoutEmail;
    @BindView(R.id.inputEdtEmail)
    TextInputEditText inputEdtEmail;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.tvInvalidMessage)
    TextView tvInvalidMessage;
    @BindView(R.id.imgCloseError)
    ImageView imgCloseError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // The manager is a singleton, so this registration must be matched by removeListener in
        // onDestroy, or the activity stays referenced after it is gone.
        LocalMessageManager.getInstance().addListener(this);
        Utilities.setDrawableBackground(this,lyError,"#ffffff",8);
        addTextChangeListener();
    }

    private void addTextChangeListener(){
        inputEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit returns the field to the normal tint, undoing the error tint left by a
                // failed request.
                hintColor(textLayoutEmail,inputEdtEmail,"#ffffff");
                setEmailButtonColor();
            }
        });
    }

    private void setEmailButtonColor(){
        // The button is only recoloured, not disabled, so resetPasswordSend repeats the email
        // check on tap.
        if (Validations.isValidEmail(inputEdtEmail)){
            Utilities.setButtonColor(this, btnResetPassword,getResources().getColor(R.color.colorPrimary), "FrameLayout");
        }else {
            Utilities.setButtonColor(this, btnResetPassword,getResources().getColor(R.color.colorInActive), "FrameLayout");
        }
    }


    @OnClick(R.id.lyError)
    void lyError(){
        lyError.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnResetPassword)
    void resetPasswordSend(){
        // Validation runs first and short-circuits, so connectivity is checked only for a valid
        // email.
        if (isInputValid() && Utilities.isNetworkAvailable(this)) {
            Utilities.hideSoftKeyboard(this);
            Utilities.disableBgView(this);
            btnResetPassword.setText("");
            progressBar.setVisibility(View.VISIBLE);
            // The email is trimmed before sending, so leading or trailing spaces typed by the user
            // are not sent.
            NetworkRequest.resetPassword(this, inputEdtEmail.getText().toString().trim(), result -> {
                Response<Message> response = (Response<Message>) result;
                // The UI is restored before the reply is examined, so the spinner disappears on
                // every callback, including a null response or a 2xx reply without a body, where
                // nothing else happens.
                btnResetPassword.setText("Reset Password");
                Utilities.enableBgView(this);
                progressBar.setVisibility(View.GONE);
                if (Utilities.isNotNull(response)) {
                    // Success is any status from 200 through 299 inclusive; for example, 204 takes
                    // this branch, while 400 or 500 goes to the error branch.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult())) {
                            Intent intent = new Intent(this, ResetMessageActivity.class
                            );
                            intent.putExtra("message",response.getResult().getMessage());
                            startActivity(intent);
                            overridePendingTransition(R.anim.right_in,R.anim.left_out);
                            // finish drops this screen, so pressing back from the confirmation
                            // skips the email form.
                            finish();
                        }
                    }else {
                        if (Utilities.isNotNull(response.getResult())) {
                            lyError.setVisibility(View.VISIBLE);
                            tvInvalidMessage.setText(response.getResult().getMessage());
                            Utilities.visibleErrorLayout(lyError,5000);
                            hintColor(textLayoutEmail,inputEdtEmail,"#FF9292");
                        }
                    }

                }
            });
        }
    }

    private void hintColor(TextInputLayout nameTextInputLayout, TextInputEditText inputEdtUserName, String color) {
        ColorStateList cs = ColorStateList.valueOf(Color.parseColor(color));
        // setBackgroundTintList exists only from API 21, so older devices get only the hint
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            inputEdtUserName.setBackgroundTintList(cs);
        nameTextInputLayout.setDefaultHintTextColor(cs);

    }

    private boolean isInputValid(){
        if (Validations.isValidEmail(inputEdtEmail)
        ){
            return true;
        }else {
            return false;
        }
    }

    @OnClick(R.id.imgBack)
    void back(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // A message with this id is expected to carry a Message, and any other payload type throws
        // ClassCastException at the cast.
        if (message.getId() == Constants.RESET_PASSWORD_BROADCAST){
            Message resultMessage = (Message) message.getObject();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
