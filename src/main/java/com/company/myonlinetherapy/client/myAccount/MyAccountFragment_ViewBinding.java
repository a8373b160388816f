/*
 * Connects MyAccountFragment's @BindView fields and @OnClick methods to its layout. Each field is
 * looked up by id in source. The four clickable views (rate, share, info block, sign out) get
 * DebouncingOnClickListener handlers that call the fragment's methods. unbind nulls every field,
 * removes the four listeners and drops the kept views, after which the binding cannot be used
 * again.
 */
package com.company.myonlinetherapy.client.myAccount;

import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountFragment_ViewBinding implements Unbinder {
  private MyAccountFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View lyAppRateView;

  private View lyShareView;

  private View linearLayoutInfoView;

  private View tvSignOutView;

  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // view is reused for each clickable id: found once, cast into the field, kept for unbind, then
    // given its listener.
    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.lyAppRate, "field 'lyAppRate' and method 'appRate'");
    target.lyAppRate = Utils.castView(view, R.id.lyAppRate, "field 'lyAppRate'", LinearLayout.class);
    lyAppRateView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls appRate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyShare, "field 'lyShare' and method 'shareApp'");
    target.lyShare = Utils.castView(view, R.id.lyShare, "field 'lyShare'", LinearLayout.class);
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutInfo, "field 'linearLayoutInfo' and method 'linearLayoutInfo'");
    target.linearLayoutInfo = Utils.castView(view, R.id.linearLayoutInfo, "field 'linearLayoutInfo'", LinearLayout.class);
    linearLayoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutInfo();
      }
    });
    // linearLayoutApp has no click handler and is bound like the plain fields.
    target.linearLayoutApp = Utils.findRequiredViewAsType(source, R.id.linearLayoutApp, "field 'linearLayoutApp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSignOut, "field 'tvSignOut' and method 'signOut'");
    target.tvSignOut = Utils.castView(view, R.id.tvSignOut, "field 'tvSignOut'", TextView.class);
    tvSignOutView = view;
    // Sign-out gets the same debouncing, so a double tap within one pass starts the logout chain
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleName = null;
    target.imgBack = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvEmail = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.lyAppRate = null;
    target.lyShare = null;
    target.linearLayoutInfo = null;
    target.linearLayoutApp = null;
    target.tvSignOut = null;
    target.progressBar = null;

    // Removing the listeners stops the views from holding the fragment through the handlers, which
    // call target.
    lyAppRateView.setOnClickListener(null);
    lyAppRateView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    linearLayoutInfoView.setOnClickListener(null);
    linearLayoutInfoView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
  }
}
