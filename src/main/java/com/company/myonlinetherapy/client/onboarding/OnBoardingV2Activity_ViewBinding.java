/*
 * Looks up the activity's views by id, stores them in its fields and routes the button's clicks to
 * getStarted. unbind reverses this: it nulls the fields and removes the click listener. A second
 * unbind throws because the target has already been cleared.
 */
package com.company.myonlinetherapy.client.onboarding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds OnBoardingV2Activity's pager, indicator and button, and wires the button. unbind clears
 * them and may run only once.
 */
public class OnBoardingV2Activity_ViewBinding implements Unbinder {
  private OnBoardingV2Activity target;

  private View btnGetStartedView;

  @UiThread
  public OnBoardingV2Activity_ViewBinding(OnBoardingV2Activity target) {
    // Without an explicit source view, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingV2Activity_ViewBinding(final OnBoardingV2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has the wrong
    // type, instead of leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.btnGetStarted, "field 'btnGetStarted' and method 'getStarted'");
    target.btnGetStarted = Utils.castView(view, R.id.btnGetStarted, "field 'btnGetStarted'", Button.class);
    // The button view is kept so that unbind can remove its listener.
    btnGetStartedView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap runs getStarted only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStarted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingV2Activity target = this.target;
    // A null target means unbind has already run; this is where the "may run only once" rule is
    // enforced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.btnGetStarted = null;

    // Removing the listener stops a late click from calling into the released activity.
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
  }
}
