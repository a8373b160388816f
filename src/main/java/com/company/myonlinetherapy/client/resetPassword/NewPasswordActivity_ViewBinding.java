/*
 * Connects NewPasswordActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each id under the source view and assigns the typed view to the
 * activity field. For btnAction and tvReturnSignIn it also keeps the view and installs a click
 * listener that calls resetPassword or returnSignIn. unbind undoes all of this once, nulling the
 * fields and detaching both listeners.
 */
package com.company.myonlinetherapy.client.resetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.textfield.TextInputEditText;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  private View btnActionView;

  private View tvReturnSignInView;

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
    // With only an activity, lookups start from the window's decor view, which holds the whole
    // content layout, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type, so the layout and the fields must stay in step.
    target.tvPasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvPasswordTitle, "field 'tvPasswordTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'resetPassword'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    // The view is kept in its own field so unbind can still detach the listener after the activity
    // fields have been cleared.
    btnActionView = view;
    // The debouncing listener drops clicks repeated within the same frame, so a quick double tap
    // sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReturnSignIn, "field 'tvReturnSignIn' and method 'returnSignIn'");
    target.tvReturnSignIn = Utils.castView(view, R.id.tvReturnSignIn, "field 'tvReturnSignIn'", TextView.class);
    tvReturnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnSignIn();
      }
    });
    target.inputEdtPassword = Utils.findRequiredViewAsType(source, R.id.inputEdtPassword, "field 'inputEdtPassword'", TextInputEditText.class);
    target.inputEdtConfirmPass = Utils.findRequiredViewAsType(source, R.id.inputEdtConfirmPass, "field 'inputEdtConfirmPass'", TextInputEditText.class);
    target.tvMin8 = Utils.findRequiredViewAsType(source, R.id.tvMin8, "field 'tvMin8'", TextView.class);
    target.tvMin1Num = Utils.findRequiredViewAsType(source, R.id.tvMin1Num, "field 'tvMin1Num'", TextView.class);
    target.tvAtleast1Upper = Utils.findRequiredViewAsType(source, R.id.tvAtleast1Upper, "field 'tvAtleast1Upper'", TextView.class);
    target.tvAtleast1lower = Utils.findRequiredViewAsType(source, R.id.tvAtleast1lower, "field 'tvAtleast1lower'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPasswordActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswordTitle = null;
    target.progressBar = null;
    target.btnAction = null;
    target.tvReturnSignIn = null;
    target.inputEdtPassword = null;
    target.inputEdtConfirmPass = null;
    target.tvMin8 = null;
    target.tvMin1Num = null;
    target.tvAtleast1Upper = null;
    target.tvAtleast1lower = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
    tvReturnSignInView.setOnClickListener(null);
    tvReturnSignInView = null;
  }
}
