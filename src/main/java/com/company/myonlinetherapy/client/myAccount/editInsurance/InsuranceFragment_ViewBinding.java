/*
 * Fills InsuranceFragment's view fields from a root view and sends clicks on its two rows to the
 * fragment's addInsurance and showInsurance handlers. The constructor looks up every field and
 * keeps its own references to the two clickable views. A missing id or wrong view type makes the
 * lookup throw with the field's name. unbind later nulls the fields and removes the listeners
 * through those saved references.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class InsuranceFragment_ViewBinding implements Unbinder {
  private InsuranceFragment target;

  /**
   * These are kept apart from the target's fields so unbind can still reach the clickable views
   * after it has nulled those fields.
   */
  private View lyAddInsuranceView;
  private View lyInsuranceView;

  @UiThread
  public InsuranceFragment_ViewBinding(final InsuranceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyAddInsurance, "field 'lyAddInsurance' and method 'addInsurance'");
    target.lyAddInsurance = Utils.castView(view, R.id.lyAddInsurance, "field 'lyAddInsurance'", LinearLayout.class);
    lyAddInsuranceView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes before the first one has been
    // handled, so a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInsurance();
      }
    });
    target.tvInsuranceAddTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceAddTitle, "field 'tvInsuranceAddTitle'", TextView.class);
    target.tvAddInsurance = Utils.findRequiredViewAsType(source, R.id.tvAddInsurance, "field 'tvAddInsurance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyInsurance, "field 'lyInsurance' and method 'showInsurance'");
    target.lyInsurance = Utils.castView(view, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    lyInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsurance();
      }
    });
    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTitle, "field 'tvInsuranceTitle'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyAddInsurance = null;
    target.tvInsuranceAddTitle = null;
    target.tvAddInsurance = null;
    target.lyInsurance = null;
    target.tvInsuranceTitle = null;
    target.tvInsurance = null;

    // Removing the listeners stops the views from holding on to the fragment through the anonymous
    // listener objects.
    lyAddInsuranceView.setOnClickListener(null);
    lyAddInsuranceView = null;
    lyInsuranceView.setOnClickListener(null);
    lyInsuranceView = null;
  }
}
