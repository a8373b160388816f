/*
 * Connects the email verification screen's views to the activity's fields. It also sends taps on
 * the back image, continue button, resend-code text and close-error image to back(),
 * btnContinue(), resendCode() and imgCloseError(). All lookups happen in the constructor, and each
 * tapped view is kept in its own field so unbind() can detach it. After one unbind() call, a
 * second call throws.
 */
package com.company.myonlinetherapy.client.signUp.signUpv2;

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

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind() is detected.
   */
  private VerifyEmailActivity target;

  private View imgBackClick;

  /**
   * Like the other click fields, this one exists only so unbind() can remove the listener it
   * holds.
   */
  private View btnContinueClick;

  private View tvResendCodeClick;

  private View imgCloseErrorClick;

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // Searches the whole window through its decor view, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with the description string, instead of leaving the field null for
    // the activity to trip over later.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.inputEdtCode = Utils.findRequiredViewAsType(source, R.id.inputEdtCode, "field 'inputEdtCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'btnContinue'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueClick = view;
    // Debounced, so a fast double tap cannot call btnContinue() twice and send the code twice
    // before isEnableButton or the disabled background take effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinue();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The resend text is both a bound field and a click target, which is why it is looked up with
    // findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    tvResendCodeClick = view;
    // Routes taps to resendCode(), which checks the activity's isEnableButton latch itself; the
    // binding never checks it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.tvInvalidMessage = Utils.findRequiredViewAsType(source, R.id.tvInvalidMessage, "field 'tvInvalidMessage'", TextView.class);
    target.lyError = Utils.findRequiredViewAsType(source, R.id.lyError, "field 'lyError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCloseError, "field 'imgCloseError' and method 'imgCloseError'");
    target.imgCloseError = Utils.castView(view, R.id.imgCloseError, "field 'imgCloseError'", ImageView.class);
    imgCloseErrorClick = view;
    // Tapping the close image calls imgCloseError(), which only hides the error panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgCloseError();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // Guards against a second unbind(), which would otherwise clear already-null fields and fail
    // on the removed listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.inputEdtCode = null;
    target.btnContinue = null;
    target.progressBar = null;
    target.tvResendCode = null;
    target.tvInvalidMessage = null;
    target.lyError = null;
    target.imgCloseError = null;

    // The listeners are removed after the fields are cleared. This works because the click views
    // are held here and do not depend on the activity fields.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnContinueClick.setOnClickListener(null);
    btnContinueClick = null;
    tvResendCodeClick.setOnClickListener(null);
    tvResendCodeClick = null;
    imgCloseErrorClick.setOnClickListener(null);
    imgCloseErrorClick = null;
  }
}
