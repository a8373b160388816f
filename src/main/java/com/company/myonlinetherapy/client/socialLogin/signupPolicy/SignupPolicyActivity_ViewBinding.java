/*
 * Connects SignupPolicyActivity to its layout. Construction finds the required frameLayout view
 * under the given root, or under the window's decor view when no root is passed, and stores it in
 * the activity's field. unbind clears that field and the stored target.
 */
package com.company.myonlinetherapy.client.socialLogin.signupPolicy;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SignupPolicyActivity_ViewBinding implements Unbinder {
  private SignupPolicyActivity target;

  public SignupPolicyActivity_ViewBinding(SignupPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignupPolicyActivity_ViewBinding(SignupPolicyActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SignupPolicyActivity target = this.target;
    // The first unbind nulls the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
