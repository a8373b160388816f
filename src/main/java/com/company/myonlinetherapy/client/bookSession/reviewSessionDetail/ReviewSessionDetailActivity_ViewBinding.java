/*
 * Binds the review-session screen's views to fields on the activity and routes four click targets
 * to activity methods, then undoes all of it in unbind. The constructor looks up each view by id
 * under a root view and fails at once if a required one is missing. Clicks on back, close, the
 * book button and the vitality note call imgBack, close, bookSession and vitalityNote through
 * Butter Knife's debouncing listeners. unbind nulls every bound field, detaches those four
 * listeners, and can run only once per binding.
 */
package com.company.myonlinetherapy.client.bookSession.reviewSessionDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewSessionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ReviewSessionDetailActivity target;

  /**
   * Views that carry click listeners are kept here as well as on the target, so unbind can still
   * detach their listeners after the target's fields are cleared.
   */
  private View imgBackView;

  private View imgCloseView;

  private View btnBookSessionView;

  private View tvVitalityNoteView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public ReviewSessionDetailActivity_ViewBinding(ReviewSessionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewSessionDetailActivity_ViewBinding(final ReviewSessionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View and then cast separately, because the same view is needed both for
    // the typed field and for the click listener; the description string only feeds the error
    // message if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before it re-enables,
    // so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvBookingDetails = Utils.findRequiredViewAsType(source, R.id.tvBookingDetails, "field 'tvBookingDetails'", TextView.class);
    target.tvBookingTime = Utils.findRequiredViewAsType(source, R.id.tvBookingTime, "field 'tvBookingTime'", TextView.class);
    target.tvBookingType = Utils.findRequiredViewAsType(source, R.id.tvBookingType, "field 'tvBookingType'", TextView.class);
    target.tvSessionDuration = Utils.findRequiredViewAsType(source, R.id.tvSessionDuration, "field 'tvSessionDuration'", TextView.class);
    target.tvSessionAmount = Utils.findRequiredViewAsType(source, R.id.tvSessionAmount, "field 'tvSessionAmount'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBookSession, "field 'btnBookSession' and method 'bookSession'");
    target.btnBookSession = Utils.castView(view, R.id.btnBookSession, "field 'btnBookSession'", Button.class);
    btnBookSessionView = view;
    // Debouncing matters most here, since a double tap on the book button would otherwise call
    // bookSession twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookSession();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.lyCompany = Utils.findRequiredViewAsType(source, R.id.lyCompany, "field 'lyCompany'", LinearLayout.class);
    target.tvSessionForBook = Utils.findRequiredViewAsType(source, R.id.tvSessionForBook, "field 'tvSessionForBook'", TextView.class);
    target.tv48hrs = Utils.findRequiredViewAsType(source, R.id.tv48hrs, "field 'tv48hrs'", TextView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    // Unlike the other text views, this one is clickable, so it follows the find-then-cast path
    // with its own stored view reference.
    view = Utils.findRequiredView(source, R.id.tvVitalityNote, "field 'tvVitalityNote' and method 'vitalityNote'");
    target.tvVitalityNote = Utils.castView(view, R.id.tvVitalityNote, "field 'tvVitalityNote'", TextView.class);
    tvVitalityNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vitalityNote();
      }
    });
    target.progressDetail = Utils.findRequiredViewAsType(source, R.id.progressDetail, "field 'progressDetail'", ProgressBar.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.lyPrice, "field 'lyPrice'", LinearLayout.class);
  }

  /**
   * Copies the target to a local and nulls the field before anything else, so a second call throws
   * IllegalStateException instead of clearing views twice.
   */
  @Override
  public void unbind() {
    ReviewSessionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvHeading = null;
    target.imgUser = null;
    target.tvName = null;
    target.tvType = null;
    target.tvBookingDetails = null;
    target.tvBookingTime = null;
    target.tvBookingType = null;
    target.tvSessionDuration = null;
    target.tvSessionAmount = null;
    target.tvPaymentType = null;
    target.btnBookSession = null;
    target.progressBar = null;
    target.tvDiscountPrice = null;
    target.lyCompany = null;
    target.tvSessionForBook = null;
    target.tv48hrs = null;
    target.imgCategory = null;
    target.tvVitalityNote = null;
    target.progressDetail = null;
    target.lyPrice = null;

    // The anonymous listeners hold the final target captured in the constructor; detaching them
    // and dropping the stored views stops these views from keeping the activity reachable after
    // unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnBookSessionView.setOnClickListener(null);
    btnBookSessionView = null;
    tvVitalityNoteView.setOnClickListener(null);
    tvVitalityNoteView = null;
  }
}
