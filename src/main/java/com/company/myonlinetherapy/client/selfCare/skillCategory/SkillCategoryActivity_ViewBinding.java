/*
 * Wires SkillCategoryActivity's thirteen view fields and its two click handlers from a view tree,
 * and undoes all of it in unbind. Views that have a handler are kept in fields so their listeners
 * can be removed later.
 */
package com.company.myonlinetherapy.client.selfCare.skillCategory;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SkillCategoryActivity_ViewBinding implements Unbinder {
  private SkillCategoryActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View imgBackCategoryView;

  private View frameStartTrialView;

  public SkillCategoryActivity_ViewBinding(SkillCategoryActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkillCategoryActivity_ViewBinding(SkillCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.toolbarCategory = Utils.findRequiredViewAsType(source, R.id.toolbarCategory, "field 'toolbarCategory'", Toolbar.class);
    // Views with a click method are found first and then cast, so a failed lookup names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.imgBackCategory, "field 'imgBackCategory' and method 'imgBack'");
    target.imgBackCategory = Utils.castView(view, R.id.imgBackCategory, "field 'imgBackCategory'", ImageView.class);
    imgBackCategoryView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls imgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvCategorySkill = Utils.findRequiredViewAsType(source, R.id.tvCategorySkill, "field 'tvCategorySkill'", TextView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.rvConcept = Utils.findRequiredViewAsType(source, R.id.rvConcept, "field 'rvConcept'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lyFreeTrial = Utils.findRequiredViewAsType(source, R.id.lyFreeTrial, "field 'lyFreeTrial'", LinearLayout.class);
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    // The trial frame is wired the same way and calls startTrial on click.
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
    target.frameStartTrial = Utils.castView(view, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
    frameStartTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrial();
      }
    });
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkillCategoryActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds the views.
    target.toolbarCategory = null;
    target.imgBackCategory = null;
    target.tvCategorySkill = null;
    target.lyTop = null;
    target.lyProgress = null;
    target.tvEmpty = null;
    target.tvMessage = null;
    target.rvConcept = null;
    target.swipeRefresh = null;
    target.lyFreeTrial = null;
    target.tvTrial = null;
    target.frameStartTrial = null;
    target.lyParent = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already null.
    imgBackCategoryView.setOnClickListener(null);
    imgBackCategoryView = null;
    frameStartTrialView.setOnClickListener(null);
    frameStartTrialView = null;
  }
}
