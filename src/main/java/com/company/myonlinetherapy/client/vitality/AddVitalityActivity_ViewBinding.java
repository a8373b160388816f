/*
 * Looks up AddVitalityActivity's seven view fields under a root view and attaches its four click
 * handlers (back, date of birth, voucher, submit); unbind() nulls the fields and detaches the
 * listeners. Each lookup is required, so an id missing from the layout, or a view of another type,
 * makes the constructor throw.
 */
package com.company.myonlinetherapy.client.vitality;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Wires AddVitalityActivity's fields and click handlers to its layout. unbind releases them.
 */
public class AddVitalityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private AddVitalityActivity target;

  /**
   * Each clickable view is kept apart from the activity's field so its listener can still be
   * removed after that field is nulled.
   */
  private View imgBackView;

  private View tvMembershipDobView;

  private View btnVoucherView;

  private View btnSubmitView;

  public AddVitalityActivity_ViewBinding(AddVitalityActivity target) {
    // Searches the window's decor view, so it only finds views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view gets its field and then its listener before the next lookup starts.
   */
  public AddVitalityActivity_ViewBinding(final AddVitalityActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the exception message when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous bound click has
    // been handled; the three listeners below behave the same way, so a fast double tap calls
    // submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtMembershipNumber = Utils.findRequiredViewAsType(source, R.id.edtMembershipNumber, "field 'edtMembershipNumber'", EditText.class);
    // tvMembershipDob is both displayed and clickable, so it is found with findRequiredView and
    // cast, like the other clickable views, rather than through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvMembershipDob, "field 'tvMembershipDob' and method 'membershipDob'");
    target.tvMembershipDob = Utils.castView(view, R.id.tvMembershipDob, "field 'tvMembershipDob'", TextView.class);
    tvMembershipDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.membershipDob();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoucher, "field 'btnVoucher' and method 'voucher'");
    target.btnVoucher = Utils.castView(view, R.id.btnVoucher, "field 'btnVoucher'", Button.class);
    btnVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddVitalityActivity target = this.target;
    // Unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the saved views below still reach the listeners to remove them.
    target.imgBack = null;
    target.tvTitle = null;
    target.edtMembershipNumber = null;
    target.tvMembershipDob = null;
    target.btnVoucher = null;
    target.btnSubmit = null;
    target.progressBar = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvMembershipDobView.setOnClickListener(null);
    tvMembershipDobView = null;
    btnVoucherView.setOnClickListener(null);
    btnVoucherView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
