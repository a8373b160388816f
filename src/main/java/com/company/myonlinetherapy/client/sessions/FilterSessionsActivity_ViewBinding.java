/*
 * Binds the filter screen's views to FilterSessionsActivity fields and routes taps to its methods.
 * The constructor looks up every view by id under a root view, casts it to the field's type, and
 * for clickable views attaches a listener that calls the matching activity method. References to
 * those clickable views are kept so unbind can detach the listeners later. unbind nulls the
 * activity fields and the saved views, and works only once.
 */
package com.company.myonlinetherapy.client.sessions;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Unbinder lets the caller undo every binding made in the constructor through one unbind() call.
 */
public class FilterSessionsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so a second unbind call is detected.
   */
  private FilterSessionsActivity target;

  /**
   * Each saved click view exists only so unbind can remove the listener attached to it.
   */
  private View imgCloseFilterClickView;

  private View imgEmgClickView;

  private View frameTimeClickView;

  private View frameStatusClickView;

  private View frameSessionClickView;

  private View framePsychologistClickView;

  private View applyFilterClickView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView before this runs.
   */
  public FilterSessionsActivity_ViewBinding(FilterSessionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterSessionsActivity_ViewBinding(final FilterSessionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Found and cast in two steps because the same view is needed both for the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.imgCloseFilter, "field 'imgCloseFilter' and method 'back'");
    target.imgCloseFilter = Utils.castView(view, R.id.imgCloseFilter, "field 'imgCloseFilter'", ImageView.class);
    imgCloseFilterClickView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread runs its next
    // posted task, so a quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'reset'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    imgEmgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // tvTime gets no listener; only views named with a method in the message text are clickable.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameTime, "field 'frameTime' and method 'frameTime'");
    target.frameTime = Utils.castView(view, R.id.frameTime, "field 'frameTime'", FrameLayout.class);
    frameTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameTime();
      }
    });
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tvTimeType, "field 'tvTimeType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameStatus, "field 'frameStatus' and method 'sessionStatus'");
    target.frameStatus = Utils.castView(view, R.id.frameStatus, "field 'frameStatus'", FrameLayout.class);
    frameStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sessionStatus();
      }
    });
    target.tvStatusType = Utils.findRequiredViewAsType(source, R.id.tvStatusType, "field 'tvStatusType'", TextView.class);
    target.tvSessionLabel = Utils.findRequiredViewAsType(source, R.id.tvSessionLabel, "field 'tvSessionLabel'", TextView.class);
    // The field and the activity method share the name frameLayoutSession, as the message text
    // shows.
    view = Utils.findRequiredView(source, R.id.frameLayoutSession, "field 'frameLayoutSession' and method 'frameLayoutSession'");
    target.frameLayoutSession = Utils.castView(view, R.id.frameLayoutSession, "field 'frameLayoutSession'", FrameLayout.class);
    frameSessionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameLayoutSession();
      }
    });
    target.tvSessionType = Utils.findRequiredViewAsType(source, R.id.tvSessionType, "field 'tvSessionType'", TextView.class);
    target.tvPsychologistLabel = Utils.findRequiredViewAsType(source, R.id.tvPsychologistLabel, "field 'tvPsychologistLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameLayoutPsychologist, "field 'frameLayoutPsychologist' and method 'framePsychologist'");
    target.frameLayoutPsychologist = Utils.castView(view, R.id.frameLayoutPsychologist, "field 'frameLayoutPsychologist'", FrameLayout.class);
    framePsychologistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.framePsychologist();
      }
    });
    target.tvPsycName = Utils.findRequiredViewAsType(source, R.id.tvPsycName, "field 'tvPsycName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApplyFilter, "field 'btnApplyFilter' and method 'applyFilter'");
    target.btnApplyFilter = Utils.castView(view, R.id.btnApplyFilter, "field 'btnApplyFilter'", Button.class);
    applyFilterClickView = view;
    // applyFilter broadcasts the model and then finishes the activity, so this listener runs at
    // most once per screen in practice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterSessionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields keeps the activity from holding views after unbinding.
    target.tvTitle = null;
    target.tvReset = null;
    target.imgBack = null;
    target.imgCloseFilter = null;
    target.imgEmg = null;
    target.tvTime = null;
    target.frameTime = null;
    target.tvTimeType = null;
    target.tvStatus = null;
    target.frameStatus = null;
    target.tvStatusType = null;
    target.tvSessionLabel = null;
    target.frameLayoutSession = null;
    target.tvSessionType = null;
    target.tvPsychologistLabel = null;
    target.frameLayoutPsychologist = null;
    target.tvPsycName = null;
    target.btnApplyFilter = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, and
    // the saved view reference is cleared after it.
    imgCloseFilterClickView.setOnClickListener(null);
    imgCloseFilterClickView = null;
    imgEmgClickView.setOnClickListener(null);
    imgEmgClickView = null;
    frameTimeClickView.setOnClickListener(null);
    frameTimeClickView = null;
    frameStatusClickView.setOnClickListener(null);
    frameStatusClickView = null;
    frameSessionClickView.setOnClickListener(null);
    frameSessionClickView = null;
    framePsychologistClickView.setOnClickListener(null);
    framePsychologistClickView = null;
    applyFilterClickView.setOnClickListener(null);
    applyFilterClickView = null;
  }
}
