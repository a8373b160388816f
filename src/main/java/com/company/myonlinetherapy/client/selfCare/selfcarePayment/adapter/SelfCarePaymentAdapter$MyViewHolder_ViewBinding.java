/*
 * Fills the six view fields of a plan row holder from the row's inflated layout, and clears them
 * in unbind. Each lookup throws if the row layout lacks that id or the view has the wrong type, so
 * the item layout and the holder's fields must stay in step.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SelfCarePaymentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelfCarePaymentAdapter.MyViewHolder target;

  @UiThread
  public SelfCarePaymentAdapter$MyViewHolder_ViewBinding(SelfCarePaymentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each description string appears in the exception message if the lookup or cast fails.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvBestValue = Utils.findRequiredViewAsType(source, R.id.tvBestValue, "field 'tvBestValue'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvTrailDays = Utils.findRequiredViewAsType(source, R.id.tvTrailDays, "field 'tvTrailDays'", TextView.class);
    target.lyConstraintAlpha = Utils.findRequiredViewAsType(source, R.id.lyConstraintAlpha, "field 'lyConstraintAlpha'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SelfCarePaymentAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.tvBestValue = null;
    target.tvAmount = null;
    target.tvDetails = null;
    target.tvTrailDays = null;
    target.lyConstraintAlpha = null;
  }
}
