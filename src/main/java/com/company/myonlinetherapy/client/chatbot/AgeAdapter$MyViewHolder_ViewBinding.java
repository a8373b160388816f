/*
 * Links one AgeAdapter row holder to its layout. The constructor looks up the row container, the
 * radio button and the age label in the inflated source view and stores them on the holder. unbind
 * later sets those same three fields to null, so the holder no longer points at the views.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AgeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AgeAdapter.MyViewHolder target;

  @UiThread
  public AgeAdapter$MyViewHolder_ViewBinding(AgeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radioBtn, "field 'radioBtn'", RadioButton.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeAdapter.MyViewHolder target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.radioBtn = null;
    target.tvAge = null;
  }
}
