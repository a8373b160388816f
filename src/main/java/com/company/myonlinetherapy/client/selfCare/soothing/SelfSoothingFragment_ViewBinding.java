/*
 * Binds the self-soothing fragment's views by looking each one up by resource id in the given root
 * view and storing it in a field of the fragment. It also sets up two click handlers: one forwards
 * to the fragment's startTrial and the other to closeWelcome. unbind reverses this by clearing the
 * fragment's fields and removing both click listeners. It may run only once per binding.
 */
package com.company.myonlinetherapy.client.selfCare.soothing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Construction performs the binding, and unbind undoes it, so an instance covers one fragment's
 * view lifetime from creation to teardown.
 */
public class SelfSoothingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SelfSoothingFragment target;

  /**
   * Kept apart from the fragment's own field so that unbind can still reach this view after the
   * fragment field has been cleared.
   */
  private View frameStartTrialView;

  /**
   * The fragment has no field for imgCloseIntro, so this reference is the only way to detach its
   * click listener later.
   */
  private View imgCloseIntroView;

  public SelfSoothingFragment_ViewBinding(final SelfSoothingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that the lookup raises when the id is missing
    // from the layout.
    target.tvSavedSkills = Utils.findRequiredViewAsType(source, R.id.tvSavedSkills, "field 'tvSavedSkills'", TextView.class);
    target.rvSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'rvSkills'", RecyclerView.class);
    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tvCollections, "field 'tvCollections'", TextView.class);
    target.rvCollections = Utils.findRequiredViewAsType(source, R.id.rvCollections, "field 'rvCollections'", RecyclerView.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.lyFreeTrial = Utils.findRequiredViewAsType(source, R.id.lyFreeTrial, "field 'lyFreeTrial'", LinearLayout.class);
    // Looked up once as a plain View so that the same object serves as both the typed fragment
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
    target.frameStartTrial = Utils.castView(view, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
    frameStartTrialView = view;
    // A debouncing listener collapses rapid repeated taps, so a double tap calls startTrial only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTrial();
      }
    });
    target.lyView = Utils.findRequiredViewAsType(source, R.id.lyView, "field 'lyView'", LinearLayout.class);
    target.progressMedia = Utils.findRequiredViewAsType(source, R.id.progressMedia, "field 'progressMedia'", ProgressBar.class);
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    target.tvCourses = Utils.findRequiredViewAsType(source, R.id.tvCourses, "field 'tvCourses'", TextView.class);
    target.rvCourses = Utils.findRequiredViewAsType(source, R.id.rvCourses, "field 'rvCourses'", RecyclerView.class);
    // Bound only for its click, so the fragment field is not assigned.
    view = Utils.findRequiredView(source, R.id.imgCloseIntro, "method 'closeWelcome'");
    imgCloseIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWelcome();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before any clearing, so a second unbind hits the null
    // check and throws instead of clearing again.
    SelfSoothingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSavedSkills = null;
    target.rvSkills = null;
    target.tvCollections = null;
    target.rvCollections = null;
    target.lyProgress = null;
    target.tvMessage = null;
    target.tvEmpty = null;
    target.nestedScrollView = null;
    target.swipeRefresh = null;
    target.viewSpace = null;
    target.cardView = null;
    target.lyFreeTrial = null;
    target.frameStartTrial = null;
    target.lyView = null;
    target.progressMedia = null;
    target.tvTrial = null;
    target.tvCourses = null;
    target.rvCourses = null;

    // Listeners are removed through the stored views because the fragment's fields no longer
    // reference them at this point.
    frameStartTrialView.setOnClickListener(null);
    frameStartTrialView = null;
    imgCloseIntroView.setOnClickListener(null);
    imgCloseIntroView = null;
  }
}
