/*
 * Binds the views of InsuranceBaseFragment from its inflated layout into the fragment's fields and
 * routes clicks on the back image to back. unbind clears the four fields and detaches that
 * listener.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class InsuranceBaseFragment_ViewBinding implements Unbinder {
  private InsuranceBaseFragment target;

  /**
   * Stores the back image view so that unbind can remove its click listener after target.imgBack
   * is set to null.
   */
  private View view7f0a0305;

  public InsuranceBaseFragment_ViewBinding(final InsuranceBaseFragment target, View source) {
    this.target = target;

    View view;
    // The layout must contain all four ids with these exact types, or findRequiredViewAsType
    // throws while the view is being created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a0305 = view;
    // Each click on the back image calls InsuranceBaseFragment.back, which forwards to the
    // activity's onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceBaseFragment target = this.target;
    // unbind can run only once, since target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.viewPager = null;
    target.tabLayout = null;

    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
  }
}
