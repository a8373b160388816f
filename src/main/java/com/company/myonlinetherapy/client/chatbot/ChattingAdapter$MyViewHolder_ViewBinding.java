/*
 * Connects a ChattingAdapter.MyViewHolder to the views of one chat row. The constructor looks up
 * each view by id under the given root and stores it in the matching holder field, and unbind
 * later sets those fields back to null. The constructor must run before any holder field is read.
 * unbind may run only once, because the first call drops the target reference that a second call
 * would need.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ChattingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder this binding filled, kept so that unbind can find the fields to clear; it is null
   * once unbind has run.
   */
  private ChattingAdapter.MyViewHolder target;

  /**
   * Each lookup passes the name of its field, so a row layout that lacks one of these ids fails
   * here with an error naming that field. Without that, a null would only surface later in
   * onBindViewHolder. The typed lookups also cast to the stated widget class, while the three
   * plain View fields need no cast.
   */
  public ChattingAdapter$MyViewHolder_ViewBinding(ChattingAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.linearIntro = Utils.findRequiredViewAsType(source, R.id.linearIntro, "field 'linearIntro'", LinearLayout.class);
    target.tvDrName = Utils.findRequiredViewAsType(source, R.id.tvDrName, "field 'tvDrName'", TextView.class);
    target.frameAdmin = Utils.findRequiredViewAsType(source, R.id.frameAdmin, "field 'frameAdmin'", FrameLayout.class);
    target.imgAdmin = Utils.findRequiredViewAsType(source, R.id.imgAdmin, "field 'imgAdmin'", CircleImageView.class);
    target.tvQuesAdmin = Utils.findRequiredViewAsType(source, R.id.tvQuesAdmin, "field 'tvQuesAdmin'", TextView.class);
    target.frameDots = Utils.findRequiredViewAsType(source, R.id.frameDots, "field 'frameDots'", FrameLayout.class);
    target.frameUser = Utils.findRequiredViewAsType(source, R.id.frameUser, "field 'frameUser'", FrameLayout.class);
    target.tvAnswerUser = Utils.findRequiredViewAsType(source, R.id.tvAnswerUser, "field 'tvAnswerUser'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.viewAddSpace = Utils.findRequiredView(source, R.id.viewAddSpace, "field 'viewAddSpace'");
    target.viewAddSpaceExtra = Utils.findRequiredView(source, R.id.viewAddSpaceExtra, "field 'viewAddSpaceExtra'");
    target.expandable_layout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandable_layout'", ExpandableLayout.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", FrameLayout.class);
    target.viewUnderAge = Utils.findRequiredView(source, R.id.viewUnderAge, "field 'viewUnderAge'");
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvChildLine = Utils.findRequiredViewAsType(source, R.id.tvChildLine, "field 'tvChildLine'", TextView.class);
    target.tvChildLineInternational = Utils.findRequiredViewAsType(source, R.id.tvChildLineInternational, "field 'tvChildLineInternational'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the member is nulled before any field is cleared, so a
    // second unbind throws at once instead of clearing an already emptied holder.
    ChattingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearIntro = null;
    target.tvDrName = null;
    target.frameAdmin = null;
    target.imgAdmin = null;
    target.tvQuesAdmin = null;
    target.frameDots = null;
    target.frameUser = null;
    target.tvAnswerUser = null;
    target.imgUser = null;
    target.viewAddSpace = null;
    target.viewAddSpaceExtra = null;
    target.expandable_layout = null;
    target.bottomSpace = null;
    target.viewUnderAge = null;
    target.tvCall = null;
    target.tvChildLine = null;
    target.tvChildLineInternational = null;
  }
}
