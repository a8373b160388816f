/*
 * Wires ResourcesBaseFragment to its layout. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it on the fragment. It also attaches a debounced click
 * handler to the search row that calls lySearch(). unbind reverses this by clearing the fields and
 * the click listener, and it may be called only once.
 */
package com.company.myonlinetherapy.client.selfCare;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class ResourcesBaseFragment_ViewBinding implements Unbinder {
  private ResourcesBaseFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field has been
   * nulled.
   */
  private View lySearchView;

  public ResourcesBaseFragment_ViewBinding(final ResourcesBaseFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source, so every bound id must exist
    // in the fragment's layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'lySearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lySearch();
      }
    });
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ResourcesBaseFragment target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.lySearch = null;
    target.lyParent = null;

    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
