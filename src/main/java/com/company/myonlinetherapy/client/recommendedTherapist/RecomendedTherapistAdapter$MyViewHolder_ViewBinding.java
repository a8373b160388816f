/*
 * Binds every view field of a RecomendedTherapistAdapter.MyViewHolder to the view with the
 * matching id under a row's root view, and later undoes that binding. The constructor runs once
 * per holder: it looks up each id under source and casts it to the field's type. unbind then drops
 * the holder reference and nulls every field. The two must be called in that order, and unbind
 * only once.
 */
package com.company.myonlinetherapy.client.recommendedTherapist;

import android.view.View;
import android.widget.Button;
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

public class RecomendedTherapistAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RecomendedTherapistAdapter.MyViewHolder target;

  @UiThread
  public RecomendedTherapistAdapter$MyViewHolder_ViewBinding(
      RecomendedTherapistAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its quoted description if the id is
    // missing from source or, for the typed lookups, if the view has another type. A layout
    // missing any of these ids therefore cannot yield a half-bound holder.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    // viewDisable is declared as a plain View, so the untyped lookup is used and no cast is
    // checked.
    target.viewDisable = Utils.findRequiredView(source, R.id.viewDisable, "field 'viewDisable'");
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    target.btnProfile = Utils.findRequiredViewAsType(source, R.id.btnProfile, "field 'btnProfile'", Button.class);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btnConnect, "field 'btnConnect'", Button.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tvSpace, "field 'tvSpace'", TextView.class);
    target.lyButtons = Utils.findRequiredViewAsType(source, R.id.lyButtons, "field 'lyButtons'", LinearLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.lyTime = Utils.findRequiredViewAsType(source, R.id.lyTime, "field 'lyTime'", LinearLayout.class);
    target.tvAvailableTime = Utils.findRequiredViewAsType(source, R.id.tvAvailableTime, "field 'tvAvailableTime'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.frameUser = Utils.findRequiredViewAsType(source, R.id.frameUser, "field 'frameUser'", FrameLayout.class);
    target.ivIntroPlay = Utils.findRequiredViewAsType(source, R.id.ivIntroPlay, "field 'ivIntroPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and this.target is cleared before the fields are nulled.
    // A repeated call then fails at the null check instead of touching the holder again.
    RecomendedTherapistAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.linearLayout = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvType = null;
    target.tvNote = null;
    target.tvInsurance = null;
    target.viewDisable = null;
    target.tvRound = null;
    target.btnProfile = null;
    target.btnConnect = null;
    target.tvSpace = null;
    target.lyButtons = null;
    target.tvAvailable = null;
    target.lyTime = null;
    target.tvAvailableTime = null;
    target.imgArrow = null;
    target.frameTooltip = null;
    target.tvMessage = null;
    target.frameUser = null;
    target.ivIntroPlay = null;
  }
}
