/*
 * Binds SessionsFragment's annotated view fields from its inflated layout and routes clicks on the
 * filter icon to the fragment's imgFilter(). The constructor does all the binding at once;
 * unbind() later clears every field and detaches the listener.
 */
package com.company.myonlinetherapy.client.sessions;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class SessionsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a second call is detected.
   */
  private SessionsFragment target;

  /**
   * Kept only so that unbind() can remove the click listener.
   */
  private View imgFilterView;

  public SessionsFragment_ViewBinding(final SessionsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleSession = Utils.findRequiredViewAsType(source, R.id.tvTitleSession, "field 'tvTitleSession'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // The filter view is looked up once and used for both the field and the click method.
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'imgFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap starts the filter
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFilter();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SessionsFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleSession = null;
    target.imgBack = null;
    target.imgFilter = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
    target.pbLoadMore = null;

    // Detaching the listener stops the view from keeping a reference to the fragment.
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
  }
}
