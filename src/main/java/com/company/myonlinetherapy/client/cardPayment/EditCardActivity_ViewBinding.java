/*
 * Connects each annotated field of EditCardActivity to the view with the matching id under a root
 * view, and attaches click listeners that call its back, addCountry, update and deleteCard
 * methods. Every lookup is required: Utils throws when an id is missing or the view has the wrong
 * type, and its message names the field. unbind undoes all of this once, by nulling every field
 * and detaching the four listeners.
 */
package com.company.myonlinetherapy.client.cardPayment;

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

public class EditCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  private EditCardActivity target;

  /**
   * The four clickable views are kept separately so unbind can still remove their listeners after
   * the activity's fields are nulled.
   */
  private View imgBackView;

  private View tvCountryView;

  private View btnUpdateView;

  private View btnDeleteView;

  public EditCardActivity_ViewBinding(EditCardActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set;
    // onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditCardActivity_ViewBinding(final EditCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Found and cast in two steps because the same View both fills the field and gets a click
    // listener; the description names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener ignores a repeated click that arrives before the first
    // one has been handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvCardNumLabel = Utils.findRequiredViewAsType(source, R.id.tvCardNumLabel, "field 'tvCardNumLabel'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtTown = Utils.findRequiredViewAsType(source, R.id.edtTown, "field 'edtTown'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edtPostcode, "field 'edtPostcode'", EditText.class);
    target.edtApt = Utils.findRequiredViewAsType(source, R.id.edtApt, "field 'edtApt'", EditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'addCountry'");
    target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteCard'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCard();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tvHolderName, "field 'tvHolderName'", TextView.class);
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tvAddress1, "field 'tvAddress1'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tvAddress2, "field 'tvAddress2'", TextView.class);
    target.tvPostalCode = Utils.findRequiredViewAsType(source, R.id.tvPostalCode, "field 'tvPostalCode'", TextView.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", TextView.class);
    target.tvCountryLable = Utils.findRequiredViewAsType(source, R.id.tvCountryLable, "field 'tvCountryLable'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarDel = Utils.findRequiredViewAsType(source, R.id.progressBarDel, "field 'progressBarDel'", ProgressBar.class);
    target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditCardActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.tvCardNumLabel = null;
    target.tvCardNum = null;
    target.edtFirstName = null;
    target.edtAddress = null;
    target.edtTown = null;
    target.edtPostcode = null;
    target.edtApt = null;
    target.edtState = null;
    target.tvCountry = null;
    target.btnUpdate = null;
    target.btnDelete = null;
    target.scrollView = null;
    target.tvHolderName = null;
    target.tvAddress1 = null;
    target.tvAddress2 = null;
    target.tvPostalCode = null;
    target.tvTown = null;
    target.tvCountryLable = null;
    target.progressBar = null;
    target.progressBarDel = null;
    target.lyTop = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
