/*
 * Connects the mandatory consent screen's fields and click handlers to views found under a source
 * view, and undoes both on unbind. Four views get debounced click listeners that call privacy,
 * btnContinue, lyParent and frameParent. The four view fields keep those views so unbind can
 * remove the listeners. lyParent and frameParent are looked up only for their clicks and are never
 * stored on the activity.
 */
package com.company.myonlinetherapy.client.dataConsent;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class DataConsentActivity_ViewBinding implements Unbinder {
    private DataConsentActivity target;

    /**
     * Holds the btnContinue view so unbind can detach its listener. Each of the other view fields
     * plays the same role for one clicked view.
     */
    private View view7f0a00cd;

    private View view7f0a029d;

    private View view7f0a0433;

    private View view7f0a07a1;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public DataConsentActivity_ViewBinding(DataConsentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataConsentActivity_ViewBinding(final DataConsentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView lets one lookup serve both a field and a click
        // listener. A missing id or a wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'privacy'");
        target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
        view7f0a07a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacy();
            }
        });
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'btnContinue'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        view7f0a00cd = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap does not call btnContinue twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContinue();
            }
        });
        target.lyToolTip = Utils.findRequiredViewAsType(source, R.id.lyToolTip, "field 'lyToolTip'", LinearLayout.class);
        target.tvTooltip = Utils.findRequiredViewAsType(source, R.id.tvTooltip, "field 'tvTooltip'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'tvTitle'", TextView.class);
        target.consentDescription = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'consentDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyParent, "method 'lyParent'");
        view7f0a0433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lyParent();
            }
        });
        view = Utils.findRequiredView(source, R.id.frameParent, "method 'frameParent'");
        view7f0a029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.frameParent();
            }
        });
    }

    @Override
    public void unbind() {
        DataConsentActivity target = this.target;
        // A second unbind throws, because target is set to null here before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrivacy = null;
        target.switchCompat = null;
        target.progressBar = null;
        target.btnContinue = null;
        target.lyToolTip = null;
        target.tvTooltip = null;
        target.tvTitle = null;
        target.consentDescription = null;

        // Listeners are removed through the stored views rather than the activity fields, since
        // lyParent and frameParent have no activity field to reach them by.
        view7f0a07a1.setOnClickListener(null);
        view7f0a07a1 = null;
        view7f0a00cd.setOnClickListener(null);
        view7f0a00cd = null;
        view7f0a0433.setOnClickListener(null);
        view7f0a0433 = null;
        view7f0a029d.setOnClickListener(null);
        view7f0a029d = null;
    }
}
