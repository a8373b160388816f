/*
 * Binds the dashboard activity's view pager, tab layout and frame layout from a source view tree,
 * and clears those three fields again on unbind. The one-argument constructor searches the
 * window's decor view. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.company.myonlinetherapy.client.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class DashBoardActivity_ViewBinding implements Unbinder {
    private DashBoardActivity target;

    public DashBoardActivity_ViewBinding(DashBoardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DashBoardActivity_ViewBinding(DashBoardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or its view is not the requested
        // class, so the layout must contain all three views.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DashBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.frameLayout = null;
    }
}
