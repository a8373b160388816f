/*
 * Shows the detail section of a therapist profile from a MatchedTherapist passed in the fragment
 * arguments. The section holds an optional intro video block, an about text collapsed to five
 * lines with a reveal link, and two-column grids for insurers, supported issues and treatments.
 * onCreateView binds the views, registers with LocalMessageManager, sets the grid layouts and
 * font, then calls getData, which reads the arguments and fills each section. The click handlers
 * use the therapist and lists stored by getData, and onDestroy removes the listener added in
 * onCreateView.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.font.Font;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.utils.SignedUrl;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Arrays;
import java.util.List;

public class ProfileDetailFragment extends Fragment implements LocalMessageCallback {

    /**
     * Set only by getData when the profileDetail argument is present; the click handlers read it
     * afterwards.
     */
    private MatchedTherapist therapist;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.expandableTextDetail)
    ExpandableTextView expandableTextDetail;
    @BindView(R.id.tvShowAbout)
    TextView tvShowAbout;
    @BindView(R.id.tvIssueSupport)
    TextView tvIssueSupport;
    @BindView(R.id.rvIssueSupported)
    RecyclerView rvIssueSupported;
    @BindView(R.id.tvShowIssueSupported)
    TextView tvShowIssueSupported;
    @BindView(R.id.tvTreatmentOffered)
    TextView tvTreatmentOffered;
    @BindView(R.id.rvTreatmentOffered)
    RecyclerView rvTreatmentOffered;
    @BindView(R.id.rvInsurance)
    RecyclerView rvInsurance;
    @BindView(R.id.tvInsuranceEmpty)
    TextView tvInsuranceEmpty;
    private boolean expandable = true;
    private List<String> supportedIssuse;
    private List<String> supportedTreatments;
    /**
     * Kept so showIssueSupported can update the issue grid in place instead of building a new
     * adapter.
     */
    private TherapistProfileAdapter issueSupportedAdapter;
    private TherapistProfileAdapter treatmentOfferedAdapter;
    private InsuranceAdapter insuranceAdapter;
    @BindView(R.id.lyIntroVideo)
    LinearLayout lyIntroVideo;
    @BindView(R.id.imgThumbnail)
    ImageView imgThumbnail;
    @BindView(R.id.tvIntroHeading)
    TextView tvIntroHeading;
    @BindView(R.id.tvIntroDetails)
    TextView tvIntroDetails;
    @BindView(R.id.cardThumbnail)
    CardView cardThumbnail;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_detail, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        // All three grids use two columns; for example, seven issues lay out as four rows, the
        // last row holding one cell.
        rvInsurance.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvTreatmentOffered.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvIssueSupported.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        setFonts();
        getData();
        return view;
    }

    private void getData() {
        // Without the profileDetail argument nothing is filled, and the views keep their layout
        // defaults.
        if (getArguments().getSerializable(getString(R.string.profileDetail)) != null) {
            therapist = (MatchedTherapist) getArguments().getSerializable(getString(R.string.profileDetail));
            // The lists are stored before the adapter setters run, because
            // setIssueSupportedAdapter and setTreatmentOfferedAdapter read these fields rather
            // than the therapist.
            supportedIssuse = therapist.getIssues();
            supportedTreatments = therapist.getTreatment();
            tvAbout.setText("About " + therapist.getProfileHeader());
            showTherapistVideo();
            showAboutText();
            setInsuranceAdapter();
            setIssueSupportedAdapter();
            setTreatmentOfferedAdapter();
        }
    }

    private void showTherapistVideo() {
        // The block shows only when the therapist's flag is set and a video object exists.
        // Otherwise the whole block is gone, which also removes its click target.
        if (therapist.getShowTherapistVideo() && Utilities.isNotNull(therapist.getTherapistVideo())) {
            Glide.with(this).load(therapist.getTherapistVideo().getThumbnailUrl()).into(imgThumbnail);
            tvIntroHeading.setText(therapist.getTherapistVideo().getName());
            tvIntroDetails.setText(therapist.getTherapistVideo().getFormattedDuration());
            lyIntroVideo.setVisibility(View.VISIBLE);
        } else {
            lyIntroVideo.setVisibility(View.GONE);
        }
    }

    private void setInsuranceAdapter() {
        // An empty provider list hides the grid and shows the empty-state text, and no adapter is
        // built.
        if (therapist.getInsuranceProvider().isEmpty()) {
            rvInsurance.setVisibility(View.GONE);
            tvInsuranceEmpty.setVisibility(View.VISIBLE);
        } else {
            insuranceAdapter = new InsuranceAdapter(getActivity(), therapist.getInsuranceProvider());
            rvInsurance.setAdapter(insuranceAdapter);
            rvInsurance.setVisibility(View.VISIBLE);
            tvInsuranceEmpty.setVisibility(View.GONE);

        }
    }

    private void showAboutText() {
        expandableTextDetail.setText(therapist.getShortBio());
        // The line count is read in a posted runnable because it is known only after the view has
        // laid out the new text.
        expandableTextDetail.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = expandableTextDetail.getLineCount();
                // For example, a bio that wraps to eight lines is clamped to five and gets the
                // show link, while one of exactly five lines stays whole and the link stays
                // hidden.
                if (lineCount > 5) {
                    tvShowAbout.setVisibility(View.VISIBLE);
                    expandableTextDetail.setMaxLines(5);
                } else {
                    tvShowAbout.setVisibility(View.GONE);
                }
            }
        });
        expandableTextDetail.setInterpolator(new OvershootInterpolator());
    }

    @OnClick(R.id.lyIntroVideo)
    void videoThumbnail() {
        // The video is checked again here; when present, it goes to SignedUrl.videoUrl, together
        // with the activity and the progress bar.
        if (Utilities.isNotNull(therapist.getTherapistVideo())) {
            new SignedUrl(getActivity(), progressBar, true).videoUrl(therapist.getTherapistVideo());
        }
    }

    @OnClick(R.id.tvShowAbout)
    void showAbout() {
        // Expands the clamped bio, then removes the link.
        expandableTextDetail.toggle();
        expandableTextDetail.expand();
        tvShowAbout.setVisibility(View.GONE);
    }

    private void setIssueSupportedAdapter() {
        // Lists longer than seven show only their first seven entries, with the show link visible.
        // For example, twelve issues fill four rows until the link is tapped. Seven or fewer
        // issues show in full, with the link hidden.
        if (supportedIssuse.size() > 7) {
            issueSupportedAdapter = new TherapistProfileAdapter(getActivity(), supportedIssuse, 7);
            rvIssueSupported.setAdapter(issueSupportedAdapter);
            tvShowIssueSupported.setVisibility(View.VISIBLE);
        } else {
            issueSupportedAdapter = new TherapistProfileAdapter(getActivity(), supportedIssuse, supportedIssuse.size());
            rvIssueSupported.setAdapter(issueSupportedAdapter);
            tvShowIssueSupported.setVisibility(View.GONE);
        }
    }


    private void setTreatmentOfferedAdapter() {
        treatmentOfferedAdapter = new TherapistProfileAdapter(getActivity(), supportedTreatments, supportedTreatments.size());
        rvTreatmentOffered.setAdapter(treatmentOfferedAdapter);
    }


    @OnClick(R.id.tvShowIssueSupported)
    void showIssueSupported() {
        // Expands the grid to the whole issue list, reusing the adapter from
        // setIssueSupportedAdapter when there is one. With twelve issues, the count goes from
        // seven to twelve, and then the link is hidden.
        if (supportedIssuse != null) {
            if (issueSupportedAdapter == null) {
                issueSupportedAdapter = new TherapistProfileAdapter(getActivity(), supportedIssuse, supportedIssuse.size());
                rvIssueSupported.setAdapter(issueSupportedAdapter);
            } else {
                issueSupportedAdapter.update(supportedIssuse, supportedIssuse.size());
            }
            tvShowIssueSupported.setVisibility(View.GONE);
        }
    }

    private List<String> spiltStringIntoArray(String input) {
        return Arrays.asList(input.split(","));
    }

    private void setFonts() {
        expandableTextDetail.setTypeface(Font.metropolisRegular(getActivity()));
    }

    @Override
    public void handleMessage(LocalMessage message) {
        message.getId();
    }

    @Override
    public void onDestroy() {
        // Flushes Mixpanel with the application context before the fragment's own teardown, then
        // drops the listener registered in onCreateView so the manager stops calling this
        // fragment.
        Utilities.flushMixpanel(getActivity().getApplicationContext());
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
