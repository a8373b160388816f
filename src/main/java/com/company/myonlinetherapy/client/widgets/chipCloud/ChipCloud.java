package com.company.myonlinetherapy.client.widgets.chipCloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.company.myonlinetherapy.client.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A wrapping row of text chips of which at most one is selected at a time. Tapping a chip selects
 * it (deselecting the one selected before); tapping the selected chip deselects it. Each change is
 * reported to the ChipListener with the chip's index in the labels. The chips are built by
 * ChipCloud.Configure, which replaces any chips shown before.
 */
public class ChipCloud extends FlexboxLayout {

    private ChipListener chipListener;
    /**
     * Index of the selected chip, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    public ChipCloud(Context context) {
        super(context);
        setFlexWrap(FlexWrap.WRAP);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
    }

    /**
     * Builds a chip for each label in order, so chip index i shows labels[i].
     */
    private void setChips(String[] labels, ChipListener listener) {
        removeAllViews();
        selectedIndex = -1;
        chipListener = listener;
        for (int i = 0; i < labels.length; i++) {
            addView(createChip(labels[i], i));
        }
    }

    private TextView createChip(String label, final int index) {
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        chip.setPadding(dp(16), dp(8), dp(16), dp(8));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        chip.setLayoutParams(params);
        paintChip(chip, false);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex == index) {
                    chipDeselected(index);
                } else {
                    // The old chip is reported first, so the listener ends on the new selection.
                    if (selectedIndex != -1) {
                        chipDeselected(selectedIndex);
                    }
                    selectChip(index);
                }
            }
        });
        return chip;
    }

    private void selectChip(int index) {
        selectedIndex = index;
        paintChip((TextView) getChildAt(index), true);
        if (chipListener != null) {
            chipListener.chipSelected(index);
        }
    }

    /**
     * Deselects the chip at index and tells the listener. Does nothing when that chip is not the
     * selected one, e.g. after the chips were rebuilt.
     */
    public void chipDeselected(int index) {
        if (index != selectedIndex || index < 0 || index >= getChildCount()) {
            return;
        }
        selectedIndex = -1;
        paintChip((TextView) getChildAt(index), false);
        if (chipListener != null) {
            chipListener.chipDeselected(index);
        }
    }

    private void paintChip(TextView chip, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(18));
        if (selected) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        } else {
            background.setColor(ContextCompat.getColor(getContext(), R.color.colorLight));
            background.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.coloBorder));
            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        }
        chip.setBackground(background);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Builder for the chips: {@code new ChipCloud.Configure().chipCloud(view).labels(labels)
     * .chipListener(listener).build()}.
     */
    public static class Configure {
        private ChipCloud chipCloud;
        private String[] labels = new String[0];
        private ChipListener chipListener;

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Configure chipListener(ChipListener chipListener) {
            this.chipListener = chipListener;
            return this;
        }

        /**
         * Replaces the chips of the given ChipCloud with one unselected chip per label.
         */
        public void build() {
            chipCloud.setChips(labels, chipListener);
        }
    }
}
