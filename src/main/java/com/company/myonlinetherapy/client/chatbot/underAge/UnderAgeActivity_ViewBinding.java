/*
 * Copies the five text views of the under-age screen into the activity's fields and clears them in
 * unbind. The one-argument constructor searches the window's decor view, so it needs
 * setContentView to have run first. A second unbind throws because the target is already null.
 */
package com.company.myonlinetherapy.client.chatbot.underAge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class UnderAgeActivity_ViewBinding implements Unbinder {
  private UnderAgeActivity target;

  @UiThread
  public UnderAgeActivity_ViewBinding(UnderAgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderAgeActivity_ViewBinding(UnderAgeActivity target, View source) {
    this.target = target;

    // Field names and ids differ for two views: tvCallOne is found by textView52 and tvRuleTwo by
    // textView51, so renaming those ids means changing both this class and the activity's
    // annotations.
    target.tvCallOne = Utils.findRequiredViewAsType(source, R.id.textView52, "field 'tvCallOne'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvChildLine = Utils.findRequiredViewAsType(source, R.id.tvChildLine, "field 'tvChildLine'", TextView.class);
    target.tvChildLineInternational = Utils.findRequiredViewAsType(source, R.id.tvChildLineInternational, "field 'tvChildLineInternational'", TextView.class);
    target.tvRuleTwo = Utils.findRequiredViewAsType(source, R.id.textView51, "field 'tvRuleTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallOne = null;
    target.tvCall = null;
    target.tvChildLine = null;
    target.tvChildLineInternational = null;
    target.tvRuleTwo = null;
  }
}
