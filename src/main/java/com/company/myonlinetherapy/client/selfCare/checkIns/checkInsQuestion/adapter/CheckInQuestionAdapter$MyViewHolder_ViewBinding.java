/*
 * Binds the holder's details text view from an inflated row and clears it again on unbind. The
 * constructor must run first, and unbind may run only once because it nulls the stored target.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CheckInQuestionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckInQuestionAdapter.MyViewHolder target;

  public CheckInQuestionAdapter$MyViewHolder_ViewBinding(CheckInQuestionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInQuestionAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetails = null;
  }
}
