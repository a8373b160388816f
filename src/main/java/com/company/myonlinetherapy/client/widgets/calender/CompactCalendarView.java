package com.company.myonlinetherapy.client.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The month calendar of the library com.github.sundeepk:compact-calendar-view, with the two
 * switches the app needs on top of it: turning day taps off and choosing the small event dot.
 * Everything else (current date, events, listener, scrolling) is the library's own API, and
 * CompactCalendarView.CompactCalendarViewListener is the library's listener interface.
 */
public class CompactCalendarView extends com.github.sundeepk.compactcalendarview.CompactCalendarView {

    private boolean clickEnable = true;

    public CompactCalendarView(Context context) {
        super(context);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompactCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With false the calendar is display-only: touches are not handed to the library, so no day
     * gets selected and onDayClick is never called. Swiping goes with them, so the month then
     * changes only through scrollLeft and scrollRight.
     */
    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    /**
     * True marks each day with events by a small coloured dot (one per event, up to the library's
     * limit); false fills a large circle behind the day number in the first event's colour. The
     * library draws the small dot at its own place next to the day number.
     */
    public void showSmallIndicatorAbove(boolean show) {
        if (show) {
            setEventIndicatorStyle(SMALL_INDICATOR);
        } else {
            setEventIndicatorStyle(FILL_LARGE_INDICATOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickEnable) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
