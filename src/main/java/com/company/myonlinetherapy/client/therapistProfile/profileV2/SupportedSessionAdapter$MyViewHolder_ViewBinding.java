/*
 * Fills a SupportedSessionAdapter row holder's icon and title views by finding their ids in the
 * row view, and sets them back to null on unbind. unbind needs the constructor to have run first,
 * and a second call throws because target is already null.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SupportedSessionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SupportedSessionAdapter.MyViewHolder target;

  public SupportedSessionAdapter$MyViewHolder_ViewBinding(
      SupportedSessionAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both lookups cast to the field's type, ImageView for the icon and TextView for the name.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportedSessionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
  }
}
