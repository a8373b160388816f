/*
 * Shows a form for a mobile number with a country picker and a hidden verification-code section,
 * and passes every user action to a SocialPhonePresenter. The presenter drives the screen back
 * through the SocialPhoneContract.View callbacks below: progress on the action button, error text,
 * showing or hiding the code section, and moving to the next screen. onCreate must inflate the
 * layout and bind the views before the text watcher and the presenter use them. The presenter is
 * created last so that its first call, getPreviousData, can already update bound views.
 */
package com.company.myonlinetherapy.client.socialLogin.Phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.socialLogin.Phone.contract.SocialPhoneContract;
import com.company.myonlinetherapy.client.socialLogin.Phone.contract.SocialPhonePresenter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.rilixtech.CountryCodePicker;

public class SocialPhoneActivity extends AppCompatActivity implements SocialPhoneContract.View {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tvHeadingDetail)
    TextView tvHeadingDetail;
    @BindView(R.id.tvMob)
    TextView tvMob;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.frameLayoutButton)
    FrameLayout frameLayoutButton;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvIncorrect)
    TextView tvIncorrect;
    @BindView(R.id.tvResendCode)
    TextView tvResendCode;
    @BindView(R.id.tvCodeEmail)
    TextView tvCodeEmail;
    /**
     * Created in onCreate. The click handlers only forward field values or a channel name to it.
     */
    private SocialPhoneContract.Presenter presenter;

    @BindView(R.id.linearLayoutCode)
    LinearLayout linearLayoutCode;

    @Override
    public void showSignupPolicy(Class nextScreenClass, SignUpDTO dto) {
        Intent intent = new Intent(SocialPhoneActivity.this, nextScreenClass);
        // The next screen receives the sign-up data under the key signupData, so it must read that
        // same key.
        intent.putExtra("signupData", dto);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the forward slide. It runs after super so that it applies to the
        // finish that back triggers.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        // Sends pending analytics events before teardown. The application context is used because
        // it outlives this activity.
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
    }

    @OnClick(R.id.tvResendCode)
    void resendCode() {
        // The string picks the channel the presenter resends the code through: phone here, email
        // for tvCodeEmail.
        presenter.resendCode("phone");
    }

    @OnClick(R.id.tvCodeEmail)
    void resendCodeEmail() {
        presenter.resendCode("email");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_phone);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The watcher and presenter below rely on the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("Enter your mobile number");
        addTextChangeListener();
        presenter = new SocialPhonePresenter(this);
        presenter.getPreviousData();
    }

    private void addTextChangeListener() {
        new SocialPhoneTextWatcher(this, edtPhone, tvIncorrect, btnAction).addTextChangeListener();
    }


    @OnClick(R.id.btnAction)
    void sendAction() {
        // Passes the picker's country code and the raw text of both fields. The code field is read
        // even while its section is hidden; hideCodeView empties it so an old code is not sent
        // again.
        presenter.sendPhoneNetworkRequest(ccp.getSelectedCountryCode(), edtPhone.getText().toString(), edtCode.getText().toString());
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void showNetworkProgress(String title) {
        Utilities.hideSoftKeyboard(this);
        // Blocks input to the rest of the screen while a request runs. hideNetworkProgress
        // re-enables it, so the two calls must stay paired.
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        btnAction.setText(title);
    }

    @Override
    public void hideNetworkProgress() {
        progressBar.setVisibility(View.GONE);
        btnAction.setText("Next");
        Utilities.enableBgView(this);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The message stays until the next edit of the phone field, when the text watcher hides it
        // again.
        tvIncorrect.setVisibility(View.VISIBLE);
        tvIncorrect.setText(errorMessage);
    }

    @Override
    public void showCodeView() {
        // Locks the number and the country once a code is expected, so neither can change while
        // the code is entered.
        edtPhone.setEnabled(false);
        ccp.setClickable(false);
        ccp.setEnabled(false);
        linearLayoutCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCodeView() {
        edtCode.setText("");
        linearLayoutCode.setVisibility(View.GONE);
    }

    @Override
    public void nextScreen(Class nextScreenClass) {
        Utilities.switchActivity(this, nextScreenClass);
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        finish();
    }
}
