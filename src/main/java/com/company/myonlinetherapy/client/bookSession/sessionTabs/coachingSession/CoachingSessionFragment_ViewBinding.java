/*
 * Connects a CoachingSessionFragment to its inflated view tree. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the fragment. It also
 * attaches debounced click listeners that call the fragment's click handlers. The four clickable
 * views are kept in fields here so unbind can detach their listeners. unbind nulls every bound
 * fragment field and works once; a second call throws.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.coachingSession;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * An instance is created by ButterKnife.bind in the fragment's onCreateView and returned to it as
 * its Unbinder.
 */
public class CoachingSessionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call fail.
   */
  private CoachingSessionFragment target;

  /**
   * Kept only so unbind can clear the btnBook listener; the three fields below do the same for the
   * other clickable views.
   */
  private View view2131361990;

  private View view2131362007;

  private View view2131362021;

  private View view2131362017;

  /**
   * Must run on the UI thread. A required view that is missing from source, or has the wrong type,
   * makes the lookup throw with the quoted field description, so the layout must contain every id
   * used below.
   */
  @UiThread
  public CoachingSessionFragment_ViewBinding(final CoachingSessionFragment target, View source) {
    this.target = target;

    View view;
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tvFind, "field 'tvFind'", TextView.class);
    target.tvBookSession = Utils.findRequiredViewAsType(source, R.id.tvBookSession, "field 'tvBookSession'", TextView.class);
    target.tvBookingDetail = Utils.findRequiredViewAsType(source, R.id.tvBookingDetail, "field 'tvBookingDetail'", TextView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'bookSession'");
    target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
    view2131361990 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap triggers bookSession once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handlers are package-private; this class can call them because it is in
        // the same package.
        target.bookSession();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.linearStartTherapy = Utils.findRequiredViewAsType(source, R.id.linearStartTherapy, "field 'linearStartTherapy'", LinearLayout.class);
    target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'linearLayoutTop'", LinearLayout.class);
    target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmpty, "field 'linearLayoutEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFindAnother, "field 'btnFindAnother' and method 'findAnotherPhys'");
    target.btnFindAnother = Utils.castView(view, R.id.btnFindAnother, "field 'btnFindAnother'", Button.class);
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAnotherPhys();
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.linearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linearLayoutDuration, "field 'linearLayoutDuration'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNonInitialBook, "field 'btnNonInitialBook' and method 'btnNonInitialBook'");
    target.btnNonInitialBook = Utils.castView(view, R.id.btnNonInitialBook, "field 'btnNonInitialBook'", Button.class);
    view2131362021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNonInitialBook();
      }
    });
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
    target.tvCoachingDuration = Utils.findRequiredViewAsType(source, R.id.tvCoachingDuration, "field 'tvCoachingDuration'", TextView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tvSubscription, "field 'tvSubscription'", TextView.class);
    target.lyWeekCheck = Utils.findRequiredViewAsType(source, R.id.lyWeekCheck, "field 'lyWeekCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMessageMOT, "field 'btnMessageMOT' and method 'adminMessageMOT'");
    target.btnMessageMOT = Utils.castView(view, R.id.btnMessageMOT, "field 'btnMessageMOT'", Button.class);
    view2131362017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adminMessageMOT();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are.
    CoachingSessionFragment target = this.target;
    // Together with the nulling below, this check makes unbind single-use for one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment, which can outlive its view, from holding the destroyed
    // view tree.
    target.tvAbout = null;
    target.tvFind = null;
    target.tvBookSession = null;
    target.tvBookingDetail = null;
    target.btnBook = null;
    target.linearLayout = null;
    target.linearStartTherapy = null;
    target.linearLayoutTop = null;
    target.linearLayoutEmpty = null;
    target.tvEmpty = null;
    target.btnFindAnother = null;
    target.imgView = null;
    target.linearLayoutDuration = null;
    target.recyclerView = null;
    target.btnNonInitialBook = null;
    target.tvSessionTitle = null;
    target.tvCoachingDuration = null;
    target.tvSubscription = null;
    target.lyWeekCheck = null;
    target.btnMessageMOT = null;
    target.progressBar = null;

    // Listeners are removed too, because each anonymous listener refers to the fragment through
    // target.
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131362017.setOnClickListener(null);
    view2131362017 = null;
  }
}
