package com.company.myonlinetherapy.client.selfCare.audio;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Binds the holder's text view from an item_description view; the lookup throws if it is absent.
 */
public class DescriptionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DescriptionAdapter.MyViewHolder target;

  public DescriptionAdapter$MyViewHolder_ViewBinding(DescriptionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
  }
}
