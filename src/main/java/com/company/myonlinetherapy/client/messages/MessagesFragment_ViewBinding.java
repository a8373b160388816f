/*
 * Connects the messages fragment's views to its fields and to four click handlers, then
 * disconnects them. The constructor looks up each view by id inside the given root and stores it
 * on the fragment. For each clickable view it also keeps the View here, so that unbind can later
 * detach its listener. unbind clears the fragment's fields and those listeners, and it can run
 * only once per binding.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class MessagesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private MessagesFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field is cleared
   * separately.
   */
  private View imgEmg;

  private View btnStartConversation;

  private View btnNetwork;

  /**
   * This is the one click target with no matching field on the fragment, so this reference is the
   * only way unbind can reach the button.
   */
  private View btnCustomerSupport;

  /**
   * Each required lookup throws if the id is missing from source or the view is of the wrong
   * class, so the layout must contain every id used below.
   */
  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleMessage = Utils.findRequiredViewAsType(source, R.id.tvTitleMessage, "field 'tvTitleMessage'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both so the error message covers them.
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'composeMessage'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    imgEmg = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its next queued task, so a fast double tap calls composeMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.composeMessage();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmpty, "field 'linearLayoutEmpty'", LinearLayout.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    target.tvOfflineMessage = Utils.findRequiredViewAsType(source, R.id.tvOfflineMessage, "field 'tvOfflineMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStartConversation, "field 'btnStartConversation' and method 'startConversation'");
    target.btnStartConversation = Utils.castView(view, R.id.btnStartConversation, "field 'btnStartConversation'", Button.class);
    btnStartConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConversation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetwork, "field 'btnNetwork' and method 'btnNetwork'");
    target.btnNetwork = Utils.castView(view, R.id.btnNetwork, "field 'btnNetwork'", Button.class);
    btnNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNetwork();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivEmptyChat = Utils.findRequiredViewAsType(source, R.id.ivEmptyChat, "field 'ivEmptyChat'", ImageView.class);
    target.lyContactSupport = Utils.findRequiredViewAsType(source, R.id.lyContactSupport, "field 'lyContactSupport'", LinearLayout.class);
    // The fragment gets only the customerSupport callback here and no field holding this button.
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
   * Nulls target first, so a second call throws instead of clearing the fields twice. It then
   * clears the view fields and detaches every listener this binding set.
   */
  @Override
  public void unbind() {
    MessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleMessage = null;
    target.imgBack = null;
    target.imgEmg = null;
    target.recyclerView = null;
    target.linearLayoutEmpty = null;
    target.tvEmptyMessage = null;
    target.tvOfflineMessage = null;
    target.btnStartConversation = null;
    target.btnNetwork = null;
    target.progressBar = null;
    target.swipeRefresh = null;
    target.ivEmptyChat = null;
    target.lyContactSupport = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so after unbind
    // the views can no longer reach it.
    imgEmg.setOnClickListener(null);
    imgEmg = null;
    btnStartConversation.setOnClickListener(null);
    btnStartConversation = null;
    btnNetwork.setOnClickListener(null);
    btnNetwork = null;
    btnCustomerSupport.setOnClickListener(null);
    btnCustomerSupport = null;
  }
}
