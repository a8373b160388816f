package com.company.myonlinetherapy.client.signUp.signFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.onlineAssesment.OnlineAssessmentActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.SimpleText;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

/**
 * Last step of sign-up: the terms and privacy notice, the choice of educational and marketing
 * emails, and the Continue button.
 * <p>
 * In SignUpActivity's pager (no arguments) Continue sends LocalMessage 5 with a SignUpDTO holding
 * the two choices and the button and its progress bar, and SignUpActivity sends the sign-up
 * request. In SignupPolicyActivity the arguments carry the social sign-up data under "signupData";
 * that screen does not listen for 5, so this fragment sends the social sign-up request itself and
 * moves on when it succeeds.
 */
public class SignUpCompleteFragment extends Fragment {

    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    @BindView(R.id.switchEducation)
    SwitchCompat switchEducation;
    @BindView(R.id.switchMarketing)
    SwitchCompat switchMarketing;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private SignUpDTO socialSignUp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_complete, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().getSerializable("signupData") != null) {
            socialSignUp = (SignUpDTO) getArguments().getSerializable("signupData");
        }
        addHyperLinks();
        return view;
    }

    /**
     * Links the two names in the policy sentence to their pages.
     */
    private void addHyperLinks() {
        SimpleText text = SimpleText.create(requireActivity(), getString(R.string.signUpPolicy))
                .first("Terms and Conditions").textColor(R.color.colorWhite).bold()
                .onClick(tvPolicy, (textView, s, integer) -> Utilities.switchWebActivity(requireActivity(), "https://app-portal.example/terms-and-conditions/"))
                .first("Privacy Notice.").textColor(R.color.colorWhite).bold()
                .onClick(tvPolicy, (textView, s, integer) -> Utilities.switchWebActivity(requireActivity(), "https://app-portal.example/privacy-policy/"));
        text.linkify(tvPolicy);
        tvPolicy.setText(text);
    }

    @OnClick(R.id.btnContinue)
    void continueClicked() {
        if (Utilities.isNotNull(socialSignUp)) {
            socialSignUp.setEducationSubscriptions(switchEducation.isChecked());
            socialSignUp.setMarketingSubscriptions(switchMarketing.isChecked());
            sendSocialSignUpRequest();
        } else {
            SignUpDTO dto = new SignUpDTO();
            dto.setEducationSubscriptions(switchEducation.isChecked());
            dto.setMarketingSubscriptions(switchMarketing.isChecked());
            // SignUpActivity reads index 0 as the Button and index 1 as the ProgressBar.
            ArrayList<View> views = new ArrayList<>();
            views.add(btnContinue);
            views.add(progressBar);
            dto.setViews(views);
            LocalMessageManager.getInstance().send(Constants.SEND_SIGN_UP_REQUEST, dto);
        }
    }

    /**
     * Registers the social account. Without a network, or with incomplete data (isNotEmpty shows
     * why), nothing is sent.
     */
    private void sendSocialSignUpRequest() {
        if (Utilities.isNetworkAvailable(requireActivity().getApplicationContext())
                && Utilities.isNotEmpty(requireActivity().getApplicationContext(), socialSignUp)) {
            btnContinue.setText("");
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(requireActivity());

            NetworkRequest.signUpSocialRequest(requireActivity().getApplicationContext(), socialSignUp, result -> {
                progressBar.setVisibility(View.GONE);
                btnContinue.setText("Continue");
                // A reply that comes after the screen was left is dropped.
                if (!isAdded()) {
                    return;
                }
                Utilities.enableBgView(requireActivity());

                Response<UserData> response = (Response<UserData>) result;
                if (response != null) {
                    if (response.getHeaders().getHeaders().get("authorization") != null) {
                        NetworkRequest.sharedPreferenceData(requireActivity().getApplicationContext(), response);
                        Utilities.sendGoogleTagEvents(requireActivity().getApplicationContext(), "completeRegistration", null);
                        Utilities.appsFlyer(requireActivity().getApplicationContext(), "complete_registration");
                        // Closes the social login screen and the others listening for 21.
                        LocalMessageManager.getInstance().send(Constants.CLOSE_PREVIOUS_SCREENS);
                        moveToNextScreen();
                    } else if (response.getResult() != null) {
                        new MyDialogues(requireActivity()).showDialogueMessage(response.getResult().getMessage());
                    }
                }
            });
        }
    }

    /**
     * The "vitality" media source goes straight to therapist matching, any other to the online
     * assessment. The sign-up screens are left behind.
     */
    private void moveToNextScreen() {
        if (SharedPreference.getInstance(requireActivity().getApplicationContext()).getMediaSource().equalsIgnoreCase("vitality")) {
            Utilities.switchActivityClear(requireActivity(), MatchingTherapistActivity.class);
        } else {
            Utilities.switchActivityClear(requireActivity(), OnlineAssessmentActivity.class);
        }
        requireActivity().finish();
    }
}
