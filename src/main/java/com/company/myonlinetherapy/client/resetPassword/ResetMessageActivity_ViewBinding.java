/*
 * Binds ResetMessageActivity's three fields and two click methods to its layout, and clears them
 * again in unbind.
 */
package com.company.myonlinetherapy.client.resetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ResetMessageActivity_ViewBinding implements Unbinder {
  private ResetMessageActivity target;

  private View openMailsView;

  private View imgBackView;

  public ResetMessageActivity_ViewBinding(ResetMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetMessageActivity_ViewBinding(final ResetMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOpenMails, "field 'btnOpenMails' and method 'openMails'");
    target.btnOpenMails = Utils.castView(view, R.id.btnOpenMails, "field 'btnOpenMails'", Button.class);
    openMailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMails();
      }
    });
    // imgBack has no field in the activity, so its view is kept here only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    // Because the listener is debounced, rapid taps on the back image call back() at most once per
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ResetMessageActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvDetail = null;
    target.btnOpenMails = null;

    // The listeners are removed so the views stop referencing the old activity through the
    // anonymous click handlers.
    openMailsView.setOnClickListener(null);
    openMailsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
