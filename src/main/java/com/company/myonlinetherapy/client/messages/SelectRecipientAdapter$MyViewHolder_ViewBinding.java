/*
 * Fills a recipient row holder's five view fields from its item view and clears them again on
 * unbind. Each lookup throws when the row layout lacks the id or holds a different view class. A
 * second unbind throws because target is set to null first.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectRecipientAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectRecipientAdapter.MyViewHolder target;

  public SelectRecipientAdapter$MyViewHolder_ViewBinding(SelectRecipientAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Ids are searched only within the row view passed in as source, not the whole screen.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRespondTime = Utils.findRequiredViewAsType(source, R.id.tvRespondTime, "field 'tvRespondTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRecipientAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imgProfile = null;
    target.tvName = null;
    target.tvType = null;
    target.tvRespondTime = null;
  }
}
