/*
 * Copies the five views of one option row from the inflated row view into a MyViewHolder's fields,
 * and clears them again in unbind. The constructor does all the lookups at once, and each lookup
 * is a required one, so the row layout must contain every listed id. The holder reference is
 * dropped in unbind, so unbind can succeed only once per binding.
 */
package com.company.myonlinetherapy.client.chatbot.submisson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class BottomSheetAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.MyViewHolder target;

  @UiThread
  public BottomSheetAdapter$MyViewHolder_ViewBinding(BottomSheetAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookups follow the holder's declared field order, and each casts the found view to the
    // field's type: lyItem and the answer text are typed, the two spacers stay plain Views.
    target.lyItem = Utils.findRequiredViewAsType(source, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.spaceTop = Utils.findRequiredView(source, R.id.spaceTop, "field 'spaceTop'");
    target.spaceBottom = Utils.findRequiredView(source, R.id.spaceBottom, "field 'spaceBottom'");
    target.imgRadio = Utils.findRequiredViewAsType(source, R.id.imgRadio, "field 'imgRadio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyItem = null;
    target.tvAnswer = null;
    target.spaceTop = null;
    target.spaceBottom = null;
    target.imgRadio = null;
  }
}
