/*
 * Wires ResetPasswordActivity's ten annotated fields to layout views. It also connects three
 * clickable views, imgBack, btnResetPassword and lyError, to back, resetPasswordSend and the
 * lyError method. Each of these three is both a field and a click target, so its view is saved
 * separately for unbind. unbind clears every field and listener once and throws on a second call.
 */
package com.company.myonlinetherapy.client.resetPassword;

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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View imgBackView;

  private View btnResetPasswordView;

  private View lyErrorView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The one-argument form searches from the decor view, which covers the content set by
    // setContentView, so binding must follow that call.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // declared type; the message names the field and method to ease tracing.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeadingDetail = Utils.findRequiredViewAsType(source, R.id.tvHeadingDetail, "field 'tvHeadingDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "field 'btnResetPassword' and method 'resetPasswordSend'");
    target.btnResetPassword = Utils.castView(view, R.id.btnResetPassword, "field 'btnResetPassword'", Button.class);
    btnResetPasswordView = view;
    // Debouncing drops extra clicks in the same frame, which keeps a fast double tap from starting
    // two reset requests before the spinner appears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPasswordSend();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textLayoutEmail = Utils.findRequiredViewAsType(source, R.id.textLayoutEmail, "field 'textLayoutEmail'", TextInputLayout.class);
    target.inputEdtEmail = Utils.findRequiredViewAsType(source, R.id.inputEdtEmail, "field 'inputEdtEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.lyError, "field 'lyError' and method 'lyError'");
    target.lyError = Utils.castView(view, R.id.lyError, "field 'lyError'", LinearLayout.class);
    lyErrorView = view;
    // The whole error layout is the click target, so a tap on it hides it through lyError(), and
    // imgCloseError gets no listener of its own here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyError();
      }
    });
    target.tvInvalidMessage = Utils.findRequiredViewAsType(source, R.id.tvInvalidMessage, "field 'tvInvalidMessage'", TextView.class);
    target.imgCloseError = Utils.findRequiredViewAsType(source, R.id.imgCloseError, "field 'imgCloseError'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind hits the check above
    // instead of touching the activity again.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvHeadingDetail = null;
    target.btnResetPassword = null;
    target.progressBar = null;
    target.textLayoutEmail = null;
    target.inputEdtEmail = null;
    target.lyError = null;
    target.tvInvalidMessage = null;
    target.imgCloseError = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
    lyErrorView.setOnClickListener(null);
    lyErrorView = null;
  }
}
