/*
 * Looks up the card layout, code text and details text of one AuthCodeAdapter row by id and stores
 * them in MyViewHolder's fields. unbind sets them back to null. No click handlers are wired, so
 * binding is only view lookup.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AuthCodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AuthCodeAdapter.MyViewHolder target;

    @UiThread
    public AuthCodeAdapter$MyViewHolder_ViewBinding(AuthCodeAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has a different type.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthCodeAdapter.MyViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayout = null;
        target.tvCode = null;
        target.tvDetails = null;
    }
}
