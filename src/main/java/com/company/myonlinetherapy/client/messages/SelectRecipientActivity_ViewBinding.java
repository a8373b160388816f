/*
 * Connects the recipient screen's views to the activity's fields and hooks the close and support
 * buttons to its back and customerSupport methods. Views that get listeners are also kept here so
 * unbind can detach them. unbind clears everything and can run only once.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class SelectRecipientActivity_ViewBinding implements Unbinder {
  private SelectRecipientActivity target;

  private View imgClose;

  private View btnCustomerSupport;

  /**
   * Searches the window's decor view, which is the root of the whole window, so every id set by
   * setContentView is found. The activity must therefore have set its content before this runs.
   */
  public SelectRecipientActivity_ViewBinding(SelectRecipientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectRecipientActivity_ViewBinding(final SelectRecipientActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'back'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvSelectRecipient = Utils.findRequiredViewAsType(source, R.id.tvSelectRecipient, "field 'tvSelectRecipient'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Bound for its click only, because the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btnCustomerSupport, "method 'customerSupport'");
    btnCustomerSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerSupport();
      }
    });
  }

  /**
   * Throws if called twice, because target is cleared before anything else.
   */
  @Override
  public void unbind() {
    SelectRecipientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvSelectRecipient = null;
    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that keep the activity reachable from
    // the views.
    imgClose.setOnClickListener(null);
    imgClose = null;
    btnCustomerSupport.setOnClickListener(null);
    btnCustomerSupport = null;
  }
}
