/*
 * Binds PaymentSuccessActivity's lyTop from a view tree and clears it again in unbind. The
 * one-argument constructor uses the activity window's decor view as that tree.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.paymentSuccess;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target, View source) {
    this.target = target;

    // This fails if no view with id lyTop exists or if it is not a LinearLayout. The string names
    // the field in that failure.
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // unbind can run only once, because a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTop = null;
  }
}
