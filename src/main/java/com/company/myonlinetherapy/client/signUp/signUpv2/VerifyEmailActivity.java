/*
 * Lets the user enter an emailed verification code to finish signing up. It reads a SignUpDTO from
 * the "signUp" intent extra. After the typed code gets a 2xx reply, it submits that DTO using the
 * email stored in SharedPreference. When the sign-up succeeds with an authorization header, it
 * stores the response and opens SignUpNotificationActivity as a fresh task. A rejected code shows
 * the server message in an inline error panel. If the reply flags maximum attempts, the
 * isEnableButton latch turns off both continue and resend. Every request shows the progress bar,
 * blanks the button and disables the background views, and the callback restores all three before
 * it looks at the result.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.textfield.TextInputEditText;
import com.koushikdutta.ion.Response;

public class VerifyEmailActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.inputEdtCode)
    TextInputEditText inputEdtCode;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;
    @BindView(R.id.tvInvalidMessage)
    TextView tvInvalidMessage;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.imgCloseError)
    ImageView imgCloseError;

    /**
     * Set by getData() only when the "signUp" extra is present; sendRegularSignUp() fills in its
     * email and sends it.
     */
    private SignUpDTO signUpDTO;
    /**
     * A one-way latch: it starts true and only sendCode() sets it to false, when the server
     * reports maximum attempts. After that, both btnContinue() and resendCode() do nothing for the
     * rest of this activity's life.
     */
    private boolean isEnableButton = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_email);
        // Must run before addTextChangeListener(), which uses the bound inputEdtCode and
        // btnContinue fields.
        ButterKnife.bind(this);
        Utilities.setDrawableBackground(VerifyEmailActivity.this, lyError, "#ffffff", 8);
        addTextChangeListener();
        getData();
    }

    private void addTextChangeListener(){
        inputEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only recolors the button. Typing "1" shows the primary color and deleting back
                // to "" shows the inactive color. Whether a tap sends anything is decided
                // separately in btnContinue().
                if(editable.length()>0){
                    Utilities.setButtonColor(VerifyEmailActivity.this, btnContinue, ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), "FrameLayout");
                }else{
                    Utilities.setButtonColor(VerifyEmailActivity.this, btnContinue, ContextCompat.getColor(getApplicationContext(), R.color.colorInActive), "FrameLayout");
                }
            }
        });
    }

    @OnClick(R.id.imgCloseError) void imgCloseError(){
        lyError.setVisibility(View.GONE);
    }
    @OnClick(R.id.btnContinue) void btnContinue(){
        // An empty code field sends nothing. Once the latch is off, taps are ignored with no
        // message.
        if(!Utilities.isEmpty(inputEdtCode)){
            if(isEnableButton){
                sendCode();
            }
        }
    }

    @OnClick(R.id.tvResendCode) void resendCode(){
        // Resend uses the same latch, so it also stops after maximum attempts even though the code
        // field is then disabled.
        if(isEnableButton){
            getVerificationCode();
        }
    }

    @OnClick(R.id.imgBack) void back(){
        onBackPressed();
    }
    private void getData(){
        // The extra is read twice, once for the null check and once for the cast.
        if(Utilities.isNotNull(getIntent().getSerializableExtra("signUp"))){
            signUpDTO = (SignUpDTO) getIntent().getSerializableExtra("signUp");
        }
    }
    private void getVerificationCode(){
        if(Utilities.isNetworkAvailable(getApplicationContext())){
            Utilities.hideSoftKeyboard(this);
            Utilities.disableBgView(this);
            progressBar.setVisibility(View.VISIBLE);
            btnContinue.setText("");
            NetworkRequest.getVerificationEmailCode(getApplicationContext(), o -> {
                Response<Message> response = (Response<Message>) o;
                progressBar.setVisibility(View.GONE);
                btnContinue.setText("Sign up");
                Utilities.enableBgView(VerifyEmailActivity.this);
                if(Utilities.isNotNull(response)){
                    // Only a non-2xx reply that has a body gives feedback, shown as a toast. A 2xx
                    // reply or a null response changes nothing beyond restoring the UI.
                    if(response.getHeaders().code()<200||response.getHeaders().code()>299){
                        if(Utilities.isNotNull(response.getResult())){
                            Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }
    private void sendCode(){
        if(Utilities.isNetworkAvailable(getApplicationContext())){
            Utilities.hideSoftKeyboard(this);
            Utilities.disableBgView(this);
            progressBar.setVisibility(View.VISIBLE);
            // Hides the error from any previous attempt before the new code is checked.
            lyError.setVisibility(View.GONE);
            btnContinue.setText("");
            NetworkRequest.sendEmailVerificationCode(getApplicationContext(), inputEdtCode.getText().toString(), o -> {
                Response<Message> response = (Response<Message>) o;
                progressBar.setVisibility(View.GONE);
                btnContinue.setText("Sign up");
                Utilities.enableBgView(VerifyEmailActivity.this);
                if(Utilities.isNotNull(response)){
                    // A 2xx reply goes straight into the sign-up request. The progress bar was
                    // just hidden and is shown again there.
                    if(response.getHeaders().code()>=200&&response.getHeaders().code()<=299){
                        sendRegularSignUp();
                    }else{

                        if(Utilities.isNotNull(response.getResult())){

                            // Shows the server's message in the inline panel instead of a toast;
                            // imgCloseError() hides the panel again.
                            tvInvalidMessage.setText(response.getResult().getMessage());
                            lyError.setVisibility(View.VISIBLE);
                            // Boolean.TRUE.equals treats a null maxAttempts flag as false, so a
                            // body without the flag shows the error but does not lock the screen.
                            if(Boolean.TRUE.equals(response.getResult().getMaxAttempts())){
                                isEnableButton = false;
                                Utilities.setButtonColor(VerifyEmailActivity.this, btnContinue, ContextCompat.getColor(getApplicationContext(), R.color.colorInActive), "FrameLayout");
                                tvResendCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorInActive));
                                inputEdtCode.setCursorVisible(false);
                                // Disabling the field and hiding its cursor, along with the
                                // inactive colors, show that the code can no longer be changed.
                                inputEdtCode.setEnabled(false);
                            }
                        }
                    }
                }
            });
        }
    }
    private void sendRegularSignUp() {

        // The email saved in SharedPreference replaces whatever email the DTO arrived with.
        signUpDTO.setEmail(SharedPreference.getInstance(getApplicationContext()).getUserEmail());
        progressBar.setVisibility(View.VISIBLE);
        btnContinue.setText("");
        Utilities.disableBgView(this);
        NetworkRequest.signUpRequest(VerifyEmailActivity.this, signUpDTO, o -> {
            Response<UserData> response = (Response<UserData>) o;
            progressBar.setVisibility(View.GONE);
            btnContinue.setText("Sign up");
            Utilities.enableBgView(VerifyEmailActivity.this);
            if (Utilities.isNotNull(response)) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                    // A 2xx reply counts as a successful sign-up only if it has a non-empty
                    // authorization header. Without one, the callback does nothing further and the
                    // user stays on this screen.
                    final String headerValue = response.getHeaders().getHeaders().get("authorization");
                    if (headerValue != null && !headerValue.equalsIgnoreCase("")) {
                        NetworkRequest.sharedPreferenceData(getApplicationContext(), response);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing
                        // back from the notification screen cannot return to sign-up. The same DTO
                        // is passed on.
                        startActivity(new Intent(VerifyEmailActivity.this, SignUpNotificationActivity.class).putExtra("signUp", signUpDTO).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                } else {
                    // A non-2xx sign-up reply shows its message in a dialog, while a reply with no
                    // body shows nothing.
                    if (response.getResult() != null) {
                        MyDialogues myDialogues = new MyDialogues(VerifyEmailActivity.this);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                    }
                }
            }
        });
    }
}
