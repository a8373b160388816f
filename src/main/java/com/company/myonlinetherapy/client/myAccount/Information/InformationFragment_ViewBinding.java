/*
 * Connects InformationFragment's views to its fields and click methods, then undoes that. The
 * constructor looks up each required view in the inflated layout. It fills tvTitle and imgBack and
 * attaches listeners that forward clicks to imgBack, About, Terms and PrivacyPolicy. It keeps each
 * clicked view so unbind can later detach that listener. unbind is one-shot: it nulls target
 * before anything else, so a repeat call fails fast.
 */
package com.company.myonlinetherapy.client.myAccount.Information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the guard that makes unbind run only
   * once.
   */
  private InformationFragment target;

  private View imgBackView;

  private View lyAboutView;

  private View lyTermsView;

  private View lyPrivacyPolicyView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent from source, so a layout missing
    // any of these views fails at bind time rather than on click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // imgBack is both a field and a click target, so one lookup feeds the typed cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been released on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAbout, "method 'About'");
    lyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.About();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTerms, "method 'Terms'");
    lyTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPrivacyPolicy, "method 'PrivacyPolicy'");
    lyPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the guard even if clearing below fails.
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;

    // Detaching the listeners drops the views' references to the fragment, so a view that outlives
    // the binding no longer reaches it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lyAboutView.setOnClickListener(null);
    lyAboutView = null;
    lyTermsView.setOnClickListener(null);
    lyTermsView = null;
    lyPrivacyPolicyView.setOnClickListener(null);
    lyPrivacyPolicyView = null;
  }
}
