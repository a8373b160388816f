/*
 * A ViewPager whose swipe handling can be switched off and whose scroll animations can be
 * stretched or shortened. postInitViewPager must run before setScrollDurationFactor has any
 * effect. It uses reflection to swap ViewPager's private scroller for a ScrollerCustomDuration,
 * which multiplies every requested duration by factor.
 */
package com.company.myonlinetherapy.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose swiping can be turned off, so that pages change only from code, and whose page
 * change can be slowed by a factor once postInitViewPager has put in its own scroller.
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private ScrollerCustomDuration scroller;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When paging is off the event is not consumed, so swipes do nothing, while code can still
        // change the page.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the pages' own child views.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Replaces the pager's scroller with one whose duration can be scaled.
     */
    public void postInitViewPager() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // The new scroller reuses ViewPager's own interpolator, so only the timing changes,
            // not the easing curve.
            scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            // If either field cannot be found or set, scroller stays null and
            // setScrollDurationFactor is ignored.
            scroller = null;
        }
    }

    public void setScrollDurationFactor(double factor) {
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    private static class ScrollerCustomDuration extends Scroller {

        /**
         * A factor of 1 keeps each duration as ViewPager requests it.
         */
        private double factor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The product is truncated to an int: a 250 ms scroll takes 375 ms with factor 1.5 and
            // 75 ms with factor 0.3.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
