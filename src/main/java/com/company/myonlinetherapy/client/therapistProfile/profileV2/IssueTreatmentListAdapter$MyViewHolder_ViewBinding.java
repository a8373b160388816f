/*
 * Fills the view fields of an IssueTreatmentListAdapter row holder by finding each id in the row
 * view, and sets them back to null on unbind. unbind needs the constructor to have run first, and
 * a second call throws because target is already null.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class IssueTreatmentListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IssueTreatmentListAdapter.MyViewHolder target;

  public IssueTreatmentListAdapter$MyViewHolder_ViewBinding(
      IssueTreatmentListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both spacers are plain Views, found without a cast.
    target.spaceTop = Utils.findRequiredView(source, R.id.spaceTop, "field 'spaceTop'");
    target.spaceBottom = Utils.findRequiredView(source, R.id.spaceBottom, "field 'spaceBottom'");
  }

  @Override
  public void unbind() {
    IssueTreatmentListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvTitle = null;
    target.spaceTop = null;
    target.spaceBottom = null;
  }
}
