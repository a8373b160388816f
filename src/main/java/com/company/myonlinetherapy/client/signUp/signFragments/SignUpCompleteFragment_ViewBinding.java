/*
 * Connects SignUpCompleteFragment to an inflated layout. The constructor looks up each of the five
 * views in source, stores them in the fragment's fields and routes taps on the Continue button to
 * continueClicked, and unbind reverses all of it. Binding must come before the fragment touches
 * any bound field, and after unbind those fields are null again.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * ButterKnife binder for SignUpCompleteFragment: finds the policy text, the two subscription
 * switches, the Continue button and its progress bar, and wires the button. unbind undoes it and
 * may run only once.
 */
public class SignUpCompleteFragment_ViewBinding implements Unbinder {
  private SignUpCompleteFragment target;

  private View btnContinueClickView;

  @UiThread
  public SignUpCompleteFragment_ViewBinding(final SignUpCompleteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in the message.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.switchEducation = Utils.findRequiredViewAsType(source, R.id.switchEducation, "field 'switchEducation'", SwitchCompat.class);
    target.switchMarketing = Utils.findRequiredViewAsType(source, R.id.switchMarketing, "field 'switchMarketing'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueClickView = view;
    // The debouncing listener drops a tap that follows another too closely, so one double tap does
    // not run continueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpCompleteFragment target = this.target;
    // Clearing target just below makes a second unbind fail at this check instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPolicy = null;
    target.switchEducation = null;
    target.switchMarketing = null;
    target.btnContinue = null;
    target.progressBar = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds through target.
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
  }
}
