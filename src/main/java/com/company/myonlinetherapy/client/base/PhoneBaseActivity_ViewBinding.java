/*
 * ButterKnife binding for PhoneBaseActivity: it finds frameLayout among the activity's views and
 * sets the field, and unbind clears it.
 */
package com.company.myonlinetherapy.client.base;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class PhoneBaseActivity_ViewBinding implements Unbinder {
    private PhoneBaseActivity target;

    public PhoneBaseActivity_ViewBinding(PhoneBaseActivity target) {
        // The window's decor view serves as the root for the lookup.
        this(target, target.getWindow()
                .getDecorView());
    }

    public PhoneBaseActivity_ViewBinding(PhoneBaseActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PhoneBaseActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }
}
