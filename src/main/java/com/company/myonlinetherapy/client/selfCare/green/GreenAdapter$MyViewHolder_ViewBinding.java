/*
 * Connects a GreenAdapter.MyViewHolder to its inflated item view. The constructor looks up six
 * child views by id and stores them in the holder's fields, and unbind clears those fields so the
 * holder no longer references the views.
 */
package com.company.myonlinetherapy.client.selfCare.green;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class GreenAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GreenAdapter.MyViewHolder target;

  @UiThread
  public GreenAdapter$MyViewHolder_ViewBinding(GreenAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so an item layout missing one of these ids fails at bind time
    // rather than leaving a null field for later.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.viewSpaceLeftOnce = Utils.findRequiredView(source, R.id.viewSpaceLeftOnce, "field 'viewSpaceLeftOnce'");
    target.viewSpaceRightOnce = Utils.findRequiredView(source, R.id.viewSpaceRightOnce, "field 'viewSpaceRightOnce'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GreenAdapter.MyViewHolder target = this.target;
    // unbind works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.imgVideo = null;
    target.tvDuration = null;
    target.tvDetail = null;
    target.viewSpaceLeftOnce = null;
    target.viewSpaceRightOnce = null;
  }
}
