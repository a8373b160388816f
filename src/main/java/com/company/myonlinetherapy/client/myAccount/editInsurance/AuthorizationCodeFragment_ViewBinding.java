/*
 * Binds the views of AuthorizationCodeFragment from its inflated layout into the fragment's
 * fields. It also routes clicks on the history label to viewHistory and clicks on the add button
 * to btnAddCode. The constructor must run before the fragment touches any bound field, and unbind
 * clears the fields and both click listeners.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AuthorizationCodeFragment_ViewBinding implements Unbinder {
  private AuthorizationCodeFragment target;

  /**
   * Keeps the add-code button view so that unbind can detach its listener even after
   * target.btnAddCode is nulled.
   */
  private View view7f0a00c1;

  /**
   * Keeps the history label view for the same reason, since target.tvViewHistory is cleared before
   * the listeners are removed.
   */
  private View view7f0a0836;

  public AuthorizationCodeFragment_ViewBinding(final AuthorizationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if its id is missing or the view has another type. The
    // layout must therefore contain all fifteen bound views.
    target.lyInsurance = Utils.findRequiredViewAsType(source, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    target.tvInsuranceTitle = Utils.findRequiredViewAsType(source, R.id.tvInsuranceTitle, "field 'tvInsuranceTitle'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
    target.tvRemainingSessions = Utils.findRequiredViewAsType(source, R.id.tvRemainingSessions, "field 'tvRemainingSessions'", TextView.class);
    // findRequiredView followed by castView yields one view that serves as both the field and the
    // click source. The message names both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.tvViewHistory, "field 'tvViewHistory' and method 'viewHistory'");
    target.tvViewHistory = Utils.castView(view, R.id.tvViewHistory, "field 'tvViewHistory'", TextView.class);
    view7f0a0836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewHistory();
      }
    });
    // This listener calls btnAddCode, which itself ignores clicks until both text fields are
    // filled.
    view = Utils.findRequiredView(source, R.id.btnAddCode, "field 'btnAddCode' and method 'btnAddCode'");
    target.btnAddCode = Utils.castView(view, R.id.btnAddCode, "field 'btnAddCode'", Button.class);
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddCode();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lyAddAuthCode = Utils.findRequiredViewAsType(source, R.id.lyAddAuthCode, "field 'lyAddAuthCode'", LinearLayout.class);
    target.tvAuthCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvAuthCodeTitle, "field 'tvAuthCodeTitle'", TextView.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edtAuthCode, "field 'edtAuthCode'", EditText.class);
    target.tvAuthCodeNumberTitle = Utils.findRequiredViewAsType(source, R.id.tvAuthCodeNumberTitle, "field 'tvAuthCodeNumberTitle'", TextView.class);
    target.edtAuthCodeNumber = Utils.findRequiredViewAsType(source, R.id.edtAuthCodeNumber, "field 'edtAuthCodeNumber'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorizationCodeFragment target = this.target;
    // unbind clears target first, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyInsurance = null;
    target.tvInsuranceTitle = null;
    target.tvInsurance = null;
    target.tvRemainingSessions = null;
    target.tvViewHistory = null;
    target.btnAddCode = null;
    target.recyclerView = null;
    target.lyAddAuthCode = null;
    target.tvAuthCodeTitle = null;
    target.edtAuthCode = null;
    target.tvAuthCodeNumberTitle = null;
    target.edtAuthCodeNumber = null;
    target.progressBar = null;
    target.scrollView = null;
    target.tvEmpty = null;

    // Listeners are removed from the stored views rather than from the fragment fields, which are
    // already null at this point.
    view7f0a0836.setOnClickListener(null);
    view7f0a0836 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
  }
}
