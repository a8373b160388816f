/*
 * Binds the views of CancelSessionActivity's layout to its fields and connects four clickable
 * views to its handler methods, and unbind reverses both. Each required lookup throws when the
 * view is missing or has the wrong type, and its error message names the field. The clickable
 * views are kept in their own fields so that unbind can remove their listeners.
 */
package com.company.myonlinetherapy.client.cancelSession;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CancelSessionActivity_ViewBinding implements Unbinder {
  private CancelSessionActivity target;

  private View imgCloseView;
  private View imgCheckedView;
  private View imgUnCheckedView;
  private View btnCancelSessionView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public CancelSessionActivity_ViewBinding(CancelSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelSessionActivity_ViewBinding(final CancelSessionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // Looked up as a plain View first so it can be kept for unbinding and then cast for the field.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'back'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so back runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvTitleDetail = Utils.findRequiredViewAsType(source, R.id.tvTitleDetail, "field 'tvTitleDetail'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tvCheckDetail, "field 'tvCheckDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgChecked, "field 'imgChecked' and method 'imgChecked'");
    target.imgChecked = Utils.castView(view, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
    imgCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUnChecked, "field 'imgUnChecked' and method 'imgUnChecked'");
    target.imgUnChecked = Utils.castView(view, R.id.imgUnChecked, "field 'imgUnChecked'", ImageView.class);
    imgUnCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgUnChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelSession, "field 'btnCancelSession' and method 'cancelSession'");
    target.btnCancelSession = Utils.castView(view, R.id.btnCancelSession, "field 'btnCancelSession'", Button.class);
    btnCancelSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSession();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.linearLayoutPolicy = Utils.findRequiredViewAsType(source, R.id.linearLayoutPolicy, "field 'linearLayoutPolicy'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException. Nulling the fields and listeners leaves the views
   * with no reference to the activity.
   */
  @Override
  public void unbind() {
    CancelSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvTitleType = null;
    target.tvTitleDetail = null;
    target.tvCheckDetail = null;
    target.imgChecked = null;
    target.imgUnChecked = null;
    target.btnCancelSession = null;
    target.progressBar = null;
    target.imageView = null;
    target.linearLayoutPolicy = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgCheckedView.setOnClickListener(null);
    imgCheckedView = null;
    imgUnCheckedView.setOnClickListener(null);
    imgUnCheckedView = null;
    btnCancelSessionView.setOnClickListener(null);
    btnCancelSessionView = null;
  }
}
