/*
 * Binds the activity's annotated fields to views found by id under a root view, and routes taps on
 * the close icon and the calendar button to the activity's close and addToCalender methods. The
 * constructor must run before any bound field is used. unbind undoes everything: it clears each
 * field and both listeners, and a second call throws.
 */
package com.company.myonlinetherapy.client.bookSession.reviewSessionDetail;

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

public class BookingConfrimActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private BookingConfrimActivity target;

  /**
   * Kept only so unbind can remove the close listener.
   */
  private View imgCloseClickView;

  /**
   * Kept only so unbind can remove the calendar button listener.
   */
  private View addCalenderClickView;

  @UiThread
  public BookingConfrimActivity_ViewBinding(BookingConfrimActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingConfrimActivity_ViewBinding(final BookingConfrimActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here; the quoted field name appears in the
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    View view;
    // Looked up and cast in two steps because the same view also gets a click listener; the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseClickView = view;
    // Debouncing means a quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tvBookingTime, "field 'tvBookingTime'", TextView.class);
    target.tvBookingType = Utils.findRequiredViewAsType(source, R.id.tvBookingType, "field 'tvBookingType'", TextView.class);
    target.tvSessionDuration = Utils.findRequiredViewAsType(source, R.id.tvSessionDuration, "field 'tvSessionDuration'", TextView.class);
    target.tvSessionAmount = Utils.findRequiredViewAsType(source, R.id.tvSessionAmount, "field 'tvSessionAmount'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvConfirmed = Utils.findRequiredViewAsType(source, R.id.tvConfirmed, "field 'tvConfirmed'", TextView.class);
    target.tvConfirmedDetail = Utils.findRequiredViewAsType(source, R.id.tvConfirmedDetail, "field 'tvConfirmedDetail'", TextView.class);
    target.tvCalmMessage = Utils.findRequiredViewAsType(source, R.id.tvCalmMessage, "field 'tvCalmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddCalender, "field 'btnAddCalender' and method 'addToCalender'");
    target.btnAddCalender = Utils.castView(view, R.id.btnAddCalender, "field 'btnAddCalender'", Button.class);
    addCalenderClickView = view;
    // Debouncing keeps a double tap from starting two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCalender();
      }
    });
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    target.lyCalmMessage = Utils.findRequiredViewAsType(source, R.id.lyCalmMessage, "field 'lyCalmMessage'", LinearLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.lyCompany = Utils.findRequiredViewAsType(source, R.id.lyCompany, "field 'lyCompany'", LinearLayout.class);
    target.tvSessionForBook = Utils.findRequiredViewAsType(source, R.id.tvSessionForBook, "field 'tvSessionForBook'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingConfrimActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvBookingTime = null;
    target.tvBookingType = null;
    target.tvSessionDuration = null;
    target.tvSessionAmount = null;
    target.tvPaymentType = null;
    target.tvConfirmed = null;
    target.tvConfirmedDetail = null;
    target.tvCalmMessage = null;
    target.btnAddCalender = null;
    target.lyDetail = null;
    target.lyCalmMessage = null;
    target.tvDiscountPrice = null;
    target.lyCompany = null;
    target.tvSessionForBook = null;
    target.tvSuccess = null;
    target.imgCategory = null;
    target.lyPrice = null;

    // Removing the listeners stops these views from holding on to the activity through their click
    // handlers.
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
    addCalenderClickView.setOnClickListener(null);
    addCalenderClickView = null;
  }
}
