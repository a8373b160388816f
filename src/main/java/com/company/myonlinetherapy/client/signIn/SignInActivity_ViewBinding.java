/*
 * Binds the sign-in screen's views to the fields of a SignInActivity and wires four click
 * handlers. The constructor looks up each view by id under one root view. The target's fields are
 * filled from those lookups, and four clickable views are kept here so their listeners can be
 * removed later. unbind() clears the target's fields and removes those listeners; after that the
 * binding is spent and cannot be used again.
 */
package com.company.myonlinetherapy.client.signIn;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and unbind() checks for that null to detect a second call.
   */
  private SignInActivity target;

  /**
   * Kept apart from target.btnSignIn so unbind() can still reach the view to detach its listener
   * after the target's field is cleared.
   */
  private View btnSignInView;

  private View tvForgotPwsdView;

  private View lyErrorView;

  private View imgBackView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.inputEdtEmail = Utils.findRequiredViewAsType(source, R.id.inputEdtEmail, "field 'inputEdtEmail'", TextInputEditText.class);
    target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.inputEdtPassword, "field 'inputEdtPassword'", TextInputEditText.class);
    // The view is looked up once and then serves both the field cast and the click listener; the
    // description string is what appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'signIn'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // call signIn() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPwsd, "field 'tvForgotPwsd' and method 'forgotPwsd'");
    target.tvForgotPwsd = Utils.castView(view, R.id.tvForgotPwsd, "field 'tvForgotPwsd'", TextView.class);
    tvForgotPwsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwsd();
      }
    });
    target.tvInvalidMessage = Utils.findRequiredViewAsType(source, R.id.tvInvalidMessage, "field 'tvInvalidMessage'", TextView.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.imgShow, "field 'imgShow'", ImageView.class);
    target.imgHide = Utils.findRequiredViewAsType(source, R.id.imgHide, "field 'imgHide'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // lyError is both a field and a click target whose handler is the target's method of the same
    // name.
    view = Utils.findRequiredView(source, R.id.lyError, "field 'lyError' and method 'lyError'");
    target.lyError = Utils.castView(view, R.id.lyError, "field 'lyError'", LinearLayout.class);
    lyErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyError();
      }
    });
    target.imgCloseError = Utils.findRequiredViewAsType(source, R.id.imgCloseError, "field 'imgCloseError'", ImageView.class);
    target.textLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textLayoutEmail, "field 'textLayoutEmail'", TextInputLayout.class);
    target.textLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textLayoutPassword, "field 'textLayoutPassword'", TextInputLayout.class);
    target.imgMessageError = Utils.findRequiredViewAsType(source, R.id.imgMessageError, "field 'imgMessageError'", ImageView.class);
    // imgBack is bound only for its click, with no field on the target, so imgBackView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind() fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lyParent = null;
    target.inputEdtEmail = null;
    target.inputEdtPassword = null;
    target.btnSignIn = null;
    target.tvForgotPwsd = null;
    target.tvInvalidMessage = null;
    target.imgShow = null;
    target.imgHide = null;
    target.progressBar = null;
    target.lyError = null;
    target.imgCloseError = null;
    target.textLayoutEmail = null;
    target.textLayoutPassword = null;
    target.imgMessageError = null;

    // Removing the listeners ends the views' references to the anonymous listeners, which capture
    // the target.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    tvForgotPwsdView.setOnClickListener(null);
    tvForgotPwsdView = null;
    lyErrorView.setOnClickListener(null);
    lyErrorView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
