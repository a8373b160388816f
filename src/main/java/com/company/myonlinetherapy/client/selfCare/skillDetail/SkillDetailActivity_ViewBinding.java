/*
 * Connects each annotated field of SkillDetailActivity to its view in the screen's layout and
 * routes clicks on six of those views to the activity's handler methods. The constructor looks
 * every view up by id, failing when one is missing or of the wrong type, and installs click
 * listeners that ignore rapid repeats. unbind reverses all of it: it clears the fields and the
 * listeners, and it can run only once per binding.
 */
package com.company.myonlinetherapy.client.selfCare.skillDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SkillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to detect a second call.
   */
  private SkillDetailActivity target;

  /**
   * The views that got click listeners are kept so unbind can remove those listeners after the
   * fields are nulled.
   */
  private View imgToolTipClickView;
  private View tvConceptClickView;
  private View floatBackClickView;
  private View imgShareClickView;
  private View framePlayClickView;
  private View imgFavClickView;

  public SkillDetailActivity_ViewBinding(SkillDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SkillDetailActivity_ViewBinding(final SkillDetailActivity target, View source) {
    this.target = target;

    // The quoted description names the field and serves only in the error raised when the lookup
    // or type check fails.
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
    target.tvDrName = Utils.findRequiredViewAsType(source, R.id.tvDrName, "field 'tvDrName'", TextView.class);
    target.tvThNote = Utils.findRequiredViewAsType(source, R.id.tvThNote, "field 'tvThNote'", TextView.class);
    // For views with a click handler, the view is looked up untyped and then cast separately, and
    // the same local is reused for each such view.
    View view = Utils.findRequiredView(source, R.id.imgToolTip, "field 'imgToolTip' and method 'showToolTip'");
    target.imgToolTip = Utils.castView(view, R.id.imgToolTip, "field 'imgToolTip'", ImageView.class);
    imgToolTipClickView = view;
    // The debouncing listener drops further clicks that come right after one, so a quick double
    // tap calls showToolTip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showToolTip();
      }
    });
    target.tvSkillDescription = Utils.findRequiredViewAsType(source, R.id.tvSkillDescription, "field 'tvSkillDescription'", TextView.class);
    target.tvReqTitle = Utils.findRequiredViewAsType(source, R.id.tvReqTitle, "field 'tvReqTitle'", TextView.class);
    target.rvRequirement = Utils.findRequiredViewAsType(source, R.id.rvRequirement, "field 'rvRequirement'", RecyclerView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    // The field and its handler share the name tvConcept; the field is assigned first, then the
    // handler is attached to the same view.
    view = Utils.findRequiredView(source, R.id.tvConcept, "field 'tvConcept' and method 'tvConcept'");
    target.tvConcept = Utils.castView(view, R.id.tvConcept, "field 'tvConcept'", TextView.class);
    tvConceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConcept();
      }
    });
    target.frameRelatedSkills = Utils.findRequiredViewAsType(source, R.id.frameRelatedSkills, "field 'frameRelatedSkills'", FrameLayout.class);
    target.rvRelatedSkills = Utils.findRequiredViewAsType(source, R.id.rvRelatedSkills, "field 'rvRelatedSkills'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tvButton, "field 'tvButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'shareApp'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    // framePlay is bound only as a FrameLayout click target; its clicks go to playSkill.
    view = Utils.findRequiredView(source, R.id.framePlay, "field 'framePlay' and method 'playSkill'");
    target.framePlay = Utils.castView(view, R.id.framePlay, "field 'framePlay'", FrameLayout.class);
    framePlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSkill();
      }
    });
    // imgFav is cast to FloatingActionButton, so a layout view of another type fails here before
    // the saveSkill listener is attached.
    view = Utils.findRequiredView(source, R.id.imgFav, "field 'imgFav' and method 'saveSkill'");
    target.imgFav = Utils.castView(view, R.id.imgFav, "field 'imgFav'", FloatingActionButton.class);
    imgFavClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSkill();
      }
    });
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.frameTop = Utils.findRequiredViewAsType(source, R.id.frameTop, "field 'frameTop'", FrameLayout.class);
    // buttonSpace and divider are plain View fields, so they are found without a type check.
    target.buttonSpace = Utils.findRequiredView(source, R.id.buttonSpace, "field 'buttonSpace'");
    target.progressUrl = Utils.findRequiredViewAsType(source, R.id.progressUrl, "field 'progressUrl'", ProgressBar.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkillDetailActivity target = this.target;
    // A second unbind throws instead of acting on already-nulled fields; target is cleared first
    // so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity drops its view references; using any of them after unbind
    // throws NullPointerException.
    target.tvSkillName = null;
    target.tvDrName = null;
    target.tvThNote = null;
    target.imgToolTip = null;
    target.tvSkillDescription = null;
    target.tvReqTitle = null;
    target.rvRequirement = null;
    target.tvCategory = null;
    target.tvConcept = null;
    target.frameRelatedSkills = null;
    target.rvRelatedSkills = null;
    target.floatBack = null;
    target.tvButton = null;
    target.progressBar = null;
    target.imgShare = null;
    target.framePlay = null;
    target.imgFav = null;
    target.lyProgress = null;
    target.frameTop = null;
    target.buttonSpace = null;
    target.progressUrl = null;
    target.divider = null;
    target.lyParent = null;

    // Each stored click view loses its listener, which breaks the listener's link back to the
    // activity, and then the stored reference is cleared.
    imgToolTipClickView.setOnClickListener(null);
    imgToolTipClickView = null;
    tvConceptClickView.setOnClickListener(null);
    tvConceptClickView = null;
    floatBackClickView.setOnClickListener(null);
    floatBackClickView = null;
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    framePlayClickView.setOnClickListener(null);
    framePlayClickView = null;
    imgFavClickView.setOnClickListener(null);
    imgFavClickView = null;
  }
}
