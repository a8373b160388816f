/*
 * Connects a module row holder to the views in its inflated row, and disconnects them again. The
 * constructor looks up nine views by id with Utils.findRequiredViewAsType, which throws when an id
 * is missing from the row or names a view of another type. After binding, the holder's fields
 * point straight at those views. unbind works only once per instance.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ModuleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and a null value marks the bindings as
   * already cleared.
   */
  private ModuleAdapter.MyViewHolder target;

  @UiThread
  public ModuleAdapter$MyViewHolder_ViewBinding(ModuleAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error text if the view cannot be found or cast.
    target.lyModuleCBT = Utils.findRequiredViewAsType(source, R.id.lyModuleCBT, "field 'lyModuleCBT'", ConstraintLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tvModuleName, "field 'tvModuleName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.rvModuleDetails = Utils.findRequiredViewAsType(source, R.id.rvModuleDetails, "field 'rvModuleDetails'", RecyclerView.class);
    target.expandable_layout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandable_layout'", ExpandableLayout.class);
    target.ivCbt = Utils.findRequiredViewAsType(source, R.id.ivCbt, "field 'ivCbt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is nulled first, so a second unbind call fails
    // at the null check instead of clearing the holder twice.
    ModuleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyModuleCBT = null;
    target.cardView = null;
    target.tvModuleName = null;
    target.tvTitle = null;
    target.tvDetails = null;
    target.tvComplete = null;
    target.rvModuleDetails = null;
    target.expandable_layout = null;
    target.ivCbt = null;
  }
}
