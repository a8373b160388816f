/*
 * Connects the optional consent screen's privacy text, OK button and Not now button to the
 * activity. Each gets a debounced click listener that calls privacy, btnOk or btnNotNow. All three
 * views are also kept in this binding's own fields, so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.company.myonlinetherapy.client.dataConsent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class DataConsentOptionalActivity_ViewBinding implements Unbinder {
    private DataConsentOptionalActivity target;

    /**
     * The same tvPrivacy view the activity holds. It is kept here because unbind sets the activity
     * field to null before detaching the listener.
     */
    private View view7f0a07a1;

    private View view7f0a00e7;

    private View view7f0a00e6;

    public DataConsentOptionalActivity_ViewBinding(DataConsentOptionalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataConsentOptionalActivity_ViewBinding(final DataConsentOptionalActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or its view is not the expected class, naming the
        // field and method in the message.
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'privacy'");
        target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        view7f0a07a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacy();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOk'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        view7f0a00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNotNow, "field 'btnNotNow' and method 'btnNotNow'");
        target.btnNotNow = Utils.castView(view, R.id.btnNotNow, "field 'btnNotNow'", Button.class);
        view7f0a00e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNotNow();
            }
        });
    }

    @Override
    public void unbind() {
        DataConsentOptionalActivity target = this.target;
        // Setting target to null first makes a second unbind fail rather than touch views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrivacy = null;
        target.btnOk = null;
        target.btnNotNow = null;

        view7f0a07a1.setOnClickListener(null);
        view7f0a07a1 = null;
        view7f0a00e7.setOnClickListener(null);
        view7f0a00e7 = null;
        view7f0a00e6.setOnClickListener(null);
        view7f0a00e6 = null;
    }
}
