/*
 * Wires ProfileDetailFragment to its inflated layout. The constructor looks up each required view
 * under the source root, casts it and stores it in the matching fragment field. For three of those
 * views it also installs a debouncing click listener that calls the fragment's handler, and it
 * keeps those views so unbind can remove the listeners. unbind nulls every field it set and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ProfileDetailFragment_ViewBinding implements Unbinder {
  private ProfileDetailFragment target;

  /**
   * This field and the next two hold the views that get click listeners, so unbind can detach
   * those listeners after clearing the fragment's fields.
   */
  private View showAboutView;

  private View showIssueSupportedView;

  private View videoThumbnailView;

  public ProfileDetailFragment_ViewBinding(final ProfileDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: the view is found once, cast
    // to the field type, then given its listener.
    View view;
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.expandableTextDetail = Utils.findRequiredViewAsType(source, R.id.expandableTextDetail, "field 'expandableTextDetail'", ExpandableTextView.class);
    // The quoted description names both the field and the handler, so a missing id reports both in
    // the failure message.
    view = Utils.findRequiredView(source, R.id.tvShowAbout, "field 'tvShowAbout' and method 'showAbout'");
    target.tvShowAbout = Utils.castView(view, R.id.tvShowAbout, "field 'tvShowAbout'", TextView.class);
    showAboutView = view;
    // The debouncing listener ignores further taps until it is re-enabled after the current click,
    // so a quick double tap runs showAbout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout();
      }
    });
    target.tvIssueSupport = Utils.findRequiredViewAsType(source, R.id.tvIssueSupport, "field 'tvIssueSupport'", TextView.class);
    target.rvIssueSupported = Utils.findRequiredViewAsType(source, R.id.rvIssueSupported, "field 'rvIssueSupported'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvShowIssueSupported, "field 'tvShowIssueSupported' and method 'showIssueSupported'");
    target.tvShowIssueSupported = Utils.castView(view, R.id.tvShowIssueSupported, "field 'tvShowIssueSupported'", TextView.class);
    showIssueSupportedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIssueSupported();
      }
    });
    target.tvTreatmentOffered = Utils.findRequiredViewAsType(source, R.id.tvTreatmentOffered, "field 'tvTreatmentOffered'", TextView.class);
    target.rvTreatmentOffered = Utils.findRequiredViewAsType(source, R.id.rvTreatmentOffered, "field 'rvTreatmentOffered'", RecyclerView.class);
    target.rvInsurance = Utils.findRequiredViewAsType(source, R.id.rvInsurance, "field 'rvInsurance'", RecyclerView.class);
    target.tvInsuranceEmpty = Utils.findRequiredViewAsType(source, R.id.tvInsuranceEmpty, "field 'tvInsuranceEmpty'", TextView.class);
    // The whole intro block, not just the thumbnail image, receives the tap that calls
    // videoThumbnail.
    view = Utils.findRequiredView(source, R.id.lyIntroVideo, "field 'lyIntroVideo' and method 'videoThumbnail'");
    target.lyIntroVideo = Utils.castView(view, R.id.lyIntroVideo, "field 'lyIntroVideo'", LinearLayout.class);
    videoThumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoThumbnail();
      }
    });
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.tvIntroHeading = Utils.findRequiredViewAsType(source, R.id.tvIntroHeading, "field 'tvIntroHeading'", TextView.class);
    target.tvIntroDetails = Utils.findRequiredViewAsType(source, R.id.tvIntroDetails, "field 'tvIntroDetails'", TextView.class);
    target.cardThumbnail = Utils.findRequiredViewAsType(source, R.id.cardThumbnail, "field 'cardThumbnail'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileDetailFragment target = this.target;
    // The first call nulls the target, so unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.expandableTextDetail = null;
    target.tvShowAbout = null;
    target.tvIssueSupport = null;
    target.rvIssueSupported = null;
    target.tvShowIssueSupported = null;
    target.tvTreatmentOffered = null;
    target.rvTreatmentOffered = null;
    target.rvInsurance = null;
    target.tvInsuranceEmpty = null;
    target.lyIntroVideo = null;
    target.imgThumbnail = null;
    target.tvIntroHeading = null;
    target.tvIntroDetails = null;
    target.cardThumbnail = null;
    target.progressBar = null;

    // The listeners are removed because each anonymous listener holds a reference to the fragment.
    showAboutView.setOnClickListener(null);
    showAboutView = null;
    showIssueSupportedView.setOnClickListener(null);
    showIssueSupportedView = null;
    videoThumbnailView.setOnClickListener(null);
    videoThumbnailView = null;
  }
}
