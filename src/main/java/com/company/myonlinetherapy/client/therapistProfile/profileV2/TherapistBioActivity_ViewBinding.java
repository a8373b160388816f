/*
 * Binds the bio screen either against the activity's whole window or against any root view passed
 * in, filling the three fields in order and routing back taps to floatBack.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Finds the bio screen's views by id and wires the back click. unbind clears them and may run
 * only once.
 */
public class TherapistBioActivity_ViewBinding implements Unbinder {
  private TherapistBioActivity target;

  private View floatBackView;

  @UiThread
  public TherapistBioActivity_ViewBinding(TherapistBioActivity target) {
    // An activity passes no root, so its decor view, which holds what setContentView added, is
    // searched; binding must therefore come after setContentView, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TherapistBioActivity_ViewBinding(final TherapistBioActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackView = view;
    // Rapid repeated taps are debounced, so only the first of a quick pair reaches floatBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tvBio, "field 'tvBio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TherapistBioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatBack = null;
    target.tvTitle = null;
    target.tvBio = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
  }
}
