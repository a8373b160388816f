/*
 * Connects the five view fields of a CheckInAdapter row holder to the views of one inflated item
 * layout, and later clears them. Each lookup stops with an exception naming the field when the id
 * is missing. For the four typed fields, it also stops when the view has another type. viewSpace
 * is looked up as a plain View, so any view type is accepted for it.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CheckInAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CheckInAdapter.MyViewHolder target;

    public CheckInAdapter$MyViewHolder_ViewBinding(CheckInAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        target.lyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'lyMain'", FrameLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
    }

    @Override
    public void unbind() {
        CheckInAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a second unbind hits the null check above
        // and throws, instead of clearing twice.
        this.target = null;

        target.tvTitle = null;
        target.tvDetails = null;
        target.lyMain = null;
        target.ivBg = null;
        target.viewSpace = null;
    }
}
