/*
 * Wires the fragment's annotated fields and click handlers to the inflated layout. Each required
 * view is looked up by id and cast to the field's type, and the four clickable ones get debounced
 * listeners that call the matching fragment method. unbind reverses this by nulling every field
 * and listener so the view tree is not held afterwards, and it may run only once.
 */
package com.company.myonlinetherapy.client.selfCare.courses;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CoursesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as gone.
   */
  private CoursesFragment target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View tabProgressView;
  private View tabCompleteView;
  private View tabAllView;
  private View frameStartTrialView;

  public CoursesFragment_ViewBinding(final CoursesFragment target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is missing from the layout, and castView throws
    // when the view is not a TextView, so layout and field types must agree.
    view = Utils.findRequiredView(source, R.id.tvTabProgress, "field 'tvTabProgress' and method 'onClickTabProgress'");
    target.tvTabProgress = Utils.castView(view, R.id.tvTabProgress, "field 'tvTabProgress'", TextView.class);
    tabProgressView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTabProgress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabComplete, "field 'tvTabComplete' and method 'onClickTabComplete'");
    target.tvTabComplete = Utils.castView(view, R.id.tvTabComplete, "field 'tvTabComplete'", TextView.class);
    tabCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTabComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabAll, "field 'tvTabAll' and method 'onClickTabAll'");
    target.tvTabAll = Utils.castView(view, R.id.tvTabAll, "field 'tvTabAll'", TextView.class);
    tabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTabAll();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmptyText, "field 'tvEmptyText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rvCourses, "field 'rvCourses'", RecyclerView.class);
    // lyFreeTrial is a plain View field, so no cast is needed.
    target.lyFreeTrial = Utils.findRequiredView(source, R.id.lyFreeTrial, "field 'lyFreeTrial'");
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
    target.frameStartTrial = Utils.castView(view, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
    frameStartTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startTrial();
      }
    });
  }

  @Override
  public void unbind() {
    CoursesFragment target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used for the rest.
    this.target = null;

    target.tvTabProgress = null;
    target.tvTabComplete = null;
    target.tvTabAll = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvEmptyText = null;
    target.progressBar = null;
    target.rvCourses = null;
    target.lyFreeTrial = null;
    target.tvTrial = null;
    target.frameStartTrial = null;

    // Removing listeners stops clicks from reaching a fragment whose views are gone.
    tabProgressView.setOnClickListener(null);
    tabProgressView = null;
    tabCompleteView.setOnClickListener(null);
    tabCompleteView = null;
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    frameStartTrialView.setOnClickListener(null);
    frameStartTrialView = null;
  }
}
