/*
 * Fills a MatchedAvailabilityAdapter cell holder's single colored view from the cell layout, and
 * sets it back to null on unbind. A second unbind throws because target is already null by then.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class MatchedAvailabilityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchedAvailabilityAdapter.MyViewHolder target;

  public MatchedAvailabilityAdapter$MyViewHolder_ViewBinding(
      MatchedAvailabilityAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Found as a plain View, because the holder only sets its background.
    target.viewAvailableColor = Utils.findRequiredView(source, R.id.viewAvailableColor, "field 'viewAvailableColor'");
  }

  @Override
  public void unbind() {
    MatchedAvailabilityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAvailableColor = null;
  }
}
