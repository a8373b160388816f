/*
 * Connects an exercise row holder to the views in its inflated row, and disconnects them again.
 * The constructor finds seven views by id with Utils.findRequiredViewAsType, which throws when an
 * id is absent or has another type. unbind nulls the same fields and can run only once.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ModuleExerciseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the bindings as cleared.
   */
  private ModuleExerciseAdapter.MyViewHolder target;

  @UiThread
  public ModuleExerciseAdapter$MyViewHolder_ViewBinding(ModuleExerciseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the lookup fails.
    target.cardViewActive = Utils.findRequiredViewAsType(source, R.id.cardViewActive, "field 'cardViewActive'", CardView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.ivStateActive = Utils.findRequiredViewAsType(source, R.id.ivStateActive, "field 'ivStateActive'", ImageView.class);
    target.ivStateLock = Utils.findRequiredViewAsType(source, R.id.ivStateLock, "field 'ivStateLock'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivCompleteActive = Utils.findRequiredViewAsType(source, R.id.ivCompleteActive, "field 'ivCompleteActive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the holder's views are, so a repeated call hits the null check
    // and throws.
    ModuleExerciseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewActive = null;
    target.constraintLayout = null;
    target.ivStateActive = null;
    target.ivStateLock = null;
    target.tvName = null;
    target.tvDuration = null;
    target.ivCompleteActive = null;
  }
}
