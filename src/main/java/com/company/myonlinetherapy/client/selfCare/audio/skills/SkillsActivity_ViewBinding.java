/*
 * Binds the views of a SkillsActivity layout to the activity's fields and attaches click handlers
 * to five of them, then undoes all of it in unbind. The constructor looks each view up by id under
 * a root view, casts it to the field's type and assigns it to the activity. Each view that also
 * gets a click handler is kept in a private field of its own, so unbind can detach the listener
 * after the activity's fields have been nulled. Construct once, after the layout is in place, and
 * call unbind once; a second unbind throws.
 */
package com.company.myonlinetherapy.client.selfCare.audio.skills;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SkillsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SkillsActivity target;

  /**
   * Each of these five fields holds the same View object as the matching activity field, kept here
   * so unbind can still reach it after the activity fields are cleared.
   */
  private View floatBackClick;
  private View floatFavClick;
  private View frameStartTrialClick;
  private View frameGetStartedClick;
  private View lyDeeperClick;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window; the content layout must already be set or the required lookups fail.
   */
  public SkillsActivity_ViewBinding(SkillsActivity testActivity) {
    this(testActivity, testActivity.getWindow().getDecorView());
  }

  public SkillsActivity_ViewBinding(final SkillsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // names the field and method for that error message, and castView throws if the view is not a
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'imgBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackClick = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a fast double tap calls imgBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    // Plain fields with no click handler are looked up and cast in one call, and no extra
    // reference is kept for them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tvTotalData, "field 'tvTotalData'", TextView.class);
    target.rvSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'rvSkills'", RecyclerView.class);
    target.rvDeeper = Utils.findRequiredViewAsType(source, R.id.rvDeeper, "field 'rvDeeper'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // Same pattern as floatBack: required lookup, cast, keep the view for unbind, then route
    // clicks to the activity's floatFav method.
    view = Utils.findRequiredView(source, R.id.floatFav, "field 'floatFav' and method 'floatFav'");
    target.floatFav = Utils.castView(view, R.id.floatFav, "field 'floatFav'", FloatingActionButton.class);
    floatFavClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatFav();
      }
    });
    target.lyBanner = Utils.findRequiredViewAsType(source, R.id.lyBanner, "field 'lyBanner'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lyFreeTrial = Utils.findRequiredViewAsType(source, R.id.lyFreeTrial, "field 'lyFreeTrial'", LinearLayout.class);
    // A tap on the trial frame calls startTrial; lyFreeTrial and tvTrial, bound around it, get no
    // listener.
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
    target.frameStartTrial = Utils.castView(view, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
    frameStartTrialClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrial();
      }
    });
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    target.imgGetStarted = Utils.findRequiredViewAsType(source, R.id.imgGetStarted, "field 'imgGetStarted'", ImageView.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
    // frameGetStarted calls the activity method of the same name, while the lyDeeper handler below
    // calls cardViewDeeper.
    view = Utils.findRequiredView(source, R.id.frameGetStarted, "field 'frameGetStarted' and method 'frameGetStarted'");
    target.frameGetStarted = Utils.castView(view, R.id.frameGetStarted, "field 'frameGetStarted'", FrameLayout.class);
    frameGetStartedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameGetStarted();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyDeeper, "field 'lyDeeper' and method 'cardViewDeeper'");
    target.lyDeeper = Utils.castView(view, R.id.lyDeeper, "field 'lyDeeper'", LinearLayout.class);
    lyDeeperClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardViewDeeper();
      }
    });
    target.imgDeeper = Utils.findRequiredViewAsType(source, R.id.imgDeeper, "field 'imgDeeper'", ImageView.class);
    target.lyIntro = Utils.findRequiredViewAsType(source, R.id.lyIntro, "field 'lyIntro'", LinearLayout.class);
    target.lyExercise = Utils.findRequiredViewAsType(source, R.id.lyExercise, "field 'lyExercise'", LinearLayout.class);
    target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rvIntro, "field 'rvIntro'", RecyclerView.class);
    target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rvExercise, "field 'rvExercise'", RecyclerView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.frameStartedShadow = Utils.findRequiredViewAsType(source, R.id.frameStartedShadow, "field 'frameStartedShadow'", FrameLayout.class);
    target.frameDeeperShadow = Utils.findRequiredViewAsType(source, R.id.frameDeeperShadow, "field 'frameDeeperShadow'", FrameLayout.class);
    // The field name and the layout id differ here; it is R.id.expandable_layout that is looked
    // up, so renaming the id in the layout must be matched in this line.
    target.expandableLayoutStarted = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayoutStarted'", ExpandableLayout.class);
    target.expandableLayoutDeeper = Utils.findRequiredViewAsType(source, R.id.expandableLayoutDeeper, "field 'expandableLayoutDeeper'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    SkillsActivity target = this.target;
    // After the first unbind target is null, so any later call ends here with an exception instead
    // of clearing an empty binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state is marked unbound even if a later step throws.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree once it is torn
    // down.
    target.floatBack = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvTotalData = null;
    target.rvSkills = null;
    target.rvDeeper = null;
    target.swipeRefresh = null;
    target.lyProgress = null;
    target.tvEmpty = null;
    target.tvMessage = null;
    target.floatFav = null;
    target.lyBanner = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.lyFreeTrial = null;
    target.frameStartTrial = null;
    target.tvTrial = null;
    target.imgGetStarted = null;
    target.lyTop = null;
    target.frameGetStarted = null;
    target.lyDeeper = null;
    target.imgDeeper = null;
    target.lyIntro = null;
    target.lyExercise = null;
    target.rvIntro = null;
    target.rvExercise = null;
    target.lyParent = null;
    target.frameStartedShadow = null;
    target.frameDeeperShadow = null;
    target.expandableLayoutStarted = null;
    target.expandableLayoutDeeper = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point; setting null detaches the anonymous listeners, each of which holds a
    // reference to the activity.
    floatBackClick.setOnClickListener(null);
    floatBackClick = null;
    floatFavClick.setOnClickListener(null);
    floatFavClick = null;
    frameStartTrialClick.setOnClickListener(null);
    frameStartTrialClick = null;
    frameGetStartedClick.setOnClickListener(null);
    frameGetStartedClick = null;
    lyDeeperClick.setOnClickListener(null);
    lyDeeperClick = null;
  }
}
