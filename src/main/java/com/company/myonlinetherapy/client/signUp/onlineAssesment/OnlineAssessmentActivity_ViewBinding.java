package com.company.myonlinetherapy.client.signUp.onlineAssesment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Links OnlineAssessmentActivity to its layout. The constructor looks up four views in a root view
 * and assigns them to the activity's fields, and it wires taps on tvExplore to explore() through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the fields and the listener, and a second call throws IllegalStateException.
 */
public class OnlineAssessmentActivity_ViewBinding implements Unbinder {
  private OnlineAssessmentActivity target;

  private View tvExploreView;

  @UiThread
  public OnlineAssessmentActivity_ViewBinding(OnlineAssessmentActivity target) {
    // The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineAssessmentActivity_ViewBinding(final OnlineAssessmentActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvTriageOptions = Utils.findRequiredViewAsType(source, R.id.rvTriageOptions, "field 'rvTriageOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvExplore, "field 'tvExplore' and method 'explore'");
    target.tvExplore = Utils.castView(view, R.id.tvExplore, "field 'tvExplore'", TextView.class);
    // Kept apart from target so unbind can still remove the click listener after the target
    // reference is cleared.
    tvExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.explore();
      }
    });
    target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'tvSubHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAssessmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.progressBar = null;
    target.rvTriageOptions = null;
    target.tvExplore = null;
    target.tvSubHeading = null;

    tvExploreView.setOnClickListener(null);
    tvExploreView = null;
  }
}
