/*
 * Binds the discount-code activity's fields to views found under a root view, and routes clicks on
 * four of them to the activity's handler methods. The constructor looks up every view by id. The
 * required lookups throw when a view is absent or has the wrong type, so a layout mismatch fails
 * at bind time rather than later. The four click views are kept in fields so that unbind can
 * detach their listeners as well as null the activity's fields. Construction must come before
 * unbind, and a second unbind throws.
 */
package com.company.myonlinetherapy.client.paymentMethod.discountCode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class DiscountCodeActivity_ViewBinding implements Unbinder {
  private DiscountCodeActivity target;

  /**
   * Holds the clicked view so that unbind can remove its listener; the other three click-view
   * fields serve the same purpose for their buttons.
   */
  private View imgBackClickView;

  private View imgClearClickView;

  private View applyClickView;

  private View deleteClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public DiscountCodeActivity_ViewBinding(DiscountCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscountCodeActivity_ViewBinding(final DiscountCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up once as a plain View and then cast, because the same instance backs both the
    // imgBack field and the click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so a double tap calls
    // imgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClear();
      }
    });
    target.tvDiscountCode = Utils.findRequiredViewAsType(source, R.id.tvDiscountCode, "field 'tvDiscountCode'", TextView.class);
    target.edtDiscountCode = Utils.findRequiredViewAsType(source, R.id.edtDiscountCode, "field 'edtDiscountCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'apply'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    // Views with no click handler are bound directly by type; only the four clickable ones need a
    // kept reference.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.frameRemove = Utils.findRequiredViewAsType(source, R.id.frameRemove, "field 'frameRemove'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'btnDelete'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDelete();
      }
    });
    target.progressBarDel = Utils.findRequiredViewAsType(source, R.id.progressBarDel, "field 'progressBarDel'", ProgressBar.class);
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind finds null and throws
    // instead of clearing twice.
    DiscountCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgClear = null;
    target.tvDiscountCode = null;
    target.edtDiscountCode = null;
    target.btnApply = null;
    target.progressBar = null;
    target.frameRemove = null;
    target.btnDelete = null;
    target.progressBarDel = null;
    target.tvIncorrect = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgClearClickView.setOnClickListener(null);
    imgClearClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
