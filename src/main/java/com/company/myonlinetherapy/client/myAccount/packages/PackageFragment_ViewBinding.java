/*
 * Binds PackageFragment's list, empty-state texts and progress bar to views found by id, and sends
 * clicks on the buy view to BuyTherapyPackage. The buy view is only a click target, not a field,
 * so it is kept solely in view2131363540. unbind nulls the fields, removes that listener, and
 * throws IllegalStateException on a second call.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class PackageFragment_ViewBinding implements Unbinder {
    private PackageFragment target;

    private View view2131363540;

    public PackageFragment_ViewBinding(final PackageFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ShimmerRecyclerView.class);
        // The field name and the view id differ: tvEmpty reads the tvAddCardTitle view.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvAddCardTitle, "field 'tvEmpty'", TextView.class);
        target.tvTherapyPackages = Utils.findRequiredViewAsType(source, R.id.tvTherapyPackages, "field 'tvTherapyPackages'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Found without a cast, since only its click listener is needed.
        view = Utils.findRequiredView(source, R.id.tvBuyTherapyPackage, "method 'BuyTherapyPackage'");
        view2131363540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.BuyTherapyPackage();
            }
        });
    }

    @Override
    public void unbind() {
        PackageFragment target = this.target;
        // target doubles as the bound flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvEmpty = null;
        target.tvTherapyPackages = null;
        target.progressBar = null;

        view2131363540.setOnClickListener(null);
        view2131363540 = null;
    }
}
