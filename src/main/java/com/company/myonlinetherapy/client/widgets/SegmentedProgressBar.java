package com.company.myonlinetherapy.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A progress bar split into equal segments with a small gap between them. The segments whose
 * indexes (0-based) were passed to setEnabledDivisions are drawn filled, the others faded. It is
 * drawn in white so that it reads on the coloured background of the check-in screens.
 */
public class SegmentedProgressBar extends View {

    private int divisions = 1;
    private List<Integer> enabledDivisions = new ArrayList<>();
    private final Paint enabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint disabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float gap;

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enabledPaint.setColor(Color.WHITE);
        disabledPaint.setColor(Color.parseColor("#66FFFFFF"));
        gap = 4 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets how many segments the bar has; values below 1 count as 1.
     */
    public void setDivisions(int divisions) {
        this.divisions = Math.max(1, divisions);
        invalidate();
    }

    /**
     * Fills exactly the segments listed (0-based indexes); indexes outside the bar are ignored.
     */
    public void setEnabledDivisions(List<Integer> enabledDivisions) {
        this.enabledDivisions = new ArrayList<>(enabledDivisions);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segmentWidth = (width - gap * (divisions - 1)) / divisions;
        float radius = (bottom - top) / 2;

        for (int i = 0; i < divisions; i++) {
            float start = left + i * (segmentWidth + gap);
            rect.set(start, top, start + segmentWidth, bottom);
            canvas.drawRoundRect(rect, radius, radius, enabledDivisions.contains(i) ? enabledPaint : disabledPaint);
        }
    }
}
