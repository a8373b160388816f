/*
 * Looks up the views of a ViewAllTherapistActivity inside a root view, stores them in the
 * activity's fields, and wires the back and filter images to the activity's back() and
 * openFilter() methods. The one-argument constructor uses the window's decor view as that root.
 * unbind() undoes the work: it clears the activity's view fields and detaches both click
 * listeners, and it may run only once per binding.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class ViewAllTherapistActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null here means the bindings were already
   * released.
   */
  private ViewAllTherapistActivity target;

  /**
   * Kept so unbind() can detach the listener from the same view after the activity's own field has
   * been set to null.
   */
  private View imgBackView;
  private View imgFilterView;

  @UiThread
  public ViewAllTherapistActivity_ViewBinding(ViewAllTherapistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllTherapistActivity_ViewBinding(final ViewAllTherapistActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'openFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
    target.linearLayoutOther = Utils.findRequiredViewAsType(source, R.id.linearLayoutOther, "field 'linearLayoutOther'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllTherapistActivity target = this.target;
    // A second call throws here instead of dereferencing the listener views that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgFilter = null;
    target.linearLayoutOther = null;
    target.recyclerView = null;
    target.rvVideo = null;
    target.tvOther = null;
    target.progressBar = null;

    // The listeners are removed through this binding's saved views, because the activity's fields
    // were nulled just above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
  }
}
