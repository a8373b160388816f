/*
 * Connects the sign-up registration screen's views to the activity's fields, and sends taps on the
 * back image and the continue button to its back() and btnContinue() methods. The constructor
 * looks up every view by id under a root view and stores it in the matching activity field. It
 * keeps the two tapped views so that unbind() can later clear those fields and remove both
 * listeners. Bindings last from construction until one unbind() call; a second call throws.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.textfield.TextInputEditText;

public class SignUpRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind(), so null here means the bindings
   * were already cleared.
   */
  private SignUpRegistrationActivity target;

  /**
   * Kept only so that unbind() can remove the click listener that calls back().
   */
  private View imgBackClick;

  private View btnContinueClick;

  public SignUpRegistrationActivity_ViewBinding(SignUpRegistrationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpRegistrationActivity_ViewBinding(final SignUpRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout,
    // so a missing view fails at binding time instead of as a later null field.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.inputEdtEmail = Utils.findRequiredViewAsType(source, R.id.inputEdtEmail, "field 'inputEdtEmail'", TextInputEditText.class);
    target.inputEdtFirstName = Utils.findRequiredViewAsType(source, R.id.inputEdtFirstName, "field 'inputEdtFirstName'", TextInputEditText.class);
    target.inputEdtLastName = Utils.findRequiredViewAsType(source, R.id.inputEdtLastName, "field 'inputEdtLastName'", TextInputEditText.class);
    target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.inputEdtPassword, "field 'inputEdtPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueClick = view;
    // The continue button is debounced the same way, so a double tap does not start two
    // btnContinue() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinue();
      }
    });
    target.tvMin8 = Utils.findRequiredViewAsType(source, R.id.tvMin8, "field 'tvMin8'", TextView.class);
    target.tvMin1Num = Utils.findRequiredViewAsType(source, R.id.tvMin1Num, "field 'tvMin1Num'", TextView.class);
    target.tvAtleast1Upper = Utils.findRequiredViewAsType(source, R.id.tvAtleast1Upper, "field 'tvAtleast1Upper'", TextView.class);
    target.tvAtleast1lower = Utils.findRequiredViewAsType(source, R.id.tvAtleast1lower, "field 'tvAtleast1lower'", TextView.class);
    // The progress bar is bound last; the order of lookups does not matter, because every id is
    // resolved against the same source view.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SignUpRegistrationActivity target = this.target;
    // This guard makes unbind() usable only once and reports a second call instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above also catches any later
    // call.
    this.target = null;

    target.imgBack = null;
    target.inputEdtEmail = null;
    target.inputEdtFirstName = null;
    target.inputEdtLastName = null;
    target.inputEdtPassword = null;
    target.btnContinue = null;
    target.tvMin8 = null;
    target.tvMin1Num = null;
    target.tvAtleast1Upper = null;
    target.tvAtleast1lower = null;
    target.progressBar = null;

    // Removes the listeners, because the anonymous listeners capture the activity; otherwise the
    // views would keep calling methods on an unbound activity.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnContinueClick.setOnClickListener(null);
    btnContinueClick = null;
  }
}
