/*
 * Connects VitalityDetailActivity to its layout: it looks up each view by id inside a source view,
 * assigns the annotated fields, and hooks the four click targets to the activity's handler methods
 * through debouncing listeners. The click views are also kept in fields so unbind can detach their
 * listeners and drop every reference it set.
 */
package com.company.myonlinetherapy.client.vitality.vitalityDetail;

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

public class VitalityDetailActivity_ViewBinding implements Unbinder {
  private VitalityDetailActivity target;

  private View imgBackView;

  private View btnAddInsuranceView;

  private View lyGenderView;

  private View lyCountryView;

  public VitalityDetailActivity_ViewBinding(VitalityDetailActivity target) {
    // With only the activity given, the search root is the window's decor view, so the content
    // view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public VitalityDetailActivity_ViewBinding(final VitalityDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws; the description text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so rapid repeated taps on back or submit do not fire the handler again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGenderName = Utils.findRequiredViewAsType(source, R.id.tvGenderName, "field 'tvGenderName'", TextView.class);
    target.edtHomeAddress = Utils.findRequiredViewAsType(source, R.id.edtHomeAddress, "field 'edtHomeAddress'", EditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
    target.edtCountryName = Utils.findRequiredViewAsType(source, R.id.edtCountryName, "field 'edtCountryName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddInsurance, "field 'btnAddInsurance' and method 'btnAddInsurance'");
    target.btnAddInsurance = Utils.castView(view, R.id.btnAddInsurance, "field 'btnAddInsurance'", Button.class);
    btnAddInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddInsurance();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // lyGender and lyCountry have no field in the activity, only a click method, so the view is
    // kept here solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.lyGender, "method 'addGender'");
    lyGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCountry, "method 'selectCountry'");
    lyCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
  }

  @Override
  public void unbind() {
    VitalityDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvGenderName = null;
    target.edtHomeAddress = null;
    target.edtCity = null;
    target.edtPostcode = null;
    target.edtCountryName = null;
    target.btnAddInsurance = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAddInsuranceView.setOnClickListener(null);
    btnAddInsuranceView = null;
    lyGenderView.setOnClickListener(null);
    lyGenderView = null;
    lyCountryView.setOnClickListener(null);
    lyCountryView = null;
  }
}
