/*
 * Stand-in for the SegmentedButton library's group, written only from how the app calls it:
 * new SegmentedButtonGroup(context), addView, setSelectedButtonRadius, setRipple,
 * setSelectionAnimationDuration, setOnPositionChangedListener, setPosition(position, animate)
 * and setClickable.
 *
 * A horizontal LinearLayout that keeps one selected position among its children. A tap on a
 * child selects it (while the group is enabled and clickable) without taking the tap away from
 * the child's own click listener. Any change of position, by tap or by setPosition, is reported
 * to the listener.
 *
 * Left out: the sliding selection indicator, ripples (never drawn, so setRipple(false) needs
 * nothing), dividers, borders and all XML attributes.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position;
    private int selectedButtonRadius;
    private int selectionAnimationDuration;
    private int touchDownIndex = -1;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        super(context);
        init();
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Taps select segments only while the group is clickable.
        setClickable(true);
    }

    public void setSelectedButtonRadius(int radius) {
        selectedButtonRadius = radius;
        refreshSelection(false);
    }

    public void setRipple(boolean ripple) {
        // Ripples are never drawn by this stand-in.
    }

    public void setSelectionAnimationDuration(int duration) {
        selectionAnimationDuration = duration;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }

    /**
     * Selects the child at this index. The listener hears of it when the position changes.
     */
    public void setPosition(int position, boolean animate) {
        boolean changed = this.position != position;
        this.position = position;
        refreshSelection(animate);
        if (changed && onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        refreshSelection(false);
    }

    void refreshSelection(boolean animate) {
        long fade = animate ? selectionAnimationDuration : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SegmentedButton) {
                ((SegmentedButton) child).applySelection(i == position, selectedButtonRadius, fade);
            } else {
                child.setSelected(i == position);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isEnabled() && isClickable()) {
            int index = childIndexAt(event.getX(), event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownIndex = index;
                    break;
                case MotionEvent.ACTION_UP:
                    if (index != -1 && index == touchDownIndex) {
                        setPosition(index, true);
                    }
                    touchDownIndex = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchDownIndex = -1;
                    break;
                default:
                    break;
            }
        }
        // The child still gets the tap, so its own click listener runs as usual.
        return super.dispatchTouchEvent(event);
    }

    private int childIndexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }
}
