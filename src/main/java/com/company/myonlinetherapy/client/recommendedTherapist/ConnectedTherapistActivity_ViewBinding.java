/*
 * Binds the connected-therapist screen's headings, option labels, list and detail text to the
 * activity's fields, and routes imgBack clicks to the activity's back method. Each lookup throws
 * if the view is missing or has another type. unbind nulls the fields, detaches the one click
 * listener and throws if called a second time.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class ConnectedTherapistActivity_ViewBinding implements Unbinder {
  private ConnectedTherapistActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View imgBackClickView;

  /**
   * Uses the decor view as the search root, which requires that setContentView has already run.
   */
  public ConnectedTherapistActivity_ViewBinding(ConnectedTherapistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectedTherapistActivity_ViewBinding(final ConnectedTherapistActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    // Fetched once as a View so that the same instance serves both as the imgBack field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops rapid repeat taps, so back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvSkipAll = Utils.findRequiredViewAsType(source, R.id.tvSkipAll, "field 'tvSkipAll'", TextView.class);
    target.tvBrowseAllTherapist = Utils.findRequiredViewAsType(source, R.id.tvBrowseAllTherapist, "field 'tvBrowseAllTherapist'", TextView.class);
    // Bound as ShimmerRecyclerView, so the layout's recyclerView id must point to that class or a
    // subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.tvCalmDetail = Utils.findRequiredViewAsType(source, R.id.tvCalmDetail, "field 'tvCalmDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws instead of acting on a
    // released activity.
    ConnectedTherapistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHeading = null;
    target.imgBack = null;
    target.tvSkipAll = null;
    target.tvBrowseAllTherapist = null;
    target.recyclerView = null;
    target.tvCalmDetail = null;

    // Removing the listener breaks the view's reference to the anonymous listener and, through it,
    // to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
