/*
 * Connects SocialPhoneActivity to its layout. Each annotated field is found by id and cast to its
 * declared type, and four clickable views get listeners that call the matching activity method.
 * unbind reverses both steps by clearing the fields and detaching the listeners. The four View
 * fields keep references to the clicked views so the listeners can still be removed after the
 * activity's own fields are cleared.
 */
package com.company.myonlinetherapy.client.socialLogin.Phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.rilixtech.CountryCodePicker;

public class SocialPhoneActivity_ViewBinding implements Unbinder {
  private SocialPhoneActivity target;

  private View viewImgBack;

  private View viewBtnAction;

  private View viewTvResendCode;

  private View viewTvCodeEmail;

  /**
   * Searches the whole window's decor view, so the layout must already be set when this runs.
   */
  public SocialPhoneActivity_ViewBinding(SocialPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialPhoneActivity_ViewBinding(final SocialPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Plain fields with no listener are found and type-checked in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvHeadingDetail = Utils.findRequiredViewAsType(source, R.id.tvHeadingDetail, "field 'tvHeadingDetail'", TextView.class);
    target.tvMob = Utils.findRequiredViewAsType(source, R.id.tvMob, "field 'tvMob'", TextView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.frameLayoutButton = Utils.findRequiredViewAsType(source, R.id.frameLayoutButton, "field 'frameLayoutButton'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'sendAction'");
    // castView throws if the view is not a Button, and the message names the field.
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAction();
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    viewTvResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCodeEmail, "field 'tvCodeEmail' and method 'resendCodeEmail'");
    target.tvCodeEmail = Utils.castView(view, R.id.tvCodeEmail, "field 'tvCodeEmail'", TextView.class);
    viewTvCodeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCodeEmail();
      }
    });
    // Bound last. showCodeView and hideCodeView toggle its visibility.
    target.linearLayoutCode = Utils.findRequiredViewAsType(source, R.id.linearLayoutCode, "field 'linearLayoutCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SocialPhoneActivity target = this.target;
    // A second unbind call fails here because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvHeading = null;
    target.tvHeadingDetail = null;
    target.tvMob = null;
    target.ccp = null;
    target.edtPhone = null;
    target.frameLayoutButton = null;
    target.progressBar = null;
    target.btnAction = null;
    target.tvCode = null;
    target.tvResendCode = null;
    target.edtCode = null;
    target.tvIncorrect = null;
    target.tvCodeEmail = null;
    target.linearLayoutCode = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // at this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewTvResendCode.setOnClickListener(null);
    viewTvResendCode = null;
    viewTvCodeEmail.setOnClickListener(null);
    viewTvCodeEmail = null;
  }
}
