/*
 * Entry activity for the therapist profile screen. It copies selected intent extras into a bundle
 * and hosts a TherapistProfileFragment built with that bundle in frameLayout. The fromDashboard
 * and fromBooking extras are reduced to the marker "yes", while profileDetail and sessionType pass
 * through unchanged. Absent extras are left out of the bundle.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

public class TherapistProfileBaseActivity extends AppCompatActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_therapist_profile_base);
        ButterKnife.bind(this);
        TherapistProfileFragment therapistProfileFragment = new TherapistProfileFragment();
        Bundle bundle = new Bundle();
        if (getIntent().getSerializableExtra(getString(R.string.fromDashboard)) != null) {
            bundle.putSerializable(getString(R.string.fromDashboard), "yes");
        }
        if (getIntent().getSerializableExtra("fromBooking") != null) {
            bundle.putSerializable("fromBooking", "yes");
        }
        if (getIntent().getSerializableExtra(getString(R.string.profileDetail)) != null) {
            bundle.putSerializable(getString(R.string.profileDetail), getIntent().getSerializableExtra(getString(R.string.profileDetail)));
        }
        if (getIntent().getSerializableExtra("sessionType") != null) {
            bundle.putSerializable("sessionType", getIntent().getSerializableExtra("sessionType"));
        }
        therapistProfileFragment.setArguments(bundle);
        // The fragment is built on every creation but added only on the first. After recreation,
        // the restored fragment keeps its saved arguments and the new instance is discarded.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, therapistProfileFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

    }
}
