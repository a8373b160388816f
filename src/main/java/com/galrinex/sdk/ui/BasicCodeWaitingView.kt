/*
 * Drives the waiting screen shown while a call is being set up: it shows the call link, the
 * sharing buttons and a progress line whose text changes with connection events. setParentFragment
 * has to run before anything reads mParentFragment, because it also wires the click listeners.
 * socketConnected starts a timer that switches the progress text between two messages until ICE
 * connects. connectedToRoom then sets a fixed text, and the timer leaves that text alone. The
 * orientation methods move the container and the centre holder, and the portrait method undoes the
 * landscape shift.
 */
package com.galrinex.sdk.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.FacebookSdk
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beInvisibleIf
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.copyToClipboard
import com.galrinex.sdk.extensions.messengerAvailable
import com.galrinex.sdk.extensions.navigationBarWidth
import com.galrinex.sdk.extensions.smallerScreens
import com.galrinex.sdk.extensions.smsAvailable
import com.galrinex.sdk.extensions.px
import com.galrinex.sdk.extensions.sendSms
import com.galrinex.sdk.extensions.shareViaMessenger
import com.galrinex.sdk.extensions.string
import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.callSharingRepository

import java.util.concurrent.TimeUnit

import rx.Observable

class BasicCodeWaitingView(context: Context, attrs: AttributeSet) : WaitingView(context, attrs) {
    /**
     * Sets the margins only when the view's params support them; other params are left as they are
     * without an error.
     */
    private fun View.setMargins(l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0) {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val p = layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            requestLayout()
        }
    }

    override fun arrangeLandscapeLayout() {
        with(findViewById<RelativeLayout>(R.id.basic_waiting_layout_container)) {
            // The cast requires the container's parent to be a FrameLayout, otherwise it throws
            // ClassCastException. The right margin keeps the content clear of the side navigation
            // bar in landscape.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.rightMargin = context.navigationBarWidth
            setPadding(paddingLeft, px(8), paddingRight, paddingBottom)
        }

        with(findViewById<RelativeLayout>(R.id.grv_basic_waiting_screen_progress_dots_holder)) {
            setPadding(0, 0, 0, context.getProgressDotsBottomPadding(false, ifFullScreen()))
        }

        // workaround for short screen height devices
        if (context.smallerScreens) {
            findViewById<RelativeLayout>(R.id.basic_waiting_layout_center_holder).let {
                // This is relative to the current y, and arrangePortraitLayout sets y back to 0.
                it.y -= px(48)
            }
        }
    }

    override fun arrangePortraitLayout() {
        with(findViewById<RelativeLayout>(R.id.basic_waiting_layout_container)) {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.rightMargin = 0
            setPadding(paddingLeft, px(48), paddingRight, paddingBottom)
        }

        with(findViewById<RelativeLayout>(R.id.grv_basic_waiting_screen_progress_dots_holder)) {
            setPadding(0, 0, 0, context.getProgressDotsBottomPadding(true, ifFullScreen()))
        }

        // Undoes any upward shift made in landscape on smaller screens.
        findViewById<RelativeLayout>(R.id.basic_waiting_layout_center_holder).let { it.y = 0f }
    }

    override fun ringingStarted() {
    }

    override fun connectedToRoom() {
        findViewById<TextView>(R.id.basic_waiting_progress_text).let {
            it.text = string(R.string.grv_call_activity_establishing_call)
        }
    }

    override fun socketConnected() {
        findViewById<TextView>(R.id.basic_waiting_progress_text).let {
            it.text = waitingProgressText
        }
        bindTextSwitchTimer()
    }

    /**
     * Shows notifications text on even ticks and waiting text on odd ones, so at 2500 ms, 5000 ms
     * and 7500 ms it shows notifications, waiting, notifications.
     */
    private fun bindTextSwitchTimer() {
        val periodWithoutDots = 2500L.toLong()
        bind(
            this,
            Observable.interval(periodWithoutDots, TimeUnit.MILLISECONDS).timeInterval()
                .takeUntil(callSharingRepository.observeIceConnected)
                .map { it.value.toInt() }
        ) {
            with(findViewById<TextView>(R.id.basic_waiting_progress_text)) {
                // Once connectedToRoom has set the establishing text, the tick does nothing, so
                // the timer never overwrites it.
                if (text == this@BasicCodeWaitingView.string(R.string.grv_call_activity_establishing_call))
                    return@bind
                if (it % 2 == 0)
                    text = this@BasicCodeWaitingView.string(R.string.grv_call_activity_progress_notifications_text)
                else
                    text = waitingProgressText
            }
        }
    }

    override fun initCallParams(params: CallConnectionParameters) {
        callCode = params.channelIdentifier
        with(findViewById<TextView>(R.id.call_link_text)) {
            // Lowercasing with Locale.ROOT gives the same result on every device locale, so an
            // identifier "AB12" always becomes "ab12" after the base URL and a slash.
            text = string(R.string.grv_galrinex_url) + "/" + params.channelIdentifier.lowercase(java.util.Locale.ROOT)
        }
    }

    /**
     * Read from the parent fragment on each click, not from the text shown in call_link_text.
     */
    private val callLink: String get() = mParentFragment.getShareableLink()

    override fun viewAdded() {
        findViewById<ImageView>(R.id.call_share_messenger).let {
            it.beVisibleIf(context.messengerAvailable && FacebookSdk.isInitialized())
        }
        findViewById<ImageView>(R.id.call_share_sms).let {
            it.beVisibleIf(context.smsAvailable)
        }

        (findViewById<TextView>(R.id.call_link_text)).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        with(findViewById<TextView>(R.id.basic_waiting_progress_text)) {
            text = getWaitingText()
        }

        // A null or empty token selects the free-user layout below.
        val token = mParentFragment.getUserToken()

        with(findViewById<LinearLayout>(R.id.call_sharing_buttons_frame)) {
            // Invisible rather than gone, so the hidden views still take up their space.
            beInvisibleIf(token.isNullOrEmpty())
        }
        with(findViewById<TextView>(R.id.call_link_text)) {
            beInvisibleIf(token.isNullOrEmpty())
        }
        with(findViewById<TextView>(R.id.call_link_header)) {
            if (token.isNullOrEmpty()) {
                // A negative bottom margin pulls the views below up into the space left by the
                // hidden link.
                setMargins(b = px(-25))
                text = context.getString(R.string.grv_call_activity_send_code_text_for_free_user)
            } else {
                text = context.getString(R.string.grv_call_activity_send_code_text)
            }
        }
    }

    /**
     * Evaluated on every read, so it follows the current token, with a null or empty token giving
     * the free-user text.
     */
    private val waitingProgressText
        get() = if (mParentFragment.getUserToken().isNullOrEmpty()) context.getString(R.string.grv_call_activity_progress_waiting_text_for_free_user) else context.getString(
            R.string.grv_call_activity_progress_waiting_text
        )

    var callCode = ""

    fun setParentFragment(parentFragment: CallContainerFragment) {
        this.mParentFragment = parentFragment
        with(findViewById<RelativeLayout>(R.id.basic_waiting_layout_center_holder)) {
            beVisibleIf(mParentFragment.isOurApp())
        }
        // Listeners are attached only here, so without this call the buttons do nothing.
        initListeners()
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.call_share_code_button).setOnClickListener {
            mParentFragment.shareCallCode()
        }

        findViewById<ImageView>(R.id.call_copy_to_clipboard).setOnClickListener {
            context.copyToClipboard(callLink)
        }

        findViewById<ImageView>(R.id.call_share_sms).setOnClickListener {
            context.sendSms(callLink)
            // Only the SMS and Messenger paths report sharing in front; copying and sharing the
            // code do not.
            callSharingRepository.notifySharingInFront(true)
        }

        findViewById<ImageView>(R.id.call_share_messenger).setOnClickListener {
            mParentFragment.activity?.shareViaMessenger(callLink)
            callSharingRepository.notifySharingInFront(true)
        }
    }
}
