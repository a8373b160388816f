/*
 * Connects CourseDetailActivity's annotated fields and click handlers to its views. The
 * constructor finds each view by id under a root view, casts it, and stores it in the activity's
 * matching field. For three clickable views it also keeps the view and adds a listener that calls
 * the activity's handler. unbind undoes both steps, so it runs only once, after the views exist.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that is how a second unbind is detected.
   */
  private CourseDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131362415;

  private View view2131362417;

  private View view2131362476;

  /**
   * With an activity alone, lookups start from its window decor view. This is why the content view
   * has to be set first.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails right away if the id is missing or has the wrong type, and the
    // quoted description names the field in that error.
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.lyIntro = Utils.findRequiredViewAsType(source, R.id.lyIntro, "field 'lyIntro'", LinearLayout.class);
    target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rvIntro, "field 'rvIntro'", RecyclerView.class);
    target.lyExercise = Utils.findRequiredViewAsType(source, R.id.lyExercise, "field 'lyExercise'", LinearLayout.class);
    target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rvExercise, "field 'rvExercise'", RecyclerView.class);
    target.constraintParent = Utils.findRequiredViewAsType(source, R.id.constraintParent, "field 'constraintParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    view2131362415 = view;
    // Taps pass through ButterKnife's debouncing listener, so rapid repeated taps on the back
    // button do not each fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.floatFav, "field 'floatFav' and method 'floatFav'");
    target.floatFav = Utils.castView(view, R.id.floatFav, "field 'floatFav'", FloatingActionButton.class);
    view2131362417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatFav();
      }
    });
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // The field is declared as a plain View, so no cast is needed.
    target.lyFreeTrial = Utils.findRequiredView(source, R.id.lyFreeTrial, "field 'lyFreeTrial'");
    target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvTherapyNotes = Utils.findRequiredViewAsType(source, R.id.rvTherapyNotes, "field 'rvTherapyNotes'", RecyclerView.class);
    target.rvModule = Utils.findRequiredViewAsType(source, R.id.rvModule, "field 'rvModule'", RecyclerView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStatusComplete = Utils.findRequiredViewAsType(source, R.id.tvStatusComplete, "field 'tvStatusComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
    target.frameStartTrial = Utils.castView(view, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
    view2131362476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTrial();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.tvCourseTitle = null;
    target.tvSubTitle = null;
    target.lyIntro = null;
    target.rvIntro = null;
    target.lyExercise = null;
    target.rvExercise = null;
    target.constraintParent = null;
    target.floatBack = null;
    target.floatFav = null;
    target.lyProgress = null;
    target.progressBar = null;
    target.tvEmpty = null;
    target.lyFreeTrial = null;
    target.tvTrial = null;
    target.swipeRefresh = null;
    target.rvTherapyNotes = null;
    target.rvModule = null;
    target.lyParent = null;
    target.tvStatus = null;
    target.tvStatusComplete = null;
    target.frameStartTrial = null;

    // Removing the listeners drops their anonymous classes, which hold the activity, so the views
    // no longer reference it.
    view2131362415.setOnClickListener(null);
    view2131362415 = null;
    view2131362417.setOnClickListener(null);
    view2131362417 = null;
    view2131362476.setOnClickListener(null);
    view2131362476 = null;
  }
}
