/*
 * Connects the immediate-relief screen's list, banner, label, back icon and progress bar to the
 * activity's fields. It also routes clicks on the back icon and the start-trial frame to backClick
 * and startTrial. The one-argument constructor searches the window's decor view, so setContentView
 * must run first. unbind clears the fields and listeners exactly once.
 */
package com.company.myonlinetherapy.client.selfCare.immediateRelief;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ImmediateReliefActivity_ViewBinding implements Unbinder {
  private ImmediateReliefActivity target;

  private View imgBackView;

  private View frameStartTrialView;

  public ImmediateReliefActivity_ViewBinding(ImmediateReliefActivity target) {
    // The decor view is the window root, so every id used below must exist in the layout set
    // before this call.
    this(target, target.getWindow().getDecorView());
  }

  public ImmediateReliefActivity_ViewBinding(final ImmediateReliefActivity target, View source) {
    this.target = target;

    View view;
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rvSelf, "field 'rvSelf'", RecyclerView.class);
    target.lyFreeTrial = Utils.findRequiredViewAsType(source, R.id.lyFreeTrial, "field 'lyFreeTrial'", LinearLayout.class);
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The start-trial frame is looked up only for its click, so it gets no field on the activity
    // and nothing to null in unbind.
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "method 'startTrial'");
    frameStartTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrial();
      }
    });
  }

  @Override
  public void unbind() {
    ImmediateReliefActivity target = this.target;
    // A null target means the bindings are already cleared, and a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelf = null;
    target.lyFreeTrial = null;
    target.tvTrial = null;
    target.imgBack = null;
    target.progressBar = null;

    // Removing the listeners drops the handlers that captured the activity, so the views no longer
    // reach it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    frameStartTrialView.setOnClickListener(null);
    frameStartTrialView = null;
  }
}
