/*
 * Wires the five view fields of a skill search row holder to views found by id in the row, each
 * checked against its expected widget type, and clears them on unbind. Lookups happen in the
 * constructor. unbind may run only once, since it throws when the holder is already cleared.
 */
package com.company.myonlinetherapy.client.selfCare.search.adapter;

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

public class SearchSkillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchSkillAdapter.MyViewHolder target;

  @UiThread
  public SearchSkillAdapter$MyViewHolder_ViewBinding(SearchSkillAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here with an exception naming the field, so
    // the layout must match all five.
    target.lySkill = Utils.findRequiredViewAsType(source, R.id.lySkill, "field 'lySkill'", LinearLayout.class);
    target.imgSkill = Utils.findRequiredViewAsType(source, R.id.imgSkill, "field 'imgSkill'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSkillAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySkill = null;
    target.imgSkill = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.frameLayout = null;
  }
}
