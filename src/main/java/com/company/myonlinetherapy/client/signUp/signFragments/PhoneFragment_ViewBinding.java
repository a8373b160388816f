/*
 * Connects PhoneFragment's layout to its nineteen view fields and five click methods, and
 * disconnects them on unbind. The only constructor takes the view tree to search, so the caller
 * must pass it. Each lookup throws at bind time if an id is missing or has the wrong type. The
 * five clickable views are kept so that unbind, after nulling every field, can remove their
 * listeners. unbind may run once: it clears target and throws when it finds target already null.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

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

/**
 * Binds PhoneFragment's views and routes their clicks.
 */
public class PhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private PhoneFragment target;

  /**
   * The five view fields below are kept only for unbind, which needs each clicked view to remove
   * its listener.
   */
  private View viewTvResendCode;

  private View viewBtnAction;

  private View viewTvCodeEmail;

  private View viewImgBack;

  private View viewImgClose;

  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.tvHeadingDetail = Utils.findRequiredViewAsType(source, R.id.tvHeadingDetail, "field 'tvHeadingDetail'", TextView.class);
    // The view under ccp must be of exactly this picker type, or binding fails here.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    // tvResendCode is both a field and a click target. It is found once as a View, cast for the
    // field, and the same View gets the resend listener.
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    viewTvResendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A tap on btnAction calls next. The debouncing listener drops a second tap that arrives
    // before the first is handled, so a double tap does not submit twice.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'next'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCodeEmail, "field 'tvCodeEmail' and method 'sendViaEmail'");
    target.tvCodeEmail = Utils.castView(view, R.id.tvCodeEmail, "field 'tvCodeEmail'", TextView.class);
    viewTvCodeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendViaEmail();
      }
    });
    target.tvMob = Utils.findRequiredViewAsType(source, R.id.tvMob, "field 'tvMob'", TextView.class);
    target.frameResend = Utils.findRequiredViewAsType(source, R.id.frameResend, "field 'frameResend'", FrameLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    target.frameLayoutButton = Utils.findRequiredViewAsType(source, R.id.frameLayoutButton, "field 'frameLayoutButton'", FrameLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // toolbarName is bound as a plain View with no cast, so a view of any type with that id
    // satisfies it.
    target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // imgClose and imgBack go to separate methods, close and imgBack, and each has its own kept
    // view.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // lyParent is looked up last. A missing id anywhere above throws first, and the fields after
    // that point are never set.
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views of a layout it no longer
    // uses.
    target.tvHeading = null;
    target.edtPhone = null;
    target.tvHeadingDetail = null;
    target.ccp = null;
    target.tvResendCode = null;
    target.progressBar = null;
    target.btnAction = null;
    target.tvIncorrect = null;
    target.tvCodeEmail = null;
    target.tvMob = null;
    target.frameResend = null;
    target.edtCode = null;
    target.frameLayoutButton = null;
    target.tvCode = null;
    target.toolbarName = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgClose = null;
    target.lyParent = null;

    // The listeners are removed after the fields are nulled, and each kept view is then dropped as
    // well.
    viewTvResendCode.setOnClickListener(null);
    viewTvResendCode = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewTvCodeEmail.setOnClickListener(null);
    viewTvCodeEmail = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
