/*
 * Wires and releases the view references of one ChooseTherapyAdapter row holder. The constructor
 * finds each row view in the inflated item by its resource id, checks its class, and stores it in
 * the holder's matching field. unbind later nulls those same fields and drops the holder, so it
 * may run only once, after the constructor.
 */
package com.company.myonlinetherapy.client.chooseTherapy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChooseTherapyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private ChooseTherapyAdapter.MyViewHolder target;

  public ChooseTherapyAdapter$MyViewHolder_ViewBinding(ChooseTherapyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails rather than returning null when the id is missing from source
    // or the view has another class, and the quoted field name goes into that failure message;
    // every field below is bound the same way.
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
  }

  @Override
  public void unbind() {
    ChooseTherapyAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row views be released once the holder no longer needs them.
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
  }
}
