/*
 * Binds PackageBaseFragment's title, back image, pager and tab layout to views found by id in the
 * inflated layout, and sends clicks on the back image to back(). Each lookup goes through Utils,
 * which fails if the view is missing or has the wrong type. unbind nulls these fields, removes the
 * back listener and throws IllegalStateException if called a second time.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class PackageBaseFragment_ViewBinding implements Unbinder {
    private PackageBaseFragment target;

    /**
     * Held so unbind can clear the listener attached to the back view.
     */
    private View view2131362565;

    public PackageBaseFragment_ViewBinding(final PackageBaseFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Looked up once as a plain View because it serves both as the imgBack field and as the
        // click target for back().
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view2131362565 = view;
        // Clicks pass through the debouncing filter before doClick calls back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PackageBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.viewPager = null;
        target.tabLayout = null;

        view2131362565.setOnClickListener(null);
        view2131362565 = null;
    }
}
