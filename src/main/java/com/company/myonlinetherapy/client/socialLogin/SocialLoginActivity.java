/*
 * Runs the welcome screen, which switches between a sign-in panel and a sign-up panel, and lets
 * the user enter through Facebook, Google or an email address. The activity only wires views and
 * forwards results. SocialLoginPresenter restores earlier state, chooses the panel through
 * signInView or signUpView, and turns provider data into navigation through nextScreen,
 * showSignUpScreen or moveToNextScreen. Facebook login runs through two SDK LoginButtons that
 * share one CallbackManager. Each success triggers a Graph "me" request whose JSON goes to the
 * presenter. Google sign-in returns through onActivityResult under REQ_CODE, while email entry
 * asks the server whether the address exists and opens sign-in or registration from the answer.
 */
package com.company.myonlinetherapy.client.socialLogin;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apptentive.android.sdk.util.image.ImageUtil;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.signUp.SignUpActivity;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.signUp.signUpv2.SignUpRegistrationActivity;
import com.company.myonlinetherapy.client.socialLogin.contract.SocialLoginContract;
import com.company.myonlinetherapy.client.socialLogin.contract.SocialLoginPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.Validations;
import com.company.myonlinetherapy.client.widgets.CustomTypefaceSpan;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.jaychang.st.SimpleText;
import com.koushikdutta.ion.Response;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements the presenter's View contract, so the presenter drives panel switching, progress
 * display and navigation by calling back into this activity.
 */
public class SocialLoginActivity extends AppCompatActivity implements SocialLoginContract.View, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.btnFacebookSignUp)
    Button btnFacebookSignUp;
    @BindView(R.id.btnGoogleSignUp)
    Button btnGoogleSignUp;
    @BindView(R.id.btnEmailSignUp)
    Button btnEmailSignUp;

    @BindView(R.id.tvSignIn)
    TextView tvSignIn;

    @BindView(R.id.tvHeading)
    TextView tvHeading;


    @BindView(R.id.lyError)
    LinearLayout lyError;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.imgBack)
    ImageView imgBack;


    @BindView(R.id.linearLayoutParent)
    LinearLayout linearLayoutParent;
    @BindView(R.id.frameSignIn)
    FrameLayout frameSignIn;

    @BindView(R.id.btnEmail)
    Button btnEmail;

    @BindView(R.id.tvAccountType)
    TextView tvAccountType;

    @BindView(R.id.inputEdtEmail)
    TextInputEditText inputEdtEmail;

    @BindView(R.id.tvInvalidMessage)
    TextView tvInvalidMessage;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @BindView(R.id.lySignIn)
    LinearLayout lySignIn;

    @BindView(R.id.lySignUp)
    LinearLayout lySignUp;


    @BindView(R.id.signUpFrameLayout)
    FrameLayout signUpFrameLayout;

    @BindView(R.id.imgCloseError)
    ImageView imgCloseError;


    @BindView(R.id.imgClose)
    ImageView imgClose;
    /**
     * Facebook SDK button that runs the login for the sign-in panel; btnFacebook reaches it
     * through performClick.
     */
    @BindView(R.id.login_button)
    LoginButton login_button;

    /**
     * Sign-up panel counterpart of login_button, reached from btnFacebookSignUp. Both are
     * registered with the same callback in registerFaceBook.
     */
    @BindView(R.id.login_buttonSignUp)
    LoginButton login_buttonSignUp;


    /**
     * Assigned in onCreate; every click handler and contract method that uses it assumes onCreate
     * has already run.
     */
    private SocialLoginContract.Presenter presenter;

    /**
     * Tags the Google sign-in request so onActivityResult can pick its result out of all results,
     * including those meant for the Facebook callback manager.
     */
    private static final int REQ_CODE = 3444;

    /**
     * Built once in onCreate, asking for the email, an ID token and a server auth code, all tied
     * to the same server client id string.
     */
    private GoogleSignInClient googleApiClient;

    @BindView(R.id.btnFacebook)
    Button btnFacebook;

    @BindView(R.id.btnGoogle)
    Button btnGoogle;


    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;


    /**
     * Shared by both LoginButtons; it only learns of login results when onActivityResult forwards
     * them.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social_login);
        // Must come before any view access, because the @BindView fields stay null until binding
        // fills them.
        ButterKnife.bind(this);

        imgClose.setVisibility(View.VISIBLE);
        btnEmail.setBackground(getResources().getDrawable(R.drawable.button_bg));

        Utilities.setButtonColor(this, btnFacebook, "23", getResources().getColor(R.color.colorWhite), "FrameLayout");
        Utilities.setButtonColor(this, btnFacebookSignUp, "23", getResources().getColor(R.color.colorWhite), "FrameLayout");

        btnFacebook.setTextColor(Color.parseColor("#283D47"));
        btnFacebookSignUp.setTextColor(Color.parseColor("#283D47"));

        Utilities.setDrawableBackground(this, lyError, "#ffffff", 8);

        presenter = new SocialLoginPresenter(this);

        // Runs after binding because restoring state may call straight back into signInView or
        // signUpView, which touch bound views.
        presenter.getPreviousData();

        // Created before registerFaceBook because both registrations pass this manager to
        // registerCallback.
        callbackManager = CallbackManager.Factory.create();


        googleApiClient = GoogleSignIn.getClient(SocialLoginActivity.this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestIdToken(getResources().getString(R.string.server_client_id))
                        .requestServerAuthCode(getResources().getString(R.string.server_client_id))
                        .build());


        // Both buttons register on one manager with an identical callback, so a login from either
        // panel follows the same path into the presenter.
        registerFaceBook(login_button);
        registerFaceBook(login_buttonSignUp);

        showSpannedText();

        inputEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit. It only recolours btnEmailSignUp, primary when the address is
            // valid and inactive otherwise; the button stays clickable, so signUpEmail checks
            // validity again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (Validations.isValidEmail(inputEdtEmail)) {
                    Utilities.setButtonColor(SocialLoginActivity.this, btnEmailSignUp, ContextCompat.getColor(SocialLoginActivity.this, R.color.colorPrimary), "FrameLayout");
                } else {
                    Utilities.setButtonColor(SocialLoginActivity.this, btnEmailSignUp, ContextCompat.getColor(SocialLoginActivity.this, R.color.colorInActive), "FrameLayout");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * This method is using for facebook registrations
     *
     * @param login_button view
     */
    private void registerFaceBook(LoginButton login_button) {

        // Only the "email" read permission is requested.
        login_button.setReadPermissions(Arrays.asList("email"));
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                // A successful login does not finish anything here: the new access token is used
                // for a Graph "me" request, and the presenter gets both the returned JSON and the
                // LoginResult when that request completes.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        presenter.getFacebookData(object, loginResult);
                    }

                });
                Bundle parameters = new Bundle();
                // Comma-separated list of profile fields the Graph request asks for.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location, age_range");
                request.setParameters(parameters);
                // Asynchronous, so onCompleted runs later and the presenter call happens after
                // registerFaceBook's callback has returned.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancel and error both show a fixed literal toast and leave the screen as it is.
                Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * This click event is using for close button
     */
    @OnClick(R.id.imgClose)
    void imgClose() {
        onBackPressed();
    }

    /**
     * This click event is using for back button
     */
    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity before overriding the transition; imgClose and imgBack both come
        // here, so both leave with the same slide-to-right animation.
        super.onBackPressed();

        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }

    /**
     * This click event is using for google button
     */
    @OnClick(R.id.btnGoogle)
    void signInGoogle() {

        // With no network the click does nothing and gives no feedback.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {

            if (googleApiClient != null) {
                // Clears any cached Google account so the launched intent starts a new sign-in
                // instead of reusing the previous account.
                googleApiClient.signOut();
                startActivityForResult(googleApiClient.getSignInIntent(), REQ_CODE);
            }
        }
    }

    /**
     * This click event is using for google button
     */
    @OnClick(R.id.btnGoogleSignUp)
    void signUpGoogle() {
        // Google handling does not depend on the panel; both buttons start the same flow.
        signInGoogle();
    }

    /**
     * This click event is using for lyError button
     */
    @OnClick(R.id.lyError)
    void lyError() {
        lyError.setVisibility(View.GONE);

    }

    /**
     * This click event is using for facebook button
     */

    @OnClick(R.id.btnFacebook)
    void signInFacebook() {

        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            // Clearing the current token makes the LoginButton start a new login instead of acting
            // on an existing session.
            AccessToken.setCurrentAccessToken(null);
            login_button.performClick();
        }
    }

    /**
     * This click event is using for facebook button
     */

    @OnClick(R.id.btnFacebookSignUp)
    void signUpFacebook() {

        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            AccessToken.setCurrentAccessToken(null);
            // Uses the sign-up LoginButton, but the shared callback makes the outcome identical to
            // signInFacebook.
            login_buttonSignUp.performClick();
        }
    }

    /**
     * This click event is using for email button
     */
    @OnClick(R.id.btnEmail)
    void signInEmail() {

        // Email sign-in is left entirely to the presenter; without network nothing happens.
        if (Utilities.isNetworkAvailable(getApplicationContext()))
            presenter.emailButtonClicked();
    }

    /**
     * This click event is using for email button
     */
    @OnClick(R.id.btnEmailSignUp)
    void signUpEmail() {

        // An invalid address ends the click silently, which matches the inactive button colour set
        // by the TextWatcher.
        if (Validations.isValidEmail(inputEdtEmail)) {

            Utilities.hideSoftKeyboard(this);
            if (Utilities.isNetworkAvailable(getApplicationContext())) {

                // Background input is blocked and the spinner shown until the server answers; both
                // are undone first thing in the callback, whatever the outcome.
                Utilities.disableBgView(this);
                progressBar.setVisibility(View.VISIBLE);

                // The text is non-null here because validation already passed; requireNonNull
                // would throw an NPE otherwise.
                NetworkRequest.checkUserEmail(getApplicationContext(), Objects.requireNonNull(inputEdtEmail.getText()).toString(), (Object result) -> {

                    Response response = (Response) result;

                    Utilities.enableBgView(this);
                    progressBar.setVisibility(View.GONE);

                    // A null response leaves the screen idle after the spinner is hidden, with no
                    // message.
                    if (Utilities.isNotNull(response)) {

                        // Any status from 200 to 299 counts as success; for example, 201 takes
                        // this branch and 400 takes the error branch.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {

                            // The email is stored before routing so the next screen can read it
                            // from shared preferences.
                            SharedPreference.getInstance(getApplicationContext()).setUserEmail(inputEdtEmail.getText().toString());

                            if (Utilities.isNotNull(response.getResult())) {
                                Message message = (Message) response.getResult();

                                // Boolean.TRUE.equals treats a null exists flag as false, so an
                                // answer with exists missing goes to registration, not sign-in.
                                if (Boolean.TRUE.equals(message.getExists())) {
                                    Utilities.welcomeEvent(getApplicationContext(), "login", "email", "welcome_continue");
                                    // Known user: logs the login event and switches through
                                    // moveToNextScreen.
                                    moveToNextScreen(SignInActivity.class);

                                } else {
                                    Utilities.welcomeEvent(getApplicationContext(), "sign_up", "email", "welcome_continue");

                                    // New user: registration opens with a plain startActivity,
                                    // without the custom transition used elsewhere.
                                    startActivity(new Intent(this, SignUpRegistrationActivity.class));
                                }
                            }

                        } else {
                            // Error responses with a body show the server message twice, inline in
                            // the error layout and as a toast; 5000 is passed to
                            // visibleErrorLayout as given.
                            if (Utilities.isNotNull(response.getResult())) {
                                Message message = (Message) response.getResult();

                                tvInvalidMessage.setText(message.getMessage());

                                Utilities.visibleErrorLayout(lyError, 5000);


                                Toast.makeText(getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * This click event is using for text signin button
     */
    @OnClick(R.id.tvSignIn)
    void signIn() {

        // The analytics event fires before the presenter toggles panels.
        Utilities.segmentSingleEvent(getApplicationContext(), "start_signup");

        presenter.textClicked();
    }

    /**
     * This click event is using for text signup button
     */
    @OnClick(2131362889)
    void signUp() {
        // Same panel toggle as signIn but without the analytics event.
        presenter.textClicked();
    }


    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void signInView() {

        // The sign-in panel shows the close button; the sign-up panel hides it.
        imgClose.setVisibility(View.VISIBLE);
        frameSignIn.setVisibility(View.VISIBLE);
        signUpFrameLayout.setVisibility(View.GONE);


    }

    @Override
    public void signUpView() {


        imgClose.setVisibility(View.GONE);
        frameSignIn.setVisibility(View.GONE);
        signUpFrameLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void moveToNextScreen(Class nextScreen) {
        Utilities.switchActivity(this, nextScreen);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is fed to the Facebook manager first, so Facebook login results reach the
        // callbacks from registerFaceBook; the REQ_CODE check then routes Google's result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE) {
            // The Task may hold a failure instead of an account; the presenter receives it
            // unchecked.
            Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
            presenter.getGoogleData(result);
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override

    public void showNetworkProgress() {
        // Same block-and-spinner pairing used inline in signUpEmail, exposed for the presenter's
        // network calls.
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSignUpScreen() {
        Intent intent = new Intent(this, SignUpActivity.class);

        // REORDER_TO_FRONT brings an existing SignUpActivity instance forward instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void nextScreen(Class screen, SignUpDTO signUpDTO) {
        Intent intent = new Intent(this, screen);
        // The receiving screen must read the same "signupData" key; putExtra compiles only because
        // SignUpDTO is Serializable or Parcelable.
        intent.putExtra("signupData", signUpDTO);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it registered while the activity was alive.
        presenter.unRegisterLocalManager();
    }


    /**
     * Two-pass decode that avoids loading a full-size image. The first pass reads only the
     * dimensions, and the imported ImageUtil helper turns them into inSampleSize. For example, a
     * sample size of 4 turns a 4000x3000 file into a 1000x750 bitmap. The second pass decodes at
     * that size in RGB_565, two bytes per pixel with no alpha. Static, so it touches no activity
     * state.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources resources, String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = ImageUtil.calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * This Function is using for add hyperlinks
     */
    private void addHyperLinks() {

        SimpleText text = SimpleText.create(this, getString(R.string.signUpPolicy))
                .first("Terms and Conditions").textColor(R.color.colorWhite90).bold().onClick(tvPrivacy, (textView, s, integer) -> Utilities.switchWebActivity(this, "https://app-portal.example/terms-and-conditions/"))
                .first("Privacy Notice.").textColor(R.color.colorWhite90).bold().onClick(tvPrivacy, (textView, s, integer1) -> Utilities.switchWebActivity(this, "https://app-portal.example/privacy-policy/"));

        text.linkify(tvPrivacy);
        tvPrivacy.setText(text);
    }


    /**
     * This Function is using for change span
     */
    private void showSpannedText() {

        String signupText = "By continuing, you agree to our " + "Terms and Conditions "
                + "and " + "Privacy Notice.";
        // Offsets for the two links. The prefix is 32 characters, so Terms spans 32 to 53 (21
        // characters including the trailing space), "and " follows, and Privacy spans 57 to 72,
        // the end of the string.
        int start = signupText.indexOf("Terms and Conditions ");
        int endTerms = start + "Terms and Conditions ".length();
        int startPrivacy = signupText.indexOf("Privacy Notice.");
        int endPrivacy = startPrivacy + "Privacy Notice.".length();

        // Built from the same concatenation as signupText so the computed offsets line up; editing
        // one string without the other could put the spans on the wrong text or out of range.
        SpannableString spannableString = new SpannableString("By continuing, you agree to our " + "Terms and Conditions "
                + "and " + "Privacy Notice.");
        // updateDrawState removes the default link underline and applies the white colour; onClick
        // opens the terms page in the web activity.
        ClickableSpan terms_conditions = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utilities.switchWebActivity(SocialLoginActivity.this
                        , "https://app-portal.example/terms-and-conditions/");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(SocialLoginActivity.this, R.color.colorWhite90));
            }
        };

        ClickableSpan privacy_conditions = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utilities.switchWebActivity(SocialLoginActivity.this
                        , "https://app-portal.example/privacy-policy/");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(SocialLoginActivity.this, R.color.colorWhite90));
            }
        };

        // Loaded from assets on each call; a missing font file makes createFromAsset throw and
        // stops onCreate.
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/gala_bold.otf");
        // The bold span is EXCLUSIVE_INCLUSIVE, so it would grow over text inserted at its end,
        // while the clickable spans are EXCLUSIVE_EXCLUSIVE. With this fixed text the two behave
        // the same.
        spannableString.setSpan(new CustomTypefaceSpan("", boldTypeface),
                signupText.indexOf("Terms and Conditions "), endTerms, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableString.setSpan(terms_conditions,
                signupText.indexOf("Terms and Conditions "), endTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new CustomTypefaceSpan("", boldTypeface),
                signupText.indexOf("Privacy Notice."), endPrivacy, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(privacy_conditions,
                signupText.indexOf("Privacy Notice."), endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvPrivacy.setText(spannableString);


        // Without LinkMovementMethod the TextView never passes taps to ClickableSpan.onClick, so
        // neither link would open.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
