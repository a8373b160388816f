/*
 * Shuffle variant of the waiting screen that ignores the connection and ringing callbacks and only
 * adjusts spacing for orientation. Portrait uses the larger header padding, passes true to
 * getProgressDotsBottomPadding and drops the container's right margin. Landscape uses the small
 * padding, passes false and sets the right margin to the navigation bar width. showProgress
 * reveals the progress text and dots.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.getNavigationBarWidth
import com.galrinex.sdk.model.connection.CallConnectionParameters

class ShuffleWaitingView : WaitingView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Left empty, so this screen shows nothing for the connection or ringing steps.
     */
    override fun socketConnected() {}

    override fun connectedToRoom() {}

    override fun ringingStarted() {}

    override fun viewAdded() {}

    override fun arrangePortraitLayout() {
        val padding = resources.getDimension(R.dimen.grv_shuffle_padding).toInt()
        val headerContainer = findViewById<LinearLayout>(R.id.shuffle_header_container)
        // Only the bottom padding changes, and the other three sides are kept.
        headerContainer.setPadding(
            headerContainer.paddingLeft,
            headerContainer.paddingTop,
            headerContainer.paddingRight,
            padding
        )

        val dotsHolder = findViewById<RelativeLayout>(R.id.grv_shuffle_waiting_screen_progress_dots_holder)
        // The other sides are zeroed, leaving only the computed bottom padding.
        dotsHolder.setPadding(
            0,
            0,
            0,
            getProgressDotsBottomPadding(dotsHolder.context, true, ifFullScreen())
        )

        // The cast requires the container's parent to be a FrameLayout, and the margin is changed
        // in place on the existing params.
        val params = findViewById<RelativeLayout>(R.id.shuffle_waiting_layout_container).layoutParams as FrameLayout.LayoutParams
        params.rightMargin = 0
    }

    override fun arrangeLandscapeLayout() {
        val padding = resources.getDimension(R.dimen.grv_shuffle_padding_small).toInt()
        val headerContainer = findViewById<LinearLayout>(R.id.shuffle_header_container)
        headerContainer.setPadding(
            headerContainer.paddingLeft,
            headerContainer.paddingTop,
            headerContainer.paddingRight,
            padding
        )

        val dotsHolder = findViewById<RelativeLayout>(R.id.grv_shuffle_waiting_screen_progress_dots_holder)
        dotsHolder.setPadding(
            0,
            0,
            0,
            getProgressDotsBottomPadding(dotsHolder.context, false, ifFullScreen())
        )

        val params = findViewById<RelativeLayout>(R.id.shuffle_waiting_layout_container).layoutParams as FrameLayout.LayoutParams
        // Keeps the content clear of the navigation bar's width on the right side.
        params.rightMargin = context.getNavigationBarWidth()
    }

    override fun initCallParams(params: CallConnectionParameters) {}

    /**
     * Nothing in this class hides these views again.
     */
    fun showProgress() {
        findViewById<TextView>(R.id.shuffle_waiting_progress_text).beVisible()
        findViewById<RelativeLayout>(R.id.grv_shuffle_waiting_screen_progress_dots_holder).beVisible()
    }
}
