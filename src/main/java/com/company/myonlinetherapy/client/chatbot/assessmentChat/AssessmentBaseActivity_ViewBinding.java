/*
 * Binds AssessmentBaseActivity's four view fields by id and sends taps on the back and restart
 * icons to imgBack() and chatReset(). unbind later clears those fields and listeners. The
 * one-argument constructor uses the activity window's decor view as the search root.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AssessmentBaseActivity_ViewBinding implements Unbinder {
  private AssessmentBaseActivity target;

  private View imgBackView;

  private View imgFilterView;

  @UiThread
  public AssessmentBaseActivity_ViewBinding(AssessmentBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentBaseActivity_ViewBinding(final AssessmentBaseActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and also kept in imgBackView, so unbind can still detach its listener
    // after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap opens the dialog only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'chatReset'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatReset();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentBaseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgFilter = null;
    target.frameLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // click handlers.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
  }
}
