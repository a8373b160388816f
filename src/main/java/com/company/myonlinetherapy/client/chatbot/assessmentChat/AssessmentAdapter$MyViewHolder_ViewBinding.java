/*
 * Looks up each view of one chat row by id and stores it in the matching field of an
 * AssessmentAdapter.MyViewHolder, then clears those fields again on unbind. The constructor must
 * run before any holder field is read. unbind works only once, because it nulls the target
 * reference and a second call throws.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssessmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AssessmentAdapter.MyViewHolder target;

  public AssessmentAdapter$MyViewHolder_ViewBinding(AssessmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout that drops or retypes one of these views fails here, not later
    // during binding.
    target.linearIntro = Utils.findRequiredViewAsType(source, R.id.linearIntro, "field 'linearIntro'", LinearLayout.class);
    target.tvDrName = Utils.findRequiredViewAsType(source, R.id.tvDrName, "field 'tvDrName'", TextView.class);
    target.frameAdmin = Utils.findRequiredViewAsType(source, R.id.frameAdmin, "field 'frameAdmin'", FrameLayout.class);
    target.imgAdmin = Utils.findRequiredViewAsType(source, R.id.imgAdmin, "field 'imgAdmin'", CircleImageView.class);
    target.tvQuesAdmin = Utils.findRequiredViewAsType(source, R.id.tvQuesAdmin, "field 'tvQuesAdmin'", TextView.class);
    target.frameDots = Utils.findRequiredViewAsType(source, R.id.frameDots, "field 'frameDots'", FrameLayout.class);
    target.frameUser = Utils.findRequiredViewAsType(source, R.id.frameUser, "field 'frameUser'", FrameLayout.class);
    target.tvAnswerUser = Utils.findRequiredViewAsType(source, R.id.tvAnswerUser, "field 'tvAnswerUser'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    // Kept as a plain View, so only the view's presence is checked, not its type.
    target.viewAddSpace = Utils.findRequiredView(source, R.id.viewAddSpace, "field 'viewAddSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail fast instead of
    // running twice.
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
  }
}
