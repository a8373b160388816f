package com.galrinex.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.getButtonSize
import com.galrinex.sdk.extensions.getNavigationBarHeight

/**
 * A row of three dots that light up one after another while something is in progress.
 * startProgress and stopProgress may be called before the view is attached; the animation runs
 * only while it is attached and started.
 */
class ProgressDots(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dotCount = 3
    private val dotSize = resources.getDimensionPixelSize(R.dimen.grv_progress_dot_size)
    private val dotGap = resources.getDimensionPixelSize(R.dimen.grv_progress_dot_gap)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grv_progress_dot)
    }

    private var isStarted = false
    private var animator: ValueAnimator? = null
    // The index of the lit dot, -1 while stopped
    private var litDot = -1

    fun startProgress() {
        isStarted = true
        if (isAttachedToWindow) {
            startAnimator()
        }
    }

    fun stopProgress() {
        isStarted = false
        stopAnimator()
    }

    private fun startAnimator() {
        if (animator != null) return
        animator = ValueAnimator.ofInt(0, dotCount).apply {
            duration = STEP_DURATION * dotCount
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // The end value equals dotCount for a single frame, so it is folded back onto the
                // first dot.
                val dot = (it.animatedValue as Int) % dotCount
                if (dot != litDot) {
                    litDot = dot
                    invalidate()
                }
            }
            start()
        }
    }

    private fun stopAnimator() {
        animator?.cancel()
        animator = null
        litDot = -1
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isStarted) {
            startAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        // The animator holds this view, so it is not left running on a detached view.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + dotCount * dotSize + (dotCount - 1) * dotGap
        val height = paddingTop + paddingBottom + dotSize
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = dotSize / 2f
        val contentWidth = dotCount * dotSize + (dotCount - 1) * dotGap
        val startX = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until dotCount) {
            paint.alpha = if (i == litDot) LIT_ALPHA else DIM_ALPHA
            canvas.drawCircle(startX + radius + i * (dotSize + dotGap), centerY, radius, paint)
        }
    }

    private companion object {
        const val STEP_DURATION = 400L
        const val LIT_ALPHA = 255
        const val DIM_ALPHA = 90
    }
}

/**
 * Bottom padding for a waiting screen's progress-dots holder, so the dots sit just above the call
 * buttons: one button height plus two activity margins, and in a full-screen portrait call also
 * the navigation bar below them. In landscape the navigation bar is at the side and adds nothing.
 */
fun getProgressDotsBottomPadding(context: Context, isPortrait: Boolean, isFullScreen: Boolean): Int {
    var padding = getButtonSize(context) + 2 * getActivityMargin(context)
    if (isPortrait && isFullScreen) {
        padding += context.getNavigationBarHeight()
    }
    return padding.toInt()
}

/**
 * Same as [getProgressDotsBottomPadding] with this context.
 */
@JvmName("getProgressDotsBottomPaddingOf")
fun Context.getProgressDotsBottomPadding(isPortrait: Boolean, isFullScreen: Boolean): Int =
    getProgressDotsBottomPadding(this, isPortrait, isFullScreen)
