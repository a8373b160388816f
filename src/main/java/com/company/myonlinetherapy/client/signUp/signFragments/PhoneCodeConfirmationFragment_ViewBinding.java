/*
 * Butter Knife binding for PhoneCodeConfirmationFragment. The constructor looks up each annotated
 * view in the inflated layout, casts it, stores it in the fragment's package-private fields, and
 * wires five clickable views to the fragment's handlers. Each clicked view is also kept in a field
 * here so unbind can detach its listener. unbind may run only once; afterwards the fragment's view
 * fields and these references are all null.
 */
package com.company.myonlinetherapy.client.signUp.signFragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class PhoneCodeConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private PhoneCodeConfirmationFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the fragment
   * keeps its own references to them.
   */
  private View view7f0a07b4;

  private View view7f0a00bd;

  private View view7f0a06f8;

  private View view7f0a0305;

  private View view7f0a0311;

  public PhoneCodeConfirmationFragment_ViewBinding(final PhoneCodeConfirmationFragment target,
      View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler: it is found once, cast into
    // the field, then given a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvHeadingDetail = Utils.findRequiredViewAsType(source, R.id.tvHeadingDetail, "field 'tvHeadingDetail'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'tvResendCode' and method 'resendCode'");
    target.tvResendCode = Utils.castView(view, R.id.tvResendCode, "field 'tvResendCode'", TextView.class);
    view7f0a07b4 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls resendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendCode();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Taps on the action button reach ActionNext, which itself ignores an empty code.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'ActionNext'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionNext();
      }
    });
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCodeEmail, "field 'tvCodeEmail' and method 'sendViaEmail'");
    target.tvCodeEmail = Utils.castView(view, R.id.tvCodeEmail, "field 'tvCodeEmail'", TextView.class);
    view7f0a06f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendViaEmail();
      }
    });
    // toolbarName needs no cast because the field is a plain View.
    target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view7f0a0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhoneCodeConfirmationFragment target = this.target;
    // The target is read before it is nulled, so the fields below can still be reset; a second
    // call throws here instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.tvHeadingDetail = null;
    target.tvCode = null;
    target.edtCode = null;
    target.tvResendCode = null;
    target.progressBar = null;
    target.btnAction = null;
    target.tvIncorrect = null;
    target.tvCodeEmail = null;
    target.toolbarName = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgClose = null;
    target.tvOr = null;
    target.lyParent = null;

    // Removing the listeners drops their hold on the fragment, so these views no longer call into
    // it after unbind.
    view7f0a07b4.setOnClickListener(null);
    view7f0a07b4 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
    view7f0a06f8.setOnClickListener(null);
    view7f0a06f8 = null;
    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
    view7f0a0311.setOnClickListener(null);
    view7f0a0311 = null;
  }
}
