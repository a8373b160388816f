/*
 * Connects SubscriptionFragment's view fields to the children of its inflated layout and wires the
 * unsubscribe button to the fragment. The constructor finds each id in source, casts it to the
 * field's type and stores it. Any missing id or wrong type stops the bind with the quoted
 * description. A click on btnUnsubscribe calls unSubscribe through a debouncing listener. unbind
 * nulls every field, detaches that listener and throws if it is called a second time.
 */
package com.company.myonlinetherapy.client.myAccount.packages.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and a null value is what marks the bindings as
   * already cleared.
   */
  private SubscriptionFragment target;

  /**
   * Keeps the raw button view so that unbind can remove the click listener after the fragment's
   * field has been nulled.
   */
  private View btnUnsubscribeView;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvMemberSince = Utils.findRequiredViewAsType(source, R.id.tvMemberSince, "field 'tvMemberSince'", TextView.class);
    target.tvRenewalDate = Utils.findRequiredViewAsType(source, R.id.tvRenewalDate, "field 'tvRenewalDate'", TextView.class);
    target.tvNoSubscription = Utils.findRequiredViewAsType(source, R.id.tvNoSubscription, "field 'tvNoSubscription'", TextView.class);
    target.lyConstraint = Utils.findRequiredViewAsType(source, R.id.lyConstraint, "field 'lyConstraint'", ConstraintLayout.class);
    // The lookup and the cast are separate steps so that the uncast view can receive the listener
    // and be stored. The description names both the field and the click method that need this id.
    View view = Utils.findRequiredView(source, R.id.btnUnsubscribe, "field 'btnUnsubscribe' and method 'unSubscribe'");
    target.btnUnsubscribe = Utils.castView(view, R.id.btnUnsubscribe, "field 'btnUnsubscribe'", Button.class);
    btnUnsubscribeView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished, so quick taps do not open several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.unSubscribe();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSubDetail = Utils.findRequiredViewAsType(source, R.id.tvSubDetail, "field 'tvSubDetail'", TextView.class);
    target.tvSubTypeHeading = Utils.findRequiredViewAsType(source, R.id.tvSubTypeHeading, "field 'tvSubTypeHeading'", TextView.class);
    target.tvMemberHeading = Utils.findRequiredViewAsType(source, R.id.tvMemberHeading, "field 'tvMemberHeading'", TextView.class);
    target.tvRenewDateHeading = Utils.findRequiredViewAsType(source, R.id.tvRenewDateHeading, "field 'tvRenewDateHeading'", TextView.class);
    target.tvManageHeading = Utils.findRequiredViewAsType(source, R.id.tvManageHeading, "field 'tvManageHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvMemberSince = null;
    target.tvRenewalDate = null;
    target.tvNoSubscription = null;
    target.lyConstraint = null;
    target.btnUnsubscribe = null;
    target.progressBar = null;
    target.tvSubDetail = null;
    target.tvSubTypeHeading = null;
    target.tvMemberHeading = null;
    target.tvRenewDateHeading = null;
    target.tvManageHeading = null;

    // Removing the listener stops the button's listener from holding the fragment after unbind.
    btnUnsubscribeView.setOnClickListener(null);
    btnUnsubscribeView = null;
  }
}
