/*
 * Connects SelfCareGetStartedActivity's layout to its ten view fields and its three click methods.
 * The constructor resolves each id in the given source view and casts it to the field's declared
 * type. For imgBack, btnGetStarted and tvExplore it also keeps the view and attaches a listener
 * that forwards the tap to the activity. unbind nulls all ten fields, detaches the three listeners
 * and forgets target.
 */
package com.company.myonlinetherapy.client.signUp.onlineAssesment.selfCareGetStarted;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

/**
 * Binds SelfCareGetStartedActivity's view fields and its back, get-started and explore clicks.
 * unbind clears them and may run only once.
 */
public class SelfCareGetStartedActivity_ViewBinding implements Unbinder {
  private SelfCareGetStartedActivity target;

  private View imgBackView;

  private View btnGetStartedView;

  private View tvExploreView;

  /**
   * This form searches the window's decor view, so the activity's content view must already be
   * set; UiThread marks that it touches views and belongs on the main thread.
   */
  @UiThread
  public SelfCareGetStartedActivity_ViewBinding(SelfCareGetStartedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfCareGetStartedActivity_ViewBinding(final SelfCareGetStartedActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the exception if imgBack
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap on back runs imgBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.lyEntitlement = Utils.findRequiredViewAsType(source, R.id.lyEntitlement, "field 'lyEntitlement'", LinearLayout.class);
    target.tvEntitlement = Utils.findRequiredViewAsType(source, R.id.tvEntitlement, "field 'tvEntitlement'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnGetStarted, "field 'btnGetStarted' and method 'getStarted'");
    target.btnGetStarted = Utils.castView(view, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
    btnGetStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStarted();
      }
    });
    // tvExplore gets its listener even when the activity hides it; a view that is GONE receives no
    // taps, so explore runs only while it is shown.
    view = Utils.findRequiredView(source, R.id.tvExplore, "field 'tvExplore' and method 'explore'");
    target.tvExplore = Utils.castView(view, R.id.tvExplore, "field 'tvExplore'", TextView.class);
    tvExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.explore();
      }
    });
    // The progress bar has no click method, so only the field is set and no view is kept.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so these bindings
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelfCareGetStartedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above reject a second unbind.
    this.target = null;

    target.imgBack = null;
    target.tvHeader = null;
    target.tvSubTitle = null;
    target.tvDetails = null;
    target.lyEntitlement = null;
    target.tvEntitlement = null;
    target.ivLogo = null;
    target.btnGetStarted = null;
    target.tvExplore = null;
    target.progressBar = null;

    // Each kept view drops its listener, which would otherwise keep the activity reachable through
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
    tvExploreView.setOnClickListener(null);
    tvExploreView = null;
  }
}
