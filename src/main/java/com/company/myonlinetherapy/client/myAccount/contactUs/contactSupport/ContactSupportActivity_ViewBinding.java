/*
 * Binds ContactSupportActivity's frame_container field and clears it again. The one-argument
 * constructor looks views up from the activity's window.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ContactSupportActivity_ViewBinding implements Unbinder {
  private ContactSupportActivity target;

  @UiThread
  public ContactSupportActivity_ViewBinding(ContactSupportActivity target) {
    // Uses the window's decor view as the search root, so it finds views only after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSupportActivity_ViewBinding(ContactSupportActivity target, View source) {
    this.target = target;

    target.frame_container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSupportActivity target = this.target;
    // unbind works once; the target field is nulled on the first call, and later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_container = null;
  }
}
