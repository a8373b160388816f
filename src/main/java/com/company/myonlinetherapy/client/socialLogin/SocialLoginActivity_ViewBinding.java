/*
 * Connects SocialLoginActivity to its layout by finding each annotated view by id, casting it to
 * the field's declared type and storing it on the activity. Eleven views also get debouncing click
 * listeners: close and back, separate Google, Facebook and email buttons for sign-in and for
 * sign-up, the sign-in and sign-up layouts, and the error layout. The View fields hold those
 * eleven views so unbind can detach each listener after the activity's fields are cleared. Views
 * without a handler here, such as both LoginButton fields and imgCloseError, are only stored.
 */
package com.company.myonlinetherapy.client.socialLogin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  /**
   * Each of these fields holds a view that has a click listener. It is kept only so unbind can
   * remove that listener.
   */
  private View viewImgClose;

  private View viewImgBack;

  private View viewBtnGoogle;

  private View viewBtnFacebook;

  private View viewBtnEmail;

  private View viewLySignIn;

  private View viewBtnGoogleSignUp;

  private View viewBtnFacebookSignUp;

  private View viewBtnEmailSignUp;

  private View viewLySignUp;

  private View viewLyError;

  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time with this description, which names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    // Each of the three sign-in provider buttons calls its own sign-in method on the activity.
    view = Utils.findRequiredView(source, R.id.btnGoogle, "field 'btnGoogle' and method 'signInGoogle'");
    target.btnGoogle = Utils.castView(view, R.id.btnGoogle, "field 'btnGoogle'", Button.class);
    viewBtnGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'signInFacebook'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", Button.class);
    viewBtnFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'signInEmail'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", Button.class);
    viewBtnEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInEmail();
      }
    });
    // The Facebook LoginButton gets no listener here. Only the separate btnFacebook button is
    // wired, to signInFacebook.
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", LoginButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The whole sign-in layout is clickable and calls signIn.
    view = Utils.findRequiredView(source, R.id.lySignIn, "field 'lySignIn' and method 'signIn'");
    target.lySignIn = Utils.castView(view, R.id.lySignIn, "field 'lySignIn'", LinearLayout.class);
    viewLySignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    // Text and container views with no handler. Each is only looked up and type-checked.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    target.frameSignIn = Utils.findRequiredViewAsType(source, R.id.frameSignIn, "field 'frameSignIn'", FrameLayout.class);
    target.signUpFrameLayout = Utils.findRequiredViewAsType(source, R.id.signUpFrameLayout, "field 'signUpFrameLayout'", FrameLayout.class);
    // The sign-up buttons mirror the sign-in ones but call the signUp methods, so each provider
    // has two separate entry points.
    view = Utils.findRequiredView(source, R.id.btnGoogleSignUp, "field 'btnGoogleSignUp' and method 'signUpGoogle'");
    target.btnGoogleSignUp = Utils.castView(view, R.id.btnGoogleSignUp, "field 'btnGoogleSignUp'", Button.class);
    viewBtnGoogleSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpGoogle();
      }
    });
    // The second Facebook LoginButton, for sign-up, is also stored without a listener.
    target.login_buttonSignUp = Utils.findRequiredViewAsType(source, R.id.login_buttonSignUp, "field 'login_buttonSignUp'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btnFacebookSignUp, "field 'btnFacebookSignUp' and method 'signUpFacebook'");
    target.btnFacebookSignUp = Utils.castView(view, R.id.btnFacebookSignUp, "field 'btnFacebookSignUp'", Button.class);
    viewBtnFacebookSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmailSignUp, "field 'btnEmailSignUp' and method 'signUpEmail'");
    target.btnEmailSignUp = Utils.castView(view, R.id.btnEmailSignUp, "field 'btnEmailSignUp'", Button.class);
    viewBtnEmailSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpEmail();
      }
    });
    // Clicking the sign-up layout calls signUp, the counterpart of lySignIn.
    view = Utils.findRequiredView(source, R.id.lySignUp, "field 'lySignUp' and method 'signUp'");
    target.lySignUp = Utils.castView(view, R.id.lySignUp, "field 'lySignUp'", LinearLayout.class);
    viewLySignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.linearLayoutParent, "field 'linearLayoutParent'", LinearLayout.class);
    // inputEdtEmail is a Material TextInputEditText, so the cast fails if the layout puts a plain
    // EditText at this id.
    target.inputEdtEmail = Utils.findRequiredViewAsType(source, R.id.inputEdtEmail, "field 'inputEdtEmail'", TextInputEditText.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    // The error layout handles clicks through lyError. imgCloseError, bound below, has no listener
    // of its own.
    view = Utils.findRequiredView(source, R.id.lyError, "field 'lyError' and method 'lyError'");
    target.lyError = Utils.castView(view, R.id.lyError, "field 'lyError'", LinearLayout.class);
    viewLyError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lyError();
      }
    });
    target.imgCloseError = Utils.findRequiredViewAsType(source, R.id.imgCloseError, "field 'imgCloseError'", ImageView.class);
    target.tvInvalidMessage = Utils.findRequiredViewAsType(source, R.id.tvInvalidMessage, "field 'tvInvalidMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialLoginActivity target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so the binding stops holding the activity.
    this.target = null;

    // Every bound field is set to null, including those without listeners, so the activity keeps
    // no references to the old views.
    target.imgClose = null;
    target.imgBack = null;
    target.tvHeading = null;
    target.btnGoogle = null;
    target.btnFacebook = null;
    target.btnEmail = null;
    target.login_button = null;
    target.progressBar = null;
    target.lySignIn = null;
    target.tvDetail = null;
    target.tvAccount = null;
    target.tvAccountType = null;
    target.tvSignIn = null;
    target.frameSignIn = null;
    target.signUpFrameLayout = null;
    target.btnGoogleSignUp = null;
    target.login_buttonSignUp = null;
    target.btnFacebookSignUp = null;
    target.btnEmailSignUp = null;
    target.lySignUp = null;
    target.linearLayoutParent = null;
    target.inputEdtEmail = null;
    target.tvPrivacy = null;
    target.lyError = null;
    target.imgCloseError = null;
    target.tvInvalidMessage = null;

    // Listeners are detached through the kept views because the activity fields were set to null
    // above. Each kept view is then released.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnGoogle.setOnClickListener(null);
    viewBtnGoogle = null;
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnEmail.setOnClickListener(null);
    viewBtnEmail = null;
    viewLySignIn.setOnClickListener(null);
    viewLySignIn = null;
    viewBtnGoogleSignUp.setOnClickListener(null);
    viewBtnGoogleSignUp = null;
    viewBtnFacebookSignUp.setOnClickListener(null);
    viewBtnFacebookSignUp = null;
    viewBtnEmailSignUp.setOnClickListener(null);
    viewBtnEmailSignUp = null;
    viewLySignUp.setOnClickListener(null);
    viewLySignUp = null;
    viewLyError.setOnClickListener(null);
    viewLyError = null;
  }
}
