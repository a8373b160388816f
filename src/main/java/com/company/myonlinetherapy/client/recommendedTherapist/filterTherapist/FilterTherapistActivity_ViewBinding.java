/*
 * Connects FilterTherapistActivity's view fields to the views of its layout and routes their
 * clicks to the activity's handlers, then undoes all of it in unbind. The constructor looks each
 * view up by id and assigns it to the matching field. For each of the five clickable views it also
 * keeps its own reference, so unbind can later remove the listener. All lookups are required: a
 * missing id or a wrong view type throws while binding, naming the field in the message. Unbind
 * may run only once.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class FilterTherapistActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private FilterTherapistActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view; the same holds for the four
   * view fields below.
   */
  private View view7f0a0313;

  private View view7f0a031f;

  private View view7f0a02aa;

  private View view7f0a0294;

  private View view7f0a00f8;

  public FilterTherapistActivity_ViewBinding(FilterTherapistActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterTherapistActivity_ViewBinding(final FilterTherapistActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // plain View is also needed for the listener field; the description names both the field and
    // the handler for error messages.
    view = Utils.findRequiredView(source, R.id.imgCloseFilter, "field 'imgCloseFilter' and method 'back'");
    target.imgCloseFilter = Utils.castView(view, R.id.imgCloseFilter, "field 'imgCloseFilter'", ImageView.class);
    view7f0a0313 = view;
    // The debouncing listener ignores further taps until the first one has been handled, so a
    // quick double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'reset'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    view7f0a031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameSort, "field 'frameSort' and method 'sort'");
    target.frameSort = Utils.castView(view, R.id.frameSort, "field 'frameSort'", FrameLayout.class);
    view7f0a02aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.tvPaymentLabel = Utils.findRequiredViewAsType(source, R.id.tvPaymentLabel, "field 'tvPaymentLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameLayoutPayment, "field 'frameLayoutPayment' and method 'paymentType'");
    target.frameLayoutPayment = Utils.castView(view, R.id.frameLayoutPayment, "field 'frameLayoutPayment'", FrameLayout.class);
    view7f0a0294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentType();
      }
    });
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnViewTherapist, "field 'btnViewTherapist' and method 'viewTherapist'");
    target.btnViewTherapist = Utils.castView(view, R.id.btnViewTherapist, "field 'btnViewTherapist'", Button.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewTherapist();
      }
    });
  }

  @Override
  public void unbind() {
    FilterTherapistActivity target = this.target;
    // A second unbind fails fast here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReset = null;
    target.imgBack = null;
    target.imgCloseFilter = null;
    target.imgEmg = null;
    target.tvSort = null;
    target.frameSort = null;
    target.tvSortType = null;
    target.tvPaymentLabel = null;
    target.frameLayoutPayment = null;
    target.tvPaymentType = null;
    target.btnViewTherapist = null;

    // Removing the listeners drops the references to the activity that each anonymous listener
    // captured as target.
    view7f0a0313.setOnClickListener(null);
    view7f0a0313 = null;
    view7f0a031f.setOnClickListener(null);
    view7f0a031f = null;
    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;
    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
  }
}
