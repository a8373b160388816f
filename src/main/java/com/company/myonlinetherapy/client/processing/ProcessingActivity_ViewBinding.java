/*
 * Binds the processing screen's three text views and three image views by id to its fields and
 * clears them again on unbind. Each lookup throws if the view is missing or has another type. None
 * of these views has a click handler, so no listener state is kept, and a second unbind throws.
 */
package com.company.myonlinetherapy.client.processing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ProcessingActivity_ViewBinding implements Unbinder {
  private ProcessingActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before this is called.
   */
  public ProcessingActivity_ViewBinding(ProcessingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessingActivity_ViewBinding(ProcessingActivity target, View source) {
    this.target = target;

    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated call fails fast instead of
    // clearing twice.
    ProcessingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
  }
}
