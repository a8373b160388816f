/*
 * Connects the results activity's fields and click handlers to the views in its layout, and undoes
 * that on unbind. The one-argument constructor searches from the window's decor view. Each
 * required lookup throws if the id is missing or the view has the wrong type. The title, close
 * button and finish button get debouncing click listeners that call the activity's handlers. The
 * binding keeps those three views so unbind can remove the listeners.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.results;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CheckInResultsActivity_ViewBinding implements Unbinder {
  private CheckInResultsActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners. The finish button
   * has no activity field, so viewBtnFinish is the binding's only reference to it.
   */
  private View viewTvTitle;

  private View viewFloatCross;

  private View viewBtnFinish;

  @UiThread
  public CheckInResultsActivity_ViewBinding(CheckInResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInResultsActivity_ViewBinding(final CheckInResultsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'showDialogue'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the main
    // thread, so a fast double tap on the title calls showDialogue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogue();
      }
    });
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'circularProgressBar'", CircularProgressBar.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.rvSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'rvSkills'", RecyclerView.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rvCourses, "field 'rvCourses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatCross, "field 'floatCross' and method 'onClickCross'");
    target.floatCross = Utils.castView(view, R.id.floatCross, "field 'floatCross'", FloatingActionButton.class);
    viewFloatCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCross();
      }
    });
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'lyMain'", ConstraintLayout.class);
    target.lyMore = Utils.findRequiredViewAsType(source, R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", ConstraintLayout.class);
    // The finish button is looked up only for its click handler, so no cast to a field type is
    // needed.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onClickFinish'");
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInResultsActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.circularProgressBar = null;
    target.tvDetails = null;
    target.tvMessage = null;
    target.rvSkills = null;
    target.rvCourses = null;
    target.floatCross = null;
    target.lyMain = null;
    target.lyMore = null;
    target.lyParent = null;

    // The listeners capture the final target from the constructor, so removing them is what stops
    // these views from calling back into the activity after unbind.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewFloatCross.setOnClickListener(null);
    viewFloatCross = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
