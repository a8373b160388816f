/*
 * Connects CheckInGraphActivity's layout to its view fields and click methods, and disconnects
 * them again. The two-argument constructor looks up every view in source and assigns the nine
 * fields. For the four clickable views it also keeps the view and attaches a debouncing listener
 * that calls the activity's handler. unbind nulls the nine fields, detaches the four listeners and
 * drops the kept views.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInGraph;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Wires the graph screen's view fields and its four click handlers, and undoes both on unbind.
 */
public class CheckInGraphActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CheckInGraphActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached to them.
   */
  private View ivCloseView;
  private View tvPreviousView;
  private View tvNextView;
  private View btnCheckInView;

  public CheckInGraphActivity_ViewBinding(CheckInGraphActivity target) {
    // Lookups run against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInGraphActivity_ViewBinding(final CheckInGraphActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in the message, when the id is
    // missing or the view has another type, so a layout mismatch shows up at bind time.
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tvSubHeading, "field 'tvSubHeading'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.lyGraph = Utils.findRequiredViewAsType(source, R.id.lyGraph, "field 'lyGraph'", LinearLayout.class);
    // tvNext is both a field and a click target. It is found once as a View, cast for the field,
    // and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'nextMonth'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap moves just one month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckIn, "field 'btnCheckIn' and method 'checkInNow'");
    target.btnCheckIn = Utils.castView(view, R.id.btnCheckIn, "field 'btnCheckIn'", Button.class);
    btnCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkInNow();
      }
    });
    // ivClose and tvPrevious have no fields on the activity. Only their click methods are wired,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "method 'previousMonth'");
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousMonth();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInGraphActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects a repeat call even if a
    // later step throws.
    this.target = null;

    target.lyHeader = null;
    target.tvTitle = null;
    target.tvSubHeading = null;
    target.tvMonth = null;
    target.tvNext = null;
    target.progressBar = null;
    target.tvEmpty = null;
    target.lyGraph = null;
    target.btnCheckIn = null;

    // Removing the listeners stops these views from holding the listeners, which refer to the
    // activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
