/*
 * Copies the eighteen annotated views of the therapy-choice screen into the activity's fields. It
 * also attaches click listeners that call viewPsychologist for the action button and skip for the
 * skip text. The one-argument constructor searches the window's decor view, so setContentView must
 * have run before it. unbind nulls every field, detaches the two listeners and throws if called a
 * second time.
 */
package com.company.myonlinetherapy.client.chooseTherapy;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class ChooseTherapyActivity_ViewBinding implements Unbinder {
  private ChooseTherapyActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, because unbind nulls
   * those fields before it detaches the listeners.
   */
  private View btnActionView;

  private View tvSkipAllView;

  @UiThread
  public ChooseTherapyActivity_ViewBinding(ChooseTherapyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTherapyActivity_ViewBinding(final ChooseTherapyActivity target, View source) {
    this.target = target;

    // Reused for the two views that need listeners. Each is found untyped, cast into its field,
    // remembered, and given a listener on the untyped reference.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitleTherapy = Utils.findRequiredViewAsType(source, R.id.tvTitleTherapy, "field 'tvTitleTherapy'", TextView.class);
    target.tvTitleCoaching = Utils.findRequiredViewAsType(source, R.id.tvTitleCoaching, "field 'tvTitleCoaching'", TextView.class);
    target.tvTitleDetail = Utils.findRequiredViewAsType(source, R.id.tvTitleDetail, "field 'tvTitleDetail'", TextView.class);
    target.tvTherapyDetail = Utils.findRequiredViewAsType(source, R.id.tvTherapyDetail, "field 'tvTherapyDetail'", TextView.class);
    target.tvThDetail = Utils.findRequiredViewAsType(source, R.id.tvThDetail, "field 'tvThDetail'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.rvLiveChat = Utils.findRequiredViewAsType(source, R.id.rvLiveChat, "field 'rvLiveChat'", RecyclerView.class);
    target.rvCoaching = Utils.findRequiredViewAsType(source, R.id.rvCoaching, "field 'rvCoaching'", RecyclerView.class);
    // The description text names both the field and the method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'viewPsychologist'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    // A DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so
    // a double tap reaches viewPsychologist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The call reaches the
        // package-private click method directly.
        target.viewPsychologist();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameSkip = Utils.findRequiredViewAsType(source, R.id.frameSkip, "field 'frameSkip'", FrameLayout.class);
    target.frameLayoutButton = Utils.findRequiredViewAsType(source, R.id.frameLayoutButton, "field 'frameLayoutButton'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSkipAll, "field 'tvSkipAll' and method 'skip'");
    target.tvSkipAll = Utils.castView(view, R.id.tvSkipAll, "field 'tvSkipAll'", TextView.class);
    tvSkipAllView = view;
    // Same pattern for the skip text: the listener forwards to skip, which asks the presenter to
    // handle skip-all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.progressSkip = Utils.findRequiredViewAsType(source, R.id.progressSkip, "field 'progressSkip'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTherapyActivity target = this.target;
    // The null check stops a second unbind before any field is cleared or any listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvTitleTherapy = null;
    target.tvTitleCoaching = null;
    target.tvTitleDetail = null;
    target.tvTherapyDetail = null;
    target.tvThDetail = null;
    target.rvVideo = null;
    target.rvLiveChat = null;
    target.rvCoaching = null;
    target.btnAction = null;
    target.progressBar = null;
    target.frameSkip = null;
    target.frameLayoutButton = null;
    target.tvSkipAll = null;
    target.progressSkip = null;
    target.nestedScrollView = null;
    target.shimmer = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    tvSkipAllView.setOnClickListener(null);
    tvSkipAllView = null;
  }
}
