package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shows the full bio of the therapist passed under the profileDetail extra, opened from the
 * "show more" link of the therapist profile.
 */
public class TherapistBioActivity extends AppCompatActivity {

    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBio)
    TextView tvBio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_therapist_bio);
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        // Without the extra the screen keeps its empty texts.
        if (Utilities.isNotNull(getIntent().getSerializableExtra(getString(R.string.profileDetail)))) {
            MatchedTherapist therapist = (MatchedTherapist) getIntent().getSerializableExtra(getString(R.string.profileDetail));
            tvTitle.setText("About ".concat(therapist.getProfileHeader()));
            tvBio.setText(therapist.getBio());
        }
    }

    @OnClick(R.id.floatBack)
    void floatBack() {
        onBackPressed();
    }
}
