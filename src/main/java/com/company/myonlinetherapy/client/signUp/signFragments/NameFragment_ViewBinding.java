/*
 * Attaches a NameFragment's view fields to views found by id under a source view, and detaches
 * them in unbind. Click listeners go only on the back and action views, which call imgBack and
 * moveNext. Those two views are also kept here so their listeners can be removed after the
 * fragment's fields are nulled. The other views, including both clear icons, are only typed into
 * fields. unbind works once; a second call throws.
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

public class NameFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private NameFragment target;

  /**
   * Second reference to the back view, needed because unbind nulls target.imgBack before it
   * removes the listener.
   */
  private View imgBackView;

  private View btnActionView;

  public NameFragment_ViewBinding(final NameFragment target, View source) {
    this.target = target;

    View view;
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling imgBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    // Unlike the email screen's clear icon, neither clear icon here gets a click listener.
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'imgClear'", ImageView.class);
    target.imgClearlast = Utils.findRequiredViewAsType(source, R.id.imgClearlast, "field 'imgClearlast'", ImageView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'moveNext'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    // The debouncing listener drops rapid repeat clicks before moveNext, which itself returns
    // early unless the names are valid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveNext();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameFragment target = this.target;
    // The local copy keeps the fragment reachable for the rest of unbind after this.target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyParent = null;
    target.toolbarName = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.imgClear = null;
    target.imgClearlast = null;
    target.tvHeading = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.btnAction = null;
    target.progressBar = null;
    target.linearLayout = null;

    // Listener removal goes through the retained views because the fragment's fields are already
    // null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
