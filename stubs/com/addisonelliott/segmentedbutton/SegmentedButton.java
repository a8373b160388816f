/*
 * Stand-in for the SegmentedButton library's button, written only from how the app calls it:
 * setText, setTextSize (the app passes pixels), setTextColor, setSelectedTextColor,
 * setTextTypeface, setSelectedBackground, setDrawable, and the ordinary View methods.
 *
 * A centred TextView. While it is the selected segment of its SegmentedButtonGroup it uses the
 * selected text colour and draws its selected background colour as a rounded rectangle (radius
 * from the group), faded in over the group's selection animation time.
 *
 * Left out: the sliding selection indicator, ripples, borders, drawable tinting and placement
 * options, and all XML attributes. The drawable is always placed before the text.
 */
package com.addisonelliott.segmentedbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {

    private static final int DEFAULT_SELECTED_BACKGROUND = Color.parseColor("#E0E0E0");

    private boolean ready;
    private int textColor;
    private int selectedTextColor;
    private boolean hasSelectedTextColor;
    private int selectedBackground;
    private Drawable normalBackground;
    private ValueAnimator fadeAnimator;

    public SegmentedButton(Context context) {
        super(context);
        init();
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        textColor = getCurrentTextColor();
        selectedBackground = DEFAULT_SELECTED_BACKGROUND;
        normalBackground = getBackground();
        ready = true;
    }

    /**
     * The size is in pixels.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        if (!ready) {
            super.setTextColor(color);
            return;
        }
        applyTextColors();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        hasSelectedTextColor = true;
        applyTextColors();
    }

    public void setTextTypeface(Typeface typeface) {
        setTypeface(typeface);
    }

    /**
     * The colour drawn behind the text while selected. 0 (transparent) draws nothing.
     */
    public void setSelectedBackground(int color) {
        selectedBackground = color;
        if (isSelected() && getParent() instanceof SegmentedButtonGroup) {
            ((SegmentedButtonGroup) getParent()).refreshSelection(false);
        }
    }

    /**
     * Shows the drawable before the text.
     */
    public void setDrawable(Drawable drawable) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    private void applyTextColors() {
        if (hasSelectedTextColor) {
            super.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{selectedTextColor, textColor}));
        } else {
            super.setTextColor(textColor);
        }
    }

    /**
     * Called by the group to mark this segment selected or not.
     */
    void applySelection(boolean selected, int radius, long fadeMillis) {
        setSelected(selected);
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (!selected || Color.alpha(selectedBackground) == 0) {
            setBackground(normalBackground);
            return;
        }
        final GradientDrawable background = new GradientDrawable();
        background.setColor(selectedBackground);
        background.setCornerRadius(radius);
        setBackground(background);
        if (fadeMillis > 0) {
            background.setAlpha(0);
            fadeAnimator = ValueAnimator.ofInt(0, 255);
            fadeAnimator.setDuration(fadeMillis);
            fadeAnimator.addUpdateListener(animation -> background.setAlpha((int) animation.getAnimatedValue()));
            fadeAnimator.start();
        }
    }
}
