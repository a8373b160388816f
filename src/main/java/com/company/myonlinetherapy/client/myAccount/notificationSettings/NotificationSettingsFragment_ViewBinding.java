/*
 * Connects NotificationSettingsFragment's annotated fields to views in the inflated layout and
 * sends clicks on the back image to its imgBack method. The constructor looks up each view by id
 * through Utils, which fails when a required view is missing or has the wrong type. It keeps the
 * back view so that unbind can later detach its listener. unbind nulls every bound field and may
 * run only once; a second call throws IllegalStateException.
 */
package com.company.myonlinetherapy.client.myAccount.notificationSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class NotificationSettingsFragment_ViewBinding implements Unbinder {
    private NotificationSettingsFragment target;

    /**
     * Held only so unbind can remove the click listener set on the back view.
     */
    private View view2131362565;

    public NotificationSettingsFragment_ViewBinding(final NotificationSettingsFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The back view is both a field and a click target, so it is found once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view2131362565 = view;
        // DebouncingOnClickListener filters repeated clicks before doClick forwards them to
        // imgBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgBack();
            }
        });
        target.switchMessages = Utils.findRequiredViewAsType(source, R.id.switchMessages, "field 'switchMessages'", SwitchCompat.class);
        target.switchEvent = Utils.findRequiredViewAsType(source, R.id.switchEvent, "field 'switchEvent'", SwitchCompat.class);
        target.switchProduct = Utils.findRequiredViewAsType(source, R.id.switchProduct, "field 'switchProduct'", SwitchCompat.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NotificationSettingsFragment target = this.target;
        // target also acts as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imgBack = null;
        target.switchMessages = null;
        target.switchEvent = null;
        target.switchProduct = null;
        target.progressBar = null;

        view2131362565.setOnClickListener(null);
        view2131362565 = null;
    }
}
