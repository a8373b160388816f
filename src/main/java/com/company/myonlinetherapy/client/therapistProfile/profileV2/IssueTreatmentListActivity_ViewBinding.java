/*
 * Assigns IssueTreatmentListActivity's view fields from views found by id, and routes taps on the
 * back button and the booking button to floatBack and bookSession. The one-argument constructor
 * searches the window's decor view; the two-argument one accepts any root view. unbind sets every
 * field to null, removes both click listeners, and throws if it is called a second time.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class IssueTreatmentListActivity_ViewBinding implements Unbinder {
  private IssueTreatmentListActivity target;

  /**
   * Kept so unbind can remove the listener it set on this view.
   */
  private View floatBackView;

  private View btnConnectView;

  @UiThread
  public IssueTreatmentListActivity_ViewBinding(IssueTreatmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueTreatmentListActivity_ViewBinding(final IssueTreatmentListActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View, then the same reference is cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
    target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
    floatBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before it calls floatBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floatBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTypeDetail = Utils.findRequiredViewAsType(source, R.id.tvTypeDetail, "field 'tvTypeDetail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imgCenter, "field 'imgCenter'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    // Same pattern as the back button: one lookup serves both the Button field and the bookSession
    // listener.
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'bookSession'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookSession();
      }
    });
  }

  @Override
  public void unbind() {
    IssueTreatmentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.floatBack = null;
    target.tvTitle = null;
    target.tvTypeDetail = null;
    target.recyclerView = null;
    target.frameTooltip = null;
    target.tvMessage = null;
    target.imgCenter = null;
    target.imgRight = null;
    target.btnConnect = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    floatBackView.setOnClickListener(null);
    floatBackView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }
}
