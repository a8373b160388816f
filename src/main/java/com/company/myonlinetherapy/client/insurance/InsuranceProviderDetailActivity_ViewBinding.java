/*
 * Connects the insurance detail screen's layout to InsuranceProviderDetailActivity: the
 * constructor looks up each view by resource id, stores it in the activity's fields, and attaches
 * click listeners that call the activity's handler methods. unbind reverses this by nulling every
 * field it set and detaching the listeners, so it must follow construction and may run only once.
 * Views that carry a click handler are also kept in fields of this class, so their listeners can
 * still be removed after the activity's own references are cleared.
 */
package com.company.myonlinetherapy.client.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class InsuranceProviderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InsuranceProviderDetailActivity target;

  /**
   * Each of these View fields holds a clickable view found in the constructor. unbind needs the
   * view itself to remove its listener after the activity's field has been nulled.
   */
  private View imgBackView;

  private View lyInsuranceView;

  private View edtDobView;

  private View btnAddInsuranceView;

  private View tvHaveCodeView;

  private View lyCountryView;

  private View lyGenderView;

  /**
   * Searches the whole window by using the activity's decor view as the root. It should run after
   * the activity's content view is set, or the required lookups will not find the ids.
   */
  public InsuranceProviderDetailActivity_ViewBinding(
      InsuranceProviderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must be present under source. findRequiredView fails with an exception whose message
   * includes the description string, which names the field and, for clickable views, the handler
   * method.
   */
  public InsuranceProviderDetailActivity_ViewBinding(
      final InsuranceProviderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // to the field's declared type. The uncast reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a quick double tap on back calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyInsurance, "field 'lyInsurance' and method 'addInsurance'");
    target.lyInsurance = Utils.castView(view, R.id.lyInsurance, "field 'lyInsurance'", LinearLayout.class);
    lyInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInsurance();
      }
    });
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
    target.edtMemberNum = Utils.findRequiredViewAsType(source, R.id.edtMemberNum, "field 'edtMemberNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtDob, "field 'edtDob' and method 'dateOfBirth'");
    target.edtDob = Utils.castView(view, R.id.edtDob, "field 'edtDob'", EditText.class);
    edtDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOfBirth();
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddInsurance, "field 'btnAddInsurance' and method 'continueProcess'");
    target.btnAddInsurance = Utils.castView(view, R.id.btnAddInsurance, "field 'btnAddInsurance'", Button.class);
    btnAddInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueProcess();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tvInsuranceCompany, "field 'tvInsuranceCompany'", TextView.class);
    target.tvMembership = Utils.findRequiredViewAsType(source, R.id.tvMembership, "field 'tvMembership'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvPostalCode = Utils.findRequiredViewAsType(source, R.id.tvPostalCode, "field 'tvPostalCode'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
    // loadingView and toolbar are bound without a type check, so the activity can declare those
    // fields as plain View.
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.tvHaveCode, "field 'tvHaveCode' and method 'voucherCode'");
    target.tvHaveCode = Utils.castView(view, R.id.tvHaveCode, "field 'tvHaveCode'", TextView.class);
    tvHaveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voucherCode();
      }
    });
    target.lyVitalityField = Utils.findRequiredViewAsType(source, R.id.lyVitalityField, "field 'lyVitalityField'", LinearLayout.class);
    target.lyFields = Utils.findRequiredViewAsType(source, R.id.lyFields, "field 'lyFields'", LinearLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.progressMessage = Utils.findRequiredViewAsType(source, R.id.progressMessage, "field 'progressMessage'", ProgressBar.class);
    target.edtCountryName = Utils.findRequiredViewAsType(source, R.id.edtCountryName, "field 'edtCountryName'", EditText.class);
    target.edtGenderName = Utils.findRequiredViewAsType(source, R.id.edtGenderName, "field 'edtGenderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lyCountry, "field 'lyCountry' and method 'setCountry'");
    target.lyCountry = Utils.castView(view, R.id.lyCountry, "field 'lyCountry'", LinearLayout.class);
    lyCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyGender, "field 'lyGender' and method 'setGender'");
    target.lyGender = Utils.castView(view, R.id.lyGender, "field 'lyGender'", LinearLayout.class);
    lyGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGender();
      }
    });
  }

  /**
   * Releases every view reference so the activity no longer points into the layout once it is torn
   * down.
   */
  @Override
  public void unbind() {
    InsuranceProviderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.lyInsurance = null;
    target.tvInsuranceName = null;
    target.edtMemberNum = null;
    target.edtDob = null;
    target.edtAddress = null;
    target.edtCity = null;
    target.edtPostcode = null;
    target.btnAddInsurance = null;
    target.scrollView = null;
    target.tvInsuranceCompany = null;
    target.tvMembership = null;
    target.tvAddress = null;
    target.tvCity = null;
    target.tvPostalCode = null;
    target.progressBar = null;
    target.lyTop = null;
    target.loadingView = null;
    target.tvHaveCode = null;
    target.lyVitalityField = null;
    target.lyFields = null;
    target.toolbar = null;
    target.progressMessage = null;
    target.edtCountryName = null;
    target.edtGenderName = null;
    target.lyCountry = null;
    target.lyGender = null;

    // Listeners are detached through the stored views, because the activity fields are null by
    // this point. Removing them drops the anonymous listeners' references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lyInsuranceView.setOnClickListener(null);
    lyInsuranceView = null;
    edtDobView.setOnClickListener(null);
    edtDobView = null;
    btnAddInsuranceView.setOnClickListener(null);
    btnAddInsuranceView = null;
    tvHaveCodeView.setOnClickListener(null);
    tvHaveCodeView = null;
    lyCountryView.setOnClickListener(null);
    lyCountryView = null;
    lyGenderView.setOnClickListener(null);
    lyGenderView = null;
  }
}
