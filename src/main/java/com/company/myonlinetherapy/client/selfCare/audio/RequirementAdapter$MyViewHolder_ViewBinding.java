package com.company.myonlinetherapy.client.selfCare.audio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Binds the holder's text view from an item_requirement view; the lookup throws if it is absent.
 */
public class RequirementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RequirementAdapter.MyViewHolder target;

  public RequirementAdapter$MyViewHolder_ViewBinding(RequirementAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tvRequirement, "field 'tvRequirement'", TextView.class);
  }

  @Override
  public void unbind() {
    RequirementAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequirement = null;
  }
}
