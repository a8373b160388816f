/*
 * Looks up each child view of a session row by its resource id and stores it in the matching field
 * of a TherapyBookingAdapter.MyViewHolder. unbind reverses this by setting those fields back to
 * null. The constructor must run before any of the holder's fields are read, and unbind may run
 * once for each binding.
 */
package com.company.myonlinetherapy.client.therapy.therapyBook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TherapyBookingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled, and is set to null by unbind, which marks this binding as
   * spent.
   */
  private TherapyBookingAdapter.MyViewHolder target;

  @UiThread
  public TherapyBookingAdapter$MyViewHolder_ViewBinding(TherapyBookingAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view against the given class; the
    // quoted text names the field in the error raised when the view is absent or of another type.
    target.linearLayoutItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutItem, "field 'linearLayoutItem'", LinearLayout.class);
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frameVideo, "field 'frameVideo'", FrameLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.frameChat = Utils.findRequiredViewAsType(source, R.id.frameChat, "field 'frameChat'", FrameLayout.class);
    target.imgRoundChat = Utils.findRequiredViewAsType(source, R.id.imgRoundChat, "field 'imgRoundChat'", CircleImageView.class);
    target.frameCoaching = Utils.findRequiredViewAsType(source, R.id.frameCoaching, "field 'frameCoaching'", FrameLayout.class);
    target.imgDailyCoaching = Utils.findRequiredViewAsType(source, R.id.imgDailyCoaching, "field 'imgDailyCoaching'", ImageView.class);
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    // viewDisable is stored as a plain View, so this lookup has no class to check against.
    target.viewDisable = Utils.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing anything makes a second
    // unbind call throw instead of clearing twice.
    TherapyBookingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.linearLayoutItem = null;
    target.frameVideo = null;
    target.imgVideo = null;
    target.frameChat = null;
    target.imgRoundChat = null;
    target.frameCoaching = null;
    target.imgDailyCoaching = null;
    target.tvSessionTitle = null;
    target.tvPrice = null;
    target.tvDetail = null;
    target.tvPaymentType = null;
    target.viewDisable = null;
  }
}
