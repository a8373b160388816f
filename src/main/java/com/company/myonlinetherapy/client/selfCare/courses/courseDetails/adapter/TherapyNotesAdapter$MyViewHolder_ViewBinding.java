/*
 * Connects a note row holder's single text field to its view by id, and clears it on unbind.
 * unbind throws if it is called a second time.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class TherapyNotesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private TherapyNotesAdapter.MyViewHolder target;

  @UiThread
  public TherapyNotesAdapter$MyViewHolder_ViewBinding(TherapyNotesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TherapyNotesAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
