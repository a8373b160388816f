/*
 * Attaches an EmailFragment's view fields and click handlers to views found by id under a source
 * view, and detaches them again in unbind. The constructor looks up each required view and stores
 * it in the fragment's field. For the back, clear and action views it also keeps the view here and
 * installs a click listener that calls imgBack, clearText or moveNext on the fragment. unbind
 * nulls every field and removes those three listeners. It works only once per binding: a second
 * call throws.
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

public class EmailFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null target is how a repeated unbind is detected.
   */
  private EmailFragment target;

  /**
   * Kept here as well as in target.imgBack because unbind nulls the fragment's fields before it
   * removes listeners, and still needs a reference to this view.
   */
  private View imgBackView;

  private View imgClearView;

  private View btnActionView;

  public EmailFragment_ViewBinding(final EmailFragment target, View source) {
    this.target = target;

    View view;
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.toolbarName = Utils.findRequiredView(source, R.id.toolbarName, "field 'toolbarName'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    // Same pattern as imgBack: the view is typed once into the fragment field and also held here
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearText'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'moveNext'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveNext();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tvIncorrect, "field 'tvIncorrect'", TextView.class);
    target.tvEmailDetail = Utils.findRequiredViewAsType(source, R.id.tvEmailDetail, "field 'tvEmailDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailFragment target = this.target;
    // Reading into a local first lets the rest of unbind keep using the fragment after this.target
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyParent = null;
    target.toolbarName = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvHeading = null;
    target.tvEmail = null;
    target.edtEmail = null;
    target.imgClear = null;
    target.btnAction = null;
    target.progressBar = null;
    target.linearLayout = null;
    target.tvIncorrect = null;
    target.tvEmailDetail = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment through the
    // final constructor parameter.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
