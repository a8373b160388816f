/*
 * Binds the row holder of the therapist profile list. Construction looks up the required tvName
 * TextView in the row view and assigns it to the holder, and unbind nulls that field, throwing
 * IllegalStateException on a second call.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class TherapistProfileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TherapistProfileAdapter.MyViewHolder target;

  public TherapistProfileAdapter$MyViewHolder_ViewBinding(TherapistProfileAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    TherapistProfileAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
