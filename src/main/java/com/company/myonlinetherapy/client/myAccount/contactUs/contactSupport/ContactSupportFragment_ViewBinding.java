/*
 * Connects ContactSupportFragment's tvTitle field and its four click methods to the inflated
 * layout, then undoes that. The constructor looks up each required view and attaches a debounced
 * listener that calls callUs, emailMot, requestSubmit or imgBack. Each clicked view is kept so
 * unbind can detach its listener. unbind clears target first, making it one-shot.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ContactSupportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null is what marks the binding as already cleared.
   */
  private ContactSupportFragment target;

  private View lyCallSupportView;

  private View lyEmailSupportView;

  private View lyRequestSubmitView;

  private View imgBackView;

  @UiThread
  public ContactSupportFragment_ViewBinding(final ContactSupportFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if tvTitle is missing from the layout or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyCallSupport, "method 'callUs'");
    lyCallSupportView = view;
    // Debounced: a rapid second tap is ignored, so the call dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyEmailSupport, "method 'emailMot'");
    lyEmailSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailMot();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyRequestSubmit, "method 'requestSubmit'");
    lyRequestSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestSubmit();
      }
    });
    // The fragment has no imgBack field, so this view is only a click target and is stored just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws at the guard instead of touching cleared views.
    this.target = null;

    // tvTitle is the only fragment field this binding sets, so it is the only one cleared.
    target.tvTitle = null;

    // Detaching each listener drops the view's hold on the fragment through the captured target.
    lyCallSupportView.setOnClickListener(null);
    lyCallSupportView = null;
    lyEmailSupportView.setOnClickListener(null);
    lyEmailSupportView = null;
    lyRequestSubmitView.setOnClickListener(null);
    lyRequestSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
