/*
 * Runs a five-page sign-up wizard in a pager that the user cannot swipe. The pages are name,
 * email, code, password and completion. The page fragments report back through LocalMessageManager
 * messages. handleMessage copies each result into signUpDTO and moves the pager forward, while a
 * progress bar moves 20 percent per page. A send-request message posts the collected data to the
 * server, and a successful reply or a completion message routes to the next activity, chosen from
 * stored preferences. The message listener is registered in onCreate and removed in onDestroy, so
 * messages only arrive while the activity exists.
 */
package com.company.myonlinetherapy.client.signUp;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.dataConsent.DataConsentActivity;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.signUp.signFragments.CodeConfirmationFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.EmailFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.NameFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.PasswordFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpCompleteFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.AddVitalityActivity;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class SignUpActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.progressBar)
     ProgressBar progressBar;
    @BindView(R.id.viewPager)
     CustomViewPager viewPager;

    /**
     * The order in which pages are added fixes the indices that handleMessage relies on: 1 is
     * email and 3 is password.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Collects fields across the pages until sendSignUpRequest posts them.
     */
    private SignUpDTO signUpDTO;
    /**
     * Target progress as a percentage from 0 to 100, stepped by 20 per page; with five pages it
     * runs 0, 20, 40, 60, 80.
     */
    private int progressTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);
        LocalMessageManager.getInstance().addListener(this);
        // Blanks the stored phone, phone code and email so values from an earlier attempt are not
        // carried into this sign-up.
        SharedPreference.getInstance(SignUpActivity.this).setUserPhone("");
        SharedPreference.getInstance(SignUpActivity.this).setUserPhoneCode("");
        SharedPreference.getInstance(SignUpActivity.this).setUserEmail("");

        Utilities.sendGoogleTagEvents(getApplicationContext(),"startSignUp",null);
        signUpDTO = new SignUpDTO();

        // The bar's maximum becomes 100 * 100 = 10000, so a 20 percent step animates across 2000
        // units instead of 20, giving a smoother animation.
        setProgressMax(progressBar, 100);
        tvTitle.setText("Sign up");
        // With paging disabled, pages change only through swipeToNextScreen and onBackPressed,
        // which keeps progressTo in step with the page.
        viewPager.setPagingEnabled(false);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 1);
        viewPagerAdapter.addFrag(new NameFragment(), "name");
        viewPagerAdapter.addFrag(new EmailFragment(), "email");
        viewPagerAdapter.addFrag(new CodeConfirmationFragment(), "code");
        viewPagerAdapter.addFrag(new PasswordFragment(), "password"); // fragment for password
        viewPagerAdapter.addFrag(new SignUpCompleteFragment(), "signup_complete");
        // A limit of 6 is above the five pages, so every fragment stays alive while the user moves
        // back and forth.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @OnClick(R.id.imgBack)
    void back(){
        onBackPressed();
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // The name page sends a SignUpDTO; its first and last name are kept both in signUpDTO and
        // in preferences.
        if (message.getId() == Constants.SWIPE_SIGN_UP_NAME) {
            SignUpDTO dto = (SignUpDTO) message.getObject();
            signUpDTO.setFirstName(dto.getFirstName());
            signUpDTO.setLastName(dto.getLastName());
            SharedPreference.getInstance(getApplicationContext()).setFirstName(dto.getFirstName());
            SharedPreference.getInstance(getApplicationContext()).setLastName(dto.getLastName());

            swipeToNextScreen();
        } else if (message.getId() == Constants.SWIPE_SIGN_UP) {

            // The payload is a plain string whose meaning depends on the current page: index 1
            // stores an email, index 3 a password, and any other page (such as the code page) only
            // advances.
            String value = (String) message.getObject();
            if(viewPager.getCurrentItem()==1) {
                signUpDTO.setEmail(value);
                SharedPreference.getInstance(getApplicationContext()).setUserEmail(value);
            }else if (viewPager.getCurrentItem()==3) {
                signUpDTO.setPassword(value);
            }

            swipeToNextScreen();
        } else if (message.getId() == Constants.SEND_SIGN_UP_REQUEST) {

            // Besides the subscription flags, the payload carries the views that sendSignUpRequest
            // uses to show loading.
            SignUpDTO dto = (SignUpDTO) message.getObject();
            signUpDTO.setEducationSubscriptions(dto.getEducationSubscriptions());
            signUpDTO.setMarketingSubscriptions(dto.getMarketingSubscriptions());
            sendSignUpRequest(dto.getViews());

        } else if (message.getId() == Constants.SIGN_UP_COMPLETE_BROADCAST) {
            signUpResponse();
        }
    }

    /**
     * Sends analytics events and broadcasts CLOSE_PREVIOUS_SCREENS, then chooses the next screen.
     * A media source of "vitality" (any case) goes to consent if required, else to the insurance
     * screen if required, else to therapist matching. Any other source goes to the online
     * assessment. It then finishes this activity.
     */
    private void signUpResponse(){


        Utilities.sendGoogleTagEvents(getApplicationContext(),"completeRegistration",null);
        Utilities.appsFlyer(SignUpActivity.this,"complete_registration");
        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);

        if(SharedPreference.getInstance(getApplicationContext()).getMediaSource().equalsIgnoreCase("vitality")){
            if(SharedPreference.getInstance(getApplicationContext()).getConsentRequired()){
                switchConsentActivity();
            }else if(SharedPreference.getInstance(getApplicationContext()).getIsInsuranceRequired()){
                Utilities.switchActivityClear(SignUpActivity.this,AddVitalityActivity.class);
            }else{
                Utilities.switchActivityClear(SignUpActivity.this,MatchingTherapistActivity.class);
            }
        }else{
            Utilities.switchActivityClear(SignUpActivity.this,OnlineAssessmentActivity.class);
        }
        finish();
    }

    /**
     * The views must hold the continue button at index 0 and its progress bar at index 1. Without
     * a stored email it only shows a toast, and with no network it does nothing at all.
     */
    private void sendSignUpRequest(ArrayList<View> views) {

        if(Utilities.isNotNull( signUpDTO.getEmail())) {
            if (Utilities.isNetworkAvailable(this)) {
                Button btnContinue = (Button) views.get(0);
                ProgressBar progressBtn = (ProgressBar) views.get(1);
                btnContinue.setText("");
                progressBtn.setVisibility(View.VISIBLE);
                // The background stays disabled until the callback below runs, which blocks
                // further input while the request is in flight.
                Utilities.disableBgView(SignUpActivity.this);

                NetworkRequest.signUpRequest(this, signUpDTO, result -> {
                    Response response = (Response) result;
                    progressBtn.setVisibility(View.GONE);
                    btnContinue.setText("Continue");
                    Utilities.enableBgView(SignUpActivity.this);
                    if (Utilities.isNotNull(response)) {
                        // Only a 2xx status that carries a non-empty authorization header saves
                        // the reply and moves on; a 2xx reply without that header leaves the
                        // screen as it is.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (response.getHeaders().getHeaders().get("authorization") != null && !response.getHeaders().getHeaders().get("authorization").equalsIgnoreCase("")) {
                                NetworkRequest.sharedPreferenceData(getApplicationContext(), response);
                                signUpResponse();
                            }
                        }
                        else {
                            // For a non-2xx status the result is read as UserData and its message
                            // is shown in a dialog, provided a result is present.
                            if(response.getResult()!=null) {
                                MyDialogues dialogues = new MyDialogues(SignUpActivity.this);
                                dialogues.showDialogueMessage(((UserData) response.getResult()).getMessage());
                            }
                        }

                    }
                });
            }
        }
        else{
            Toast.makeText(getApplicationContext(), "Please enter your valid email", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * For example, going from page 1 with progressTo 20 leads to page 2 with progressTo 40, and
     * the bar animates toward 4000.
     */
    private void swipeToNextScreen() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        progressTo = progressTo + 20;
        setProgressAnimate(progressBar);
    }

    private void setProgressMax(ProgressBar pb, int max) {
        pb.setMax(max * 100);
    }

    private void setProgressAnimate(ProgressBar pb) {
        // Starting from the bar's current progress lets a new animation pick up where an
        // unfinished one stopped.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo * 100);
        progressAnimator.setDuration(500);

        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Stepping back reverses both the page and 20 percent of progress; on the first page it
        // leaves the activity with a slide-out animation instead.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            progressTo = progressTo - 20;
            setReverseProgressAnimate(progressBar);
        } else {

            super.onBackPressed();
            overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);

        }
    }

    private void setReverseProgressAnimate(ProgressBar pb) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo * 100);
        progressAnimator.setDuration(500);

        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }
    /**
     * Stores "fromSignUp" as the screen type before opening the consent screen. The clear-task and
     * new-task flags drop the existing task, so the user cannot go back into sign-up.
     */
    private void switchConsentActivity(){
        SharedPreference.getInstance(getApplicationContext()).setScreenType("fromSignUp");
        Intent intent = new Intent(SignUpActivity.this, DataConsentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onDestroy() {
        // Analytics are flushed before teardown, and the listener is removed so later messages do
        // not reach a destroyed activity.
        Utilities.flushMixpanel(getApplicationContext());
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
