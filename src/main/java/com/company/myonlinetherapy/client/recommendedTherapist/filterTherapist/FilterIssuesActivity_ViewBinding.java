/*
 * Looks up the eight views that FilterIssuesActivity annotates inside a root view, assigns them to
 * its fields, and wires five of them to click methods: back, the reset icon, the issue row, the
 * gender row and the submit button. The one-argument constructor uses the window's decor view as
 * the root. Each clickable view is also kept in a private field so that unbind() can detach its
 * listener after the activity's fields are cleared, and unbind() can run only once.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class FilterIssuesActivity_ViewBinding implements Unbinder {
  private FilterIssuesActivity target;

  /**
   * One saved view per bound click method, each set once in the constructor and cleared in
   * unbind().
   */
  private View imgBackView;
  private View imgEmgView;
  private View lyIssueView;
  private View lyGenderView;
  private View btnViewTherapistView;

  @UiThread
  public FilterIssuesActivity_ViewBinding(FilterIssuesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterIssuesActivity_ViewBinding(final FilterIssuesActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView fails on a missing id
    // and castView fails on a wrong class, each with this description in its message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Being in the same package lets the binding call the activity's package-private handlers
        // and assign its package-private fields.
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'imgEmg'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    imgEmgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgEmg();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyIssue, "field 'lyIssue' and method 'frameIssue'");
    target.lyIssue = Utils.castView(view, R.id.lyIssue, "field 'lyIssue'", LinearLayout.class);
    lyIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameIssue();
      }
    });
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyGender, "field 'lyGender' and method 'frameGender'");
    target.lyGender = Utils.castView(view, R.id.lyGender, "field 'lyGender'", LinearLayout.class);
    lyGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameGender();
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    // The button's field and its click method share the name btnViewTherapist, so the description
    // string lists both.
    view = Utils.findRequiredView(source, R.id.btnViewTherapist, "field 'btnViewTherapist' and method 'btnViewTherapist'");
    target.btnViewTherapist = Utils.castView(view, R.id.btnViewTherapist, "field 'btnViewTherapist'", Button.class);
    btnViewTherapistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnViewTherapist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterIssuesActivity target = this.target;
    // A second release throws here instead of dereferencing the listener views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgEmg = null;
    target.lyIssue = null;
    target.tvIssue = null;
    target.lyGender = null;
    target.tvGender = null;
    target.btnViewTherapist = null;

    // Listeners are removed through the saved views rather than the activity's fields, which were
    // set to null just above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEmgView.setOnClickListener(null);
    imgEmgView = null;
    lyIssueView.setOnClickListener(null);
    lyIssueView = null;
    lyGenderView.setOnClickListener(null);
    lyGenderView = null;
    btnViewTherapistView.setOnClickListener(null);
    btnViewTherapistView = null;
  }
}
