/*
 * Assigns the single tvTime TextView of a TimeAdapter.MyViewHolder from its item view, throwing
 * through Utils if the id is absent; unbind nulls that field and throws IllegalStateException if
 * called a second time.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class TimeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeAdapter.MyViewHolder target;

  public TimeAdapter$MyViewHolder_ViewBinding(TimeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
