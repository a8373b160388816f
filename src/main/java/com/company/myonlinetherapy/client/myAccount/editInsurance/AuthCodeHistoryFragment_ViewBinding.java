/*
 * Binds the views of AuthCodeHistoryFragment from an inflated layout into its fields and routes
 * clicks on the back image to its back method. The constructor does the binding, and unbind
 * detaches the listener and clears every field.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class AuthCodeHistoryFragment_ViewBinding implements Unbinder {
  private AuthCodeHistoryFragment target;

  /**
   * Holds the back image view so that unbind can still remove its click listener after the
   * fragment's imgBack field has been nulled.
   */
  private View view7f0a0305;

  public AuthCodeHistoryFragment_ViewBinding(final AuthCodeHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so each of these views must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthCodeHistoryFragment target = this.target;
    // Only the first unbind does work, because it clears target; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
  }
}
