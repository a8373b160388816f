/*
 * Binds SignUpNotificationActivity's switches, button and progress bar to its fields by view id.
 * Taps on btnAction are routed to signUpButton through a debouncing listener, and unbind detaches
 * everything again.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SignUpNotificationActivity_ViewBinding implements Unbinder {
  private SignUpNotificationActivity target;

  private View btnActionView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public SignUpNotificationActivity_ViewBinding(SignUpNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpNotificationActivity_ViewBinding(final SignUpNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or has the wrong view type.
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", SwitchCompat.class);
    target.switchNewsletter = Utils.findRequiredViewAsType(source, R.id.switchNewsletter, "field 'switchNewsletter'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'signUpButton'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // The button view is kept here so unbind can remove its click listener.
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpButton();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignUpNotificationActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotification = null;
    target.switchNewsletter = null;
    target.btnAction = null;
    target.progressBar = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
