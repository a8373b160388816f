/*
 * Connects TransactionHistoryFragment's four view fields and its back handler to views under a
 * given root, and unbind() undoes both. Every lookup is required, so the layout must be inflated
 * before the constructor runs, and a missing or mistyped view makes it throw.
 */
package com.company.myonlinetherapy.client.transcationHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

/**
 * Binds TransactionHistoryFragment's views and routes imgBack taps to imgBack(); unbind() reverses
 * both.
 */
public class TransactionHistoryFragment_ViewBinding implements Unbinder {
  private TransactionHistoryFragment target;

  /**
   * Held so unbind() can remove the click listener from the imgBack view.
   */
  private View imgBackView;

  /**
   * source is the inflated layout root; target is kept only so unbind() can clear it.
   */
  public TransactionHistoryFragment_ViewBinding(final TransactionHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so back runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionHistoryFragment target = this.target;
    // Copying target to a local and nulling the field makes a second unbind() throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
