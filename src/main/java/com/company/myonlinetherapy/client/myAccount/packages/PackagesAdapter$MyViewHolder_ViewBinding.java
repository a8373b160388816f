/*
 * Connects each view field of a PackagesAdapter.MyViewHolder to the matching child of its row
 * view, and disconnects them again. The constructor finds each id in source, casts it to the
 * field's type and stores it. Any missing id or wrong type stops the bind with the quoted field
 * description. unbind nulls every field and the stored target, so the binding is good for one
 * unbind only.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class PackagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and a null value is what marks the bindings as
   * already cleared.
   */
  private PackagesAdapter.MyViewHolder target;

  public PackagesAdapter$MyViewHolder_ViewBinding(PackagesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so every id listed here must exist in the row layout that is
    // inflated for this holder.
    target.lyPackage = Utils.findRequiredViewAsType(source, R.id.lyPackage, "field 'lyPackage'", LinearLayout.class);
    target.imgUnSelectPackage = Utils.findRequiredViewAsType(source, R.id.imgUnSelectPackage, "field 'imgUnSelectPackage'", ImageView.class);
    target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tvPackageTitle, "field 'tvPackageTitle'", TextView.class);
    target.tvPackageCode = Utils.findRequiredViewAsType(source, R.id.tvPackageCode, "field 'tvPackageCode'", TextView.class);
    target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tvPackageNum, "field 'tvPackageNum'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.packageDivider = Utils.findRequiredViewAsType(source, R.id.packageDivider, "field 'packageDivider'", LinearLayout.class);
    target.pkgDivider = Utils.findRequiredViewAsType(source, R.id.pkgDivider, "field 'pkgDivider'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.lyPackage = null;
    target.imgUnSelectPackage = null;
    target.tvPackageTitle = null;
    target.tvPackageCode = null;
    target.tvPackageNum = null;
    target.tvDetail = null;
    target.btnCancel = null;
    target.packageDivider = null;
    target.pkgDivider = null;
  }
}
