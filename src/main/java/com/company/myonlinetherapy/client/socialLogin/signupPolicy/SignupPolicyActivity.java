/*
 * Hosts the sign-up completion screen in an activity. On first creation it adds a
 * SignUpCompleteFragment with no arguments to frameLayout. When the launching intent carries a
 * serializable "signupData" extra, it then swaps in a new fragment whose arguments hold that
 * extra.
 */
package com.company.myonlinetherapy.client.socialLogin.signupPolicy;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpCompleteFragment;
import com.company.myonlinetherapy.client.utils.Utilities;

public class SignupPolicyActivity extends BaseClass {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_policy);
        // Skipped on recreation, because the fragment manager restores the earlier fragment itself
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            SignUpCompleteFragment signUpFragment = new SignUpCompleteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, signUpFragment).commitAllowingStateLoss();
        }

        // This check runs whether or not state was saved, so with signup data the fragment built
        // here replaces whatever the container held.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("signupData"))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("signupData", getIntent().getSerializableExtra("signupData"));
            SignUpCompleteFragment signUpCompleteFragment = new SignUpCompleteFragment();
            signUpCompleteFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, signUpCompleteFragment).commitAllowingStateLoss();
        }

    }
}
