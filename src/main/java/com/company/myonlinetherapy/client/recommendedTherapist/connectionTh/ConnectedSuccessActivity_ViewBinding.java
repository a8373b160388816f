/*
 * Finds the ten views that ConnectedSuccessActivity declares with @BindView inside a root view and
 * assigns them to its fields; unbind() sets them back to null. The one-argument constructor uses
 * the window's decor view as the root. No click handlers are bound, so there are no listeners to
 * detach, and a binding can be released only once.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.connectionTh;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConnectedSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the guard in unbind() relies on this.
   */
  private ConnectedSuccessActivity target;

  @UiThread
  public ConnectedSuccessActivity_ViewBinding(ConnectedSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectedSuccessActivity_ViewBinding(ConnectedSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so a layout
    // mismatch shows up when ButterKnife.bind runs rather than later as a null field.
    target.lyConnecting = Utils.findRequiredViewAsType(source, R.id.lyConnecting, "field 'lyConnecting'", LinearLayout.class);
    target.lyThCard = Utils.findRequiredViewAsType(source, R.id.lyThCard, "field 'lyThCard'", LinearLayout.class);
    target.lyConnect = Utils.findRequiredViewAsType(source, R.id.lyConnect, "field 'lyConnect'", LinearLayout.class);
    target.lyProfile = Utils.findRequiredViewAsType(source, R.id.lyProfile, "field 'lyProfile'", LinearLayout.class);
    target.lyText = Utils.findRequiredViewAsType(source, R.id.lyText, "field 'lyText'", LinearLayout.class);
    target.tvTitleDesp = Utils.findRequiredViewAsType(source, R.id.tvTitleDesp, "field 'tvTitleDesp'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectedSuccessActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any of its code still scheduled to
    // touch them must not run afterwards.
    target.lyConnecting = null;
    target.lyThCard = null;
    target.lyConnect = null;
    target.lyProfile = null;
    target.lyText = null;
    target.tvTitleDesp = null;
    target.imgProfile = null;
    target.tvName = null;
    target.tvType = null;
    target.frameLayout = null;
  }
}
