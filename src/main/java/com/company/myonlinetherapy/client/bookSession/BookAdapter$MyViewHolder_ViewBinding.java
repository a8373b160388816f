/*
 * ButterKnife binding for a booking row holder. The constructor finds the row layout, both
 * selection images and the time text in the given item view and stores them in the holder. Unbind
 * nulls them and the target.
 */
package com.company.myonlinetherapy.client.bookSession;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class BookAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BookAdapter.MyViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type, so the
     * row layout must contain all four.
     */
    public BookAdapter$MyViewHolder_ViewBinding(BookAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.imgUnSelect = Utils.findRequiredViewAsType(source, R.id.imgUnSelect, "field 'imgUnSelect'", ImageView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BookAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.imgUnSelect = null;
        target.imgSelect = null;
        target.tvTime = null;
    }
}
