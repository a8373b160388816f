/*
 * Looks up the four text views of one AuthCodeHistoryAdapter row by id and stores them in
 * MyViewHolder's fields: company name, authorization code, date and session count. unbind nulls
 * them again. No click handling is wired.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AuthCodeHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AuthCodeHistoryAdapter.MyViewHolder target;

    @UiThread
    public AuthCodeHistoryAdapter$MyViewHolder_ViewBinding(AuthCodeHistoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the history row layout lacks the id or the view is not a TextView.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tvAuthCode, "field 'tvAuthCode'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvSessionNum = Utils.findRequiredViewAsType(source, R.id.tvSessionNum, "field 'tvSessionNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthCodeHistoryAdapter.MyViewHolder target = this.target;
        // The first unbind clears target, so calling unbind again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvAuthCode = null;
        target.tvDate = null;
        target.tvSessionNum = null;
    }
}
