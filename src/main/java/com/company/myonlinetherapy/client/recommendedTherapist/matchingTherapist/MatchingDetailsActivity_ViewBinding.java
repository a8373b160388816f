/*
 * Connects MatchingDetailsActivity's view fields to its layout by id and sends taps on the
 * floating back button to floatBack(). unbind clears every field and that button's listener. All
 * lookups are required, so a missing view or a wrong view type throws while binding.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MatchingDetailsActivity_ViewBinding implements Unbinder {
  private MatchingDetailsActivity target;

  /**
   * Held only so unbind can remove the back button's click listener.
   */
  private View view7f0a026f;

  public MatchingDetailsActivity_ViewBinding(MatchingDetailsActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MatchingDetailsActivity_ViewBinding(final MatchingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back button is the only view with a handler, so only it is fetched as a plain View and
    // kept in a field.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    view7f0a026f = view;
    // Debouncing ignores repeated taps until the first is handled, so a quick double tap triggers
    // one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvIssueTitle, "field 'tvIssueTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAvailability = Utils.findRequiredViewAsType(source, R.id.tvAvailability, "field 'tvAvailability'", TextView.class);
    target.lyIssues = Utils.findRequiredViewAsType(source, R.id.lyIssues, "field 'lyIssues'", LinearLayout.class);
    target.lyTreatments = Utils.findRequiredViewAsType(source, R.id.lyTreatments, "field 'lyTreatments'", LinearLayout.class);
    target.lyAvailability = Utils.findRequiredViewAsType(source, R.id.lyAvailability, "field 'lyAvailability'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchingDetailsActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.progressBar = null;
    target.scrollView = null;
    target.tvName = null;
    target.tvIssueTitle = null;
    target.recyclerView = null;
    target.tvAvailability = null;
    target.lyIssues = null;
    target.lyTreatments = null;
    target.lyAvailability = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f0a026f.setOnClickListener(null);
    view7f0a026f = null;
  }
}
