/*
 * Links the activity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each id under the source view, checks its type and assigns it to the target's
 * field. The five clickable views also get a click listener that calls the matching activity
 * method, and they are kept in the view7f0a… fields so unbind can detach those listeners later.
 * unbind clears every reference and can run only once per instance.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SelfCarePaymentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which also marks the binding as cleared.
   */
  private SelfCarePaymentActivity target;
  private View view7f0a0384;
  private View view7f0a00f3;
  private View view7f0a0700;
  private View view7f0a079b;
  private View view7f0a0743;

  @UiThread
  public SelfCarePaymentActivity_ViewBinding(SelfCarePaymentActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCarePaymentActivity_ViewBinding(final SelfCarePaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // Kept only so unbind can remove the listener from this view.
    view7f0a0384 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Finds the view and checks its type in one step, for views that have no click handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Same pattern as ivClose: required lookup, cast, kept reference and a debounced click that
    // calls the presenter-facing method.
    view = Utils.findRequiredView(source, R.id.btnStartTrail, "field 'btnStartTrail' and method 'btnStartTrail'");
    target.btnStartTrail = Utils.castView(view, R.id.btnStartTrail, "field 'btnStartTrail'", Button.class);
    view7f0a00f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStartTrail();
      }
    });
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.lyConstraint = Utils.findRequiredViewAsType(source, R.id.lyConstraint, "field 'lyConstraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConditions, "field 'tvConditions' and method 'showConditions'");
    target.tvConditions = Utils.castView(view, R.id.tvConditions, "field 'tvConditions'", TextView.class);
    view7f0a0700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicy, "field 'tvPolicy' and method 'showPolicy'");
    target.tvPolicy = Utils.castView(view, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    view7f0a079b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPolicy();
      }
    });
    target.tvPremiumTrail = Utils.findRequiredViewAsType(source, R.id.tvPremiumTrail, "field 'tvPremiumTrail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHaveCode, "field 'tvHaveCode' and method 'tvHaveCode'");
    target.tvHaveCode = Utils.castView(view, R.id.tvHaveCode, "field 'tvHaveCode'", TextView.class);
    view7f0a0743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHaveCode();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfCarePaymentActivity target = this.target;
    // A second unbind throws instead of failing quietly, because the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone.
    target.ivClose = null;
    target.recyclerView = null;
    target.btnStartTrail = null;
    target.tvWait = null;
    target.lyProgress = null;
    target.lyConstraint = null;
    target.tvConditions = null;
    target.tvPolicy = null;
    target.tvPremiumTrail = null;
    target.tvHaveCode = null;
    target.tvDescription = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a00f3.setOnClickListener(null);
    view7f0a00f3 = null;
    view7f0a0700.setOnClickListener(null);
    view7f0a0700 = null;
    view7f0a079b.setOnClickListener(null);
    view7f0a079b = null;
    view7f0a0743.setOnClickListener(null);
    view7f0a0743 = null;
  }
}
