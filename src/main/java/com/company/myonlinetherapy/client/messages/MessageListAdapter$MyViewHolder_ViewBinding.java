/*
 * Attaches a message-list row's views to the matching fields of MessageListAdapter.MyViewHolder
 * and detaches them again. The constructor looks up each view id in the row's root view and casts
 * it to the field's type. Utils.findRequiredViewAsType throws when a view is missing, and the
 * quoted field name is used in that error. unbind clears the holder reference before it nulls each
 * field.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.MyViewHolder target;

  public MessageListAdapter$MyViewHolder_ViewBinding(MessageListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.tvMessageDate = Utils.findRequiredViewAsType(source, R.id.tvMessageDate, "field 'tvMessageDate'", TextView.class);
    target.tvUnReadCount = Utils.findRequiredViewAsType(source, R.id.tvUnReadCount, "field 'tvUnReadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.MyViewHolder target = this.target;
    // A second unbind call finds the holder reference already null and fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imgProfile = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvFile = null;
    target.tvMessageDate = null;
    target.tvUnReadCount = null;
  }
}
