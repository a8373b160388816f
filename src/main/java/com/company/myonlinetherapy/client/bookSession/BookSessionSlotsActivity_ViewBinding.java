/*
 * Connects a BookSessionSlotsActivity to the views in its layout through ButterKnife helpers and
 * routes clicks on eleven of those views to the activity's handler methods. The constructor looks
 * up each view by id, casts it, and stores it in the matching activity field. Each clickable view
 * is also kept in a private reference field so that unbind can detach its listener later.
 * Construct the binding once the layout is in place, and call unbind at most once; a second call
 * throws.
 */
package com.company.myonlinetherapy.client.bookSession;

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
import com.company.myonlinetherapy.client.widgets.chipCloud.ChipCloud;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class BookSessionSlotsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private BookSessionSlotsActivity target;

  /**
   * The clickable views are held here as well as in the activity because unbind clears the
   * activity's fields first and still needs these views to remove their listeners.
   */
  private View imgBackViewRef;
  private View imgCloseViewRef;
  private View imgEmgViewRef;
  private View imgPreviousViewRef;
  private View imgForwardViewRef;
  private View btnNextViewRef;
  private View linearLayoutCalenderViewRef;
  private View imgCheckedViewRef;
  private View imgUnCheckedViewRef;
  private View tvFindAnotherViewRef;
  private View lyMotSupportViewRef;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public BookSessionSlotsActivity_ViewBinding(BookSessionSlotsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings are only descriptions that ButterKnife puts in its exception message when
   * an id is not found or the view has the wrong type.
   */
  public BookSessionSlotsActivity_ViewBinding(final BookSessionSlotsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views are fetched once as a plain View and then cast, so the same object becomes
    // both the activity field and the listener host.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackViewRef = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a quick double tap calls imgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind removes the listener.
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmg, "field 'imgEmg' and method 'openEmg'");
    target.imgEmg = Utils.castView(view, R.id.imgEmg, "field 'imgEmg'", ImageView.class);
    imgEmgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEmg();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPrevious, "field 'imgPrevious' and method 'previous'");
    target.imgPrevious = Utils.castView(view, R.id.imgPrevious, "field 'imgPrevious'", ImageView.class);
    imgPreviousViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgForward, "field 'imgForward' and method 'forward'");
    target.imgForward = Utils.castView(view, R.id.imgForward, "field 'imgForward'", ImageView.class);
    imgForwardViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forward();
      }
    });
    // A view with no click handler is fetched and cast in one step, and no reference is kept for
    // unbind.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextScreen'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextScreen();
      }
    });
    // The handler is named opeCalender on the activity, and the binding must use that exact name.
    view = Utils.findRequiredView(source, R.id.linearLayoutCalender, "field 'linearLayoutCalender' and method 'opeCalender'");
    target.linearLayoutCalender = Utils.castView(view, R.id.linearLayoutCalender, "field 'linearLayoutCalender'", LinearLayout.class);
    linearLayoutCalenderViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.opeCalender();
      }
    });
    // The next five views are display-only, so they need only a lookup and a cast.
    target.tvCalenderDate = Utils.findRequiredViewAsType(source, R.id.tvCalenderDate, "field 'tvCalenderDate'", TextView.class);
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerRecyclerView.class);
    target.linearLayoutPolicy = Utils.findRequiredViewAsType(source, R.id.linearLayoutPolicy, "field 'linearLayoutPolicy'", LinearLayout.class);
    // imgChecked and imgUnChecked each get their own handler, so tapping either view calls a
    // separate method on the activity.
    view = Utils.findRequiredView(source, R.id.imgChecked, "field 'imgChecked' and method 'imgChecked'");
    target.imgChecked = Utils.castView(view, R.id.imgChecked, "field 'imgChecked'", ImageView.class);
    imgCheckedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgUnChecked, "field 'imgUnChecked' and method 'imgUnChecked'");
    target.imgUnChecked = Utils.castView(view, R.id.imgUnChecked, "field 'imgUnChecked'", ImageView.class);
    imgUnCheckedViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgUnChecked();
      }
    });
    target.tvRescheduleDetail = Utils.findRequiredViewAsType(source, R.id.tvRescheduleDetail, "field 'tvRescheduleDetail'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tvCheckDetail, "field 'tvCheckDetail'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The clickable view here is a TextView, so its field is cast to TextView while its listener
    // is attached the same way as for the image views.
    view = Utils.findRequiredView(source, R.id.tvFindAnother, "field 'tvFindAnother' and method 'findAnother'");
    target.tvFindAnother = Utils.castView(view, R.id.tvFindAnother, "field 'tvFindAnother'", TextView.class);
    tvFindAnotherViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findAnother();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMotSupport, "field 'lyMotSupport' and method 'motSupport'");
    target.lyMotSupport = Utils.castView(view, R.id.lyMotSupport, "field 'lyMotSupport'", LinearLayout.class);
    lyMotSupportViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.motSupport();
      }
    });
    // The remaining views are display-only; the binding only looks them up and casts them.
    target.pbMessage = Utils.findRequiredViewAsType(source, R.id.pbMessage, "field 'pbMessage'", ProgressBar.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    target.tvAvailableDot = Utils.findRequiredViewAsType(source, R.id.tvAvailableDot, "field 'tvAvailableDot'", TextView.class);
    target.tvOnLeaveDot = Utils.findRequiredViewAsType(source, R.id.tvOnLeaveDot, "field 'tvOnLeaveDot'", TextView.class);
    target.lyDots = Utils.findRequiredViewAsType(source, R.id.lyDots, "field 'lyDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and clearing it before any other work makes a repeated unbind
    // fail at once with IllegalStateException instead of touching views a second time.
    BookSessionSlotsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so any later use of
    // these fields must check for null.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgClose = null;
    target.imgEmg = null;
    target.imgPrevious = null;
    target.imgForward = null;
    target.tvHeading = null;
    target.btnNext = null;
    target.linearLayoutCalender = null;
    target.tvCalenderDate = null;
    target.chipCloud = null;
    target.lyParent = null;
    target.shimmer = null;
    target.linearLayoutPolicy = null;
    target.imgChecked = null;
    target.imgUnChecked = null;
    target.tvRescheduleDetail = null;
    target.tvCheckDetail = null;
    target.progressBar = null;
    target.tvFindAnother = null;
    target.lyMotSupport = null;
    target.pbMessage = null;
    target.tvEmpty = null;
    target.imgEmpty = null;
    target.lyInfo = null;
    target.tvAvailableDot = null;
    target.tvOnLeaveDot = null;
    target.lyDots = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target; the reference fields cannot be null here because the constructor set all
    // eleven.
    imgBackViewRef.setOnClickListener(null);
    imgBackViewRef = null;
    imgCloseViewRef.setOnClickListener(null);
    imgCloseViewRef = null;
    imgEmgViewRef.setOnClickListener(null);
    imgEmgViewRef = null;
    imgPreviousViewRef.setOnClickListener(null);
    imgPreviousViewRef = null;
    imgForwardViewRef.setOnClickListener(null);
    imgForwardViewRef = null;
    btnNextViewRef.setOnClickListener(null);
    btnNextViewRef = null;
    linearLayoutCalenderViewRef.setOnClickListener(null);
    linearLayoutCalenderViewRef = null;
    imgCheckedViewRef.setOnClickListener(null);
    imgCheckedViewRef = null;
    imgUnCheckedViewRef.setOnClickListener(null);
    imgUnCheckedViewRef = null;
    tvFindAnotherViewRef.setOnClickListener(null);
    tvFindAnotherViewRef = null;
    lyMotSupportViewRef.setOnClickListener(null);
    // After this the binding holds no views and no activity, and only another unbind call is left
    // for it, which throws.
    lyMotSupportViewRef = null;
  }
}
