/*
 * Screen where the user chooses a new password after a reset. On create it stores the last path
 * segment of any launching link as the auth value, then attaches two watchers that share the same
 * password, confirm, button and rule-label views. Tapping the action button passes both entries to
 * NewPasswordPresenter. The contract's view callbacks show or hide a spinner in place of the
 * button label, and nextScreen moves on to a fresh task. The sign-in link leaves for
 * SignInActivity.
 */
package com.company.myonlinetherapy.client.resetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.resetPassword.contract.NewPasswordContract;
import com.company.myonlinetherapy.client.resetPassword.contract.NewPasswordPresenter;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.utils.PasswordTextWatcher;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.textfield.TextInputEditText;

public class NewPasswordActivity extends BaseClass implements NewPasswordContract.View {
    @BindView(R.id.tvPasswordTitle)
    TextView tvPasswordTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btnAction)
    Button btnAction;
    @BindView(R.id.tvReturnSignIn)
    TextView tvReturnSignIn;
    @BindView(R.id.inputEdtPassword)
    TextInputEditText inputEdtPassword;
    @BindView(R.id.inputEdtConfirmPass)
    TextInputEditText inputEdtConfirmPass;
    @BindView(R.id.tvMin8)
    TextView tvMin8;
    @BindView(R.id.tvMin1Num)
    TextView tvMin1Num;
    @BindView(R.id.tvAtleast1Upper)
    TextView tvAtleast1Upper;
    @BindView(R.id.tvAtleast1lower)
    TextView tvAtleast1lower;
    NewPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        ButterKnife.bind(this);
        // The presenter receives this view so it can call the progress and navigation methods
        // below, and it must exist before any click reaches resetPassword.
        presenter = new NewPasswordPresenter(this);
        // Opened by the reset mail's link, whose last segment is the token that setNewPassword
        // sends from the stored auth.
        if (getIntent().getData() != null) {
            SharedPreference.getInstance(getApplicationContext()).setAuth(getIntent().getData().getLastPathSegment());
        }
        addTextChangeListener();
    }

    private void addTextChangeListener(){
        // The two watchers get identical views and differ only in the boolean flag, with one
        // attached to each field, so editing either entry runs a watcher over both values.
        inputEdtPassword.addTextChangedListener(new PasswordTextWatcher(this,inputEdtPassword,inputEdtConfirmPass,
                btnAction,tvMin8,tvMin1Num,tvAtleast1Upper,tvAtleast1lower,true,"resetPassword"));
        inputEdtConfirmPass.addTextChangedListener(new PasswordTextWatcher(this,inputEdtPassword,inputEdtConfirmPass,
                btnAction,tvMin8,tvMin1Num,tvAtleast1Upper,tvAtleast1lower,false,"resetPassword"));
    }



    @OnClick(R.id.tvReturnSignIn)
    void returnSignIn(){
        Utilities.switchActivity(this,SignInActivity.class);
        // finish removes this screen, so pressing back from sign-in does not return here.
        finish();
    }

    @OnClick(R.id.btnAction)
    void resetPassword(){
        // Both texts are passed exactly as typed, without trimming, and any matching or rule
        // checks are left to the presenter and the watchers.
        presenter.sendNetworkCall(inputEdtPassword.getText().toString(),inputEdtConfirmPass.getText().toString());
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showNetworkProgress() {
        Utilities.hideSoftKeyboard(this);
        Utilities.disableBgView(this);
        // The label is blanked while the spinner is visible, and hideView later puts back the
        // fixed text.
        btnAction.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {
        hideView();
    }

    private void hideView(){
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnAction.setText("Reset Password");
    }

    @Override
    public void nextScreen(Class activityClass, String email) {
        // CLEAR_TASK together with NEW_TASK makes the started activity the root of a new task, so
        // back cannot return to any reset screen; the email argument travels as the "message"
        // extra.
        startActivity(new Intent(this,activityClass).putExtra("message",email).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // set the new task and clear flags
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
        finish();
    }
}
