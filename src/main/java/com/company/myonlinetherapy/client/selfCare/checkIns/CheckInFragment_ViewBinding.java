/*
 * Connects CheckInFragment's list and progress fields to the views in its layout, and later clears
 * them. The constructor looks up each id in the source view and stops with an exception naming the
 * field if the view is absent or of another type. unbind nulls both fields and works once per
 * binding.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CheckInFragment_ViewBinding implements Unbinder {
    private CheckInFragment target;

    public CheckInFragment_ViewBinding(CheckInFragment target, View source) {
        this.target = target;

        target.rvCheckIn = Utils.findRequiredViewAsType(source, R.id.rvCheckIn, "field 'rvCheckIn'", RecyclerView.class);
        target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckInFragment target = this.target;
        // A second call finds the target already cleared and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCheckIn = null;
        target.lyProgress = null;
    }
}
