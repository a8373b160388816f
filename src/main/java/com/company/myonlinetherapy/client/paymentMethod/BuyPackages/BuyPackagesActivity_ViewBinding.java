/*
 * Wires BuyPackagesActivity to its layout. The constructor finds each required view by id, casts
 * it into the activity's field, and hooks the back image and the buy button to imgBack() and buy()
 * through debounced listeners. The two clickable views are kept in fields so that unbind can
 * detach their listeners after clearing every field it set. A second unbind throws.
 */
package com.company.myonlinetherapy.client.paymentMethod.BuyPackages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

/**
 * Binds BuyPackagesActivity's views and routes their clicks.
 */
public class BuyPackagesActivity_ViewBinding implements Unbinder {
  private BuyPackagesActivity target;

  private View viewImgBack;

  private View viewBtnBuy;

  @UiThread
  public BuyPackagesActivity_ViewBinding(BuyPackagesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BuyPackagesActivity_ViewBinding(final BuyPackagesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", ShimmerRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvCardDetail = Utils.findRequiredViewAsType(source, R.id.tvCardDetail, "field 'tvCardDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'buy'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BuyPackagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.rvPackages = null;
    target.tvEmpty = null;
    target.tvCardDetail = null;
    target.btnBuy = null;
    target.progressBar = null;

    // Detaching the listeners drops the views' reference to the activity, which the anonymous
    // listeners capture.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
