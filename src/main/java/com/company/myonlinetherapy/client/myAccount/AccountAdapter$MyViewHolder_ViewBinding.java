/*
 * Finds the four row views of an AccountAdapter.MyViewHolder by resource id and stores them on the
 * holder; unbind clears them again. Each lookup throws if the id is missing or the view has the
 * wrong type, naming the field in the message.
 */
package com.company.myonlinetherapy.client.myAccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AccountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.MyViewHolder target;

  public AccountAdapter$MyViewHolder_ViewBinding(AccountAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The ivIcon field is bound from the id ivIcons, matching the @BindView on the holder.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcons, "field 'ivIcon'", ImageView.class);
    target.layout = Utils.findRequiredView(source, R.id.layoutInclude, "field 'layout'");
  }

  @Override
  public void unbind() {
    AccountAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvName = null;
    target.ivIcon = null;
    target.layout = null;
  }
}
