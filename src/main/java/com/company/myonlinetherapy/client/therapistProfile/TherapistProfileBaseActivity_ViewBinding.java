/*
 * Finds the view with id frameLayout under a root view, stores it in the activity's frameLayout
 * field, and clears that field again on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class TherapistProfileBaseActivity_ViewBinding implements Unbinder {
    private TherapistProfileBaseActivity target;

    public TherapistProfileBaseActivity_ViewBinding(TherapistProfileBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TherapistProfileBaseActivity_ViewBinding(TherapistProfileBaseActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TherapistProfileBaseActivity target = this.target;
        // Unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }
}
