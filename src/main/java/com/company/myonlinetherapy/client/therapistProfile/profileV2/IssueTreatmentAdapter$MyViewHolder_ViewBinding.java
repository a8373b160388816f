/*
 * Fills the view fields of an IssueTreatmentAdapter row holder by finding each id inside the row
 * view, and sets them back to null on unbind. The holder's fields must be non-private for these
 * direct assignments to work. unbind needs the constructor to have run first, and a second call
 * throws because the first one already set target to null.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class IssueTreatmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IssueTreatmentAdapter.MyViewHolder target;

  public IssueTreatmentAdapter$MyViewHolder_ViewBinding(IssueTreatmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tvDot, "field 'tvDot'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // spaceBottom is found as a plain View with no cast, matching the holder's View-typed field.
    target.spaceBottom = Utils.findRequiredView(source, R.id.spaceBottom, "field 'spaceBottom'");
  }

  @Override
  public void unbind() {
    IssueTreatmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvDot = null;
    target.tvName = null;
    target.spaceBottom = null;
  }
}
