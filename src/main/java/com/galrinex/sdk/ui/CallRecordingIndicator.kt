package com.galrinex.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.galrinex.sdk.R

/**
 * The "recording" mark shown over the call: a red dot with a ring that pulses out of it while the
 * view is shown. [resetPulses] starts the pulsing over from the dot, as when a new recording
 * starts.
 */
class CallRecordingIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grv_color_red)
    }
    private val pulsePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grv_color_red)
    }
    private val defaultSize = resources.getDimensionPixelSize(R.dimen.grv_recording_indicator_size)

    private var pulseAnimator: ValueAnimator? = null
    // 0 while the ring sits on the dot, 1 once it has reached the view's edge and faded out
    private var pulseFraction = 0f

    /**
     * Restarts the pulse from the dot.
     */
    fun resetPulses() {
        stopPulses()
        if (isAttachedToWindow && isShown) {
            startPulses()
        }
    }

    private fun startPulses() {
        if (pulseAnimator != null) return
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = PULSE_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                pulseFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopPulses() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        pulseFraction = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShown) startPulses()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Pulses only while the indicator can be seen.
        if (!isAttachedToWindow) return
        if (isShown) startPulses() else stopPulses()
    }

    override fun onDetachedFromWindow() {
        stopPulses()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(defaultSize + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(defaultSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val centerX = paddingLeft + contentWidth / 2f
        val centerY = paddingTop + contentHeight / 2f
        val outerRadius = minOf(contentWidth, contentHeight) / 2f
        val dotRadius = outerRadius / 2f

        // The ring grows from the dot to the edge while it fades out.
        pulsePaint.alpha = ((1f - pulseFraction) * PULSE_MAX_ALPHA).toInt()
        canvas.drawCircle(centerX, centerY, dotRadius + (outerRadius - dotRadius) * pulseFraction, pulsePaint)
        canvas.drawCircle(centerX, centerY, dotRadius, dotPaint)
    }

    private companion object {
        const val PULSE_DURATION = 1500L
        const val PULSE_MAX_ALPHA = 110
    }
}
