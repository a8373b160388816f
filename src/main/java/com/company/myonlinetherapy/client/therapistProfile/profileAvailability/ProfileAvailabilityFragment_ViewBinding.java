/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the two month
 * arrows to its preMonth and nextMonth handlers. The constructor looks up each view by id and
 * throws if a required view is missing or has the wrong type, so the layout must contain every
 * listed id. unbind reverses this: it clears the fields and the arrow listeners, and it may be
 * called only once.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileAvailability;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.calender.CompactCalendarView;

public class ProfileAvailabilityFragment_ViewBinding implements Unbinder {
  private ProfileAvailabilityFragment target;

  /**
   * The previous-month arrow, kept so that unbind can detach its listener.
   */
  private View view7f0a0337;

  /**
   * The next-month arrow, kept for the same reason as view7f0a0337.
   */
  private View view7f0a0330;

  public ProfileAvailabilityFragment_ViewBinding(final ProfileAvailabilityFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has a different type.
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
    target.tvLimited = Utils.findRequiredViewAsType(source, R.id.tvLimited, "field 'tvLimited'", TextView.class);
    target.tvUnavailable = Utils.findRequiredViewAsType(source, R.id.tvUnavailable, "field 'tvUnavailable'", TextView.class);
    target.tvOnLeave = Utils.findRequiredViewAsType(source, R.id.tvOnLeave, "field 'tvOnLeave'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.compactCalender = Utils.findRequiredViewAsType(source, R.id.compactCalender, "field 'compactCalender'", CompactCalendarView.class);
    // The arrow is first looked up untyped so the same view can be cast into the field and also
    // given the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.imgPreMonth, "field 'imgPreMonth' and method 'preMonth'");
    target.imgPreMonth = Utils.castView(view, R.id.imgPreMonth, "field 'imgPreMonth'", ImageView.class);
    view7f0a0337 = view;
    // A debounced listener, so a second tap that arrives before the first has been handled does
    // not call preMonth again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.preMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNextMonth, "field 'imgNextMonth' and method 'nextMonth'");
    target.imgNextMonth = Utils.castView(view, R.id.imgNextMonth, "field 'imgNextMonth'", ImageView.class);
    view7f0a0330 = view;
    // Same wiring as the previous arrow, calling nextMonth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextMonth();
      }
    });
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileAvailabilityFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGood = null;
    target.tvLimited = null;
    target.tvUnavailable = null;
    target.tvOnLeave = null;
    target.tvTime = null;
    target.compactCalender = null;
    target.imgPreMonth = null;
    target.imgNextMonth = null;
    target.lyProgress = null;
    target.nestedScrollView = null;
    target.tvMessage = null;
    target.loadingBar = null;

    // Removing the listeners keeps the anonymous classes, which hold the fragment, from outliving
    // the binding.
    view7f0a0337.setOnClickListener(null);
    view7f0a0337 = null;
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
  }
}
