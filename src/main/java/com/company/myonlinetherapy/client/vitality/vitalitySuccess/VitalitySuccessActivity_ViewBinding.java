/*
 * Binds the success screen's heading, entitlement list, Continue button and progress bar from the
 * layout into VitalitySuccessActivity, and sends Continue taps to continueClicked. The
 * two-argument constructor does the lookups. unbind reverses them once, nulling the fields and
 * removing the click listener.
 */
package com.company.myonlinetherapy.client.vitality.vitalitySuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Wires VitalitySuccessActivity's fields and its Continue handler to the layout. unbind releases
 * them.
 */
public class VitalitySuccessActivity_ViewBinding implements Unbinder {
  private VitalitySuccessActivity target;

  /**
   * Kept apart from target.btnContinue so that unbind can still reach the button after it has
   * cleared the activity's fields.
   */
  private View btnContinueView;

  public VitalitySuccessActivity_ViewBinding(VitalitySuccessActivity target) {
    // Searches the window's decor view, so it only finds views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public VitalitySuccessActivity_ViewBinding(final VitalitySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.rvEntitlements = Utils.findRequiredViewAsType(source, R.id.rvEntitlements, "field 'rvEntitlements'", RecyclerView.class);
    // The description text names the field and method in the error thrown when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap calls
    // continueClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VitalitySuccessActivity target = this.target;
    // Unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.rvEntitlements = null;
    target.btnContinue = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
