/*
 * Waiting screen for a direct call that shows the channel code and a progress line that advances
 * through the setup stages. Base class callbacks move the text from the initial waiting text to
 * locating, establishing, queue position or ringing. Once ringingStarted sets isRinging,
 * socketConnected and connectedToRoom no longer overwrite the ringing text. The layout overrides
 * adjust the bottom padding of the progress dots and the navigation bar margin for each
 * orientation.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.getNavigationBarWidth
import com.galrinex.sdk.extensions.string
import com.galrinex.sdk.model.connection.CallConnectionParameters

class DirectCodeWaitingView(context: Context, attrs: AttributeSet)
    : WaitingView(context, attrs) {

    /**
     * Set to true by ringingStarted and never reset in this view.
     */
    private var isRinging = false

    override fun arrangeLandscapeLayout() {
        findViewById<RelativeLayout>(R.id.grv_direct_waiting_screen_progress_dots_holder)
                .apply { setPadding(0, 0, 0, getProgressDotsBottomPadding(context, false, ifFullScreen())) }

        findViewById<RelativeLayout>(R.id.direct_waiting_layout_container).also {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // In landscape the container keeps clear of the navigation bar by its width; the
            // portrait layout resets the margin to 0.
            params.rightMargin = context.getNavigationBarWidth()
        }
    }

    override fun arrangePortraitLayout() {
        findViewById<RelativeLayout>(R.id.grv_direct_waiting_screen_progress_dots_holder)
                .apply { setPadding(0, 0, 0, getProgressDotsBottomPadding(context, true, ifFullScreen())) }

        findViewById<RelativeLayout>(R.id.direct_waiting_layout_container).also {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.rightMargin = 0
        }
    }

    /**
     * Example: order 3 is formatted into the queuing string as "3".
     */
    fun callInQueue(order: Int) {
        findViewById<TextView>(R.id.direct_waiting_progress_text).text = resources.getString(R.string.grv_call_activity_queuing_galrinex_text, order.toString())
    }

    override fun connectedToRoom() {
        if (!isRinging) {
            findViewById<TextView>(R.id.direct_waiting_progress_text).text = string(R.string.grv_call_activity_establishing_call)
        }
    }

    override fun initCallParams(params: CallConnectionParameters) {
        // Only identifiers starting with "@" are shown, lowercased with Locale.ROOT so the result
        // does not depend on the device locale; for example "@AbC" becomes "@abc". Any other
        // identifier hides the whole container.
        if (params.channelIdentifier.startsWith("@")) {
            findViewById<TextView>(R.id.direct_call_code_text).text = params.channelIdentifier.lowercase(java.util.Locale.ROOT)
        } else {
            findViewById<RelativeLayout>(R.id.direct_waiting_layout_container).beGone()
        }
    }

    override fun ringingStarted() {
        isRinging = true
        findViewById<TextView>(R.id.direct_waiting_progress_text).text = string(R.string.grv_waiting_screen_direct_code_ringing_text)
    }

    override fun socketConnected() {
        if (!isRinging) {
            findViewById<TextView>(R.id.direct_waiting_progress_text).text = string(R.string.grv_waiting_screen_direct_code_locating_text)
        }
    }

    /**
     * Resets the progress line to the base class waiting text without checking isRinging.
     */
    override fun viewAdded() {
        findViewById<TextView>(R.id.direct_waiting_progress_text).text = getWaitingText()
    }
}
