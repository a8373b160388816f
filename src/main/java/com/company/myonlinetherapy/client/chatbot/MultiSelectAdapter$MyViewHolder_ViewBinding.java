/*
 * Connects a MultiSelectAdapter.MyViewHolder to its option row. The constructor finds the five
 * views by id under the root and assigns them to the holder's fields, and unbind clears them. A
 * missing or wrongly typed view fails in the constructor with the field's name. unbind may run
 * once, since a second call finds no target and throws.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class MultiSelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder this binding filled, kept so that unbind can find the fields to clear; it is null
   * once unbind has run.
   */
  private MultiSelectAdapter.MyViewHolder target;

  public MultiSelectAdapter$MyViewHolder_ViewBinding(MultiSelectAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiSelectAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a repeated unbind throw.
    this.target = null;

    target.linearLayout = null;
    target.checkbox = null;
    target.imgAdd = null;
    target.imgChecked = null;
    target.tvName = null;
  }
}
