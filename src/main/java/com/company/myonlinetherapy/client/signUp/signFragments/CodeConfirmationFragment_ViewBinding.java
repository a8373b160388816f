/*
 * Connects CodeConfirmationFragment's annotated fields and click methods to views in its inflated
 * layout, the binding that ButterKnife.bind(this, v) installs. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it; every clickable view gets a
 * DebouncingOnClickListener forwarding to the matching fragment method and is also kept here.
 * unbind clears the fragment's fields and those listeners and may run only once.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CodeConfirmationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private CodeConfirmationFragment target;

    private View tvResendCodeView;
    private View btnActionView;
    private View tvCodeEmailView;
    private View imgBackView;

    /**
     * findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
     * description names the field in that error.
     */
    public CodeConfirmationFragment_ViewBinding(CodeConfirmationFragment target, View source) {
        this.target = target;

        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvHeadingDetail = Utils.findRequiredViewAsType(source, R.id.tvHeadingDetail, "field 'tvHeadingDetail'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
        View view;
        // Fetched as a plain View first because the same view needs both a typed field and a click
        // listener.
        view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
        target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
        tvResendCodeView = view;
        // The debouncing listener collapses taps arriving in quick succession, so one burst of
        // taps makes at most one resendCode call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendCode();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'actionNext'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
        btnActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionNext();
            }
        });
        target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCodeEmail, "field 'tvCodeEmail' and method 'sendViaEmail'");
        target.tvCodeEmail = Utils.castView(view, R.id.tvCodeEmail, "field 'tvCodeEmail'", TextView.class);
        tvCodeEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendViaEmail();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
        target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
        // imgBack has a click method but no field in the fragment, so only the view is kept for
        // clearing its listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgBack();
            }
        });
    }

    @Override
    public void unbind() {
        CodeConfirmationFragment target = this.target;
        // Calling unbind twice throws here instead of failing on the already-null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.tvHeadingDetail = null;
        target.tvCode = null;
        target.edtCode = null;
        target.tvResendCode = null;
        target.progressBar = null;
        target.btnAction = null;
        target.tvIncorrect = null;
        target.tvCodeEmail = null;
        target.tvTitle = null;
        target.toolbarName = null;
        target.lyParent = null;

        // Each listener captures target, so removing it stops the views from keeping the fragment
        // reachable through their listeners.
        tvResendCodeView.setOnClickListener(null);
        tvResendCodeView = null;
        btnActionView.setOnClickListener(null);
        btnActionView = null;
        tvCodeEmailView.setOnClickListener(null);
        tvCodeEmailView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
