package com.galrinex.sdk.fragments

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.formatTime
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.getNavigationBarBottom
import com.galrinex.sdk.extensions.getNavigationBarHeight
import com.galrinex.sdk.extensions.getNavigationBarRight
import com.galrinex.sdk.extensions.getNavigationBarSize
import com.galrinex.sdk.extensions.getOrientationInt
import com.galrinex.sdk.extensions.getPortrait
import com.galrinex.sdk.extensions.getRealScreenSize
import com.galrinex.sdk.extensions.getSmallMargin
import com.galrinex.sdk.extensions.getStatusBarHeight
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.toast
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.webrtc.EglRenderer
import rx.Observable
import rx.functions.Action1

@Suppress("DEPRECATION")
class CallFragment : Fragment() {
    companion object {
        // Layouts of the participants and of the multiparty stripe, keyed by channel
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()
    }

    enum class Recording {
        DISABLED, ENABLED, IN_PROGRESS, ACTIVE, OVER_QUOTA
    }

    enum class MultipartyCountdown {
        HIDDEN, SHOWN, TICKING
    }

    private lateinit var dragLayout: DragLayout
    private lateinit var chatView: ChatView
    private var maximizedLayout: StaticLayout? = null
    private var recordingButtonState: Recording? = null
    private var multipartyCountdownStatus: MultipartyCountdown? = null
    private var multipartyCountdownSeconds = 0
    private lateinit var parentFragment: CallContainerFragment
    // Holds channel which video should be maximized
    private var maximizedChannel: String? = null
    private var calleeBackgroundUrl: String? = null
    private var waitingView: WaitingView? = null


    private fun recheckScaleTypes() {
        for (layout in participantLayouts.values) {
            val renderer = layout.renderer
            // The orientation is updated first, so the scale type is rechecked against it.
            renderer.setDeviceOrientation(renderer.context!!.getOrientationInt())
            renderer.recheckScaleType()
        }
        if (isMultiparty) {
            val maximizedRenderer = this.maximizedRenderer
            maximizedRenderer.setDeviceOrientation(maximizedRenderer.context!!.getOrientationInt())
            maximizedRenderer.recheckScaleType()
        }
    }

    internal fun setupCalleeBackground(url: String?) {
        // A null or empty url leaves the background untouched and hidden.
        if (url != null && url.isNotEmpty()) {
            calleeBackgroundUrl = url

            requireView().findViewById<ImageView>(R.id.direct_call_callee_background).beVisible()
            // The image is decoded at the real screen size and center-cropped to fill it.
            Glide.with(context!!)
                    .load(url)
                    .apply(RequestOptions()
                            .centerCrop()
                            .override(context!!.getRealScreenSize().x,
                                    context!!.getRealScreenSize().y))
                    .into(requireView().findViewById<ImageView>(R.id.direct_call_callee_background))
        }
    }

    internal fun setupCalleeLogo(url: String?) {
        if (url != null && url.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.direct_call_callee_avatar).beVisible()
            Glide.with(context!!).load(url)
                    .into(requireView().findViewById<ImageView>(R.id.direct_call_callee_avatar))
        }
    }

    /**
     * Starts or stops the recording depending on the current state of the recording button.
     */
    private fun recordingClicked(recordingLayout: String?) {
        // Clicks are ignored until ICE is connected and while a start or stop is pending, so
        // repeated taps cannot send a second request.
        if (CallContainerFragment.iceConnected && recordingButtonState != Recording.IN_PROGRESS) {
            logCs("Recording button clicked in state $recordingButtonState")
            when (recordingButtonState) {
                Recording.ENABLED -> {
                    // The state becomes IN_PROGRESS before the request is sent, so the button
                    // shows the pending state and further clicks are ignored until the state is
                    // changed again.
                    recordingButtonState = Recording.IN_PROGRESS
                    updateRecordingButtonState()
                    parentFragment.sendStartRecording(recordingLayout)
                }
                Recording.ACTIVE -> {
                    recordingButtonState = Recording.IN_PROGRESS
                    updateRecordingButtonState()
                    parentFragment.sendStopRecording()
                }
                // Over quota only shows a toast. If the fragment is detached, activity is null and
                // nothing happens.
                Recording.OVER_QUOTA -> {
                    activity
                            ?.apply {
                                toast(R.string.grv_rec_quota_reached)
                            }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Moves the corner items and the visible multiparty stripe once the drag renderer has been
     * laid out.
     */
    private fun refreshAppParticipants() {
        val observer = dragRenderer.viewTreeObserver
        // Waits for a layout pass so stripeX and stripeY are computed from measured sizes. The
        // listener removes itself, so it runs once per call even though global layout fires
        // repeatedly.
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove on-layout listener.
                dragRenderer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                moveAllCornerItems()
                val stripeDiff = view!!.findViewById<HorizontalScrollView>(
                        R.id.call_multiparty_stripe_holder)
                if (stripeDiff.isVisible) {
                    view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
                            .animate()
                            .x(stripeX)
                            .y(stripeY)
                }
            }
        })
    }

    /**
     * Releases the maximized renderer from the peer connection of the maximized channel.
     */
    private fun releaseMaximizedRenderer() {
        logCs("CallFragment releasing maximized renderer")
        parentFragment.peerController.releasePeerConnectionRenderer(
                getReceiverPeerConnectionChannel(maximizedChannel), maximizedRenderer)
    }

    /**
     * Releases the sender's layout, first maximizing a non-sender channel if the sender is
     * maximized in a multiparty call.
     */
    private fun releaseSenderLayout() {
        if (isMultiparty) {
            // A non-sender channel is maximized first, so the maximized view does not stay on the
            // sender's layout while it is released.
            if (isSenderMaximized) maximizeStaticLayout(nonSenderChannel)
        }
        // Throws if no layout is stored for SENDER.
        participantLayouts[SENDER]!!.release()
    }

    private fun setActiveMarkFrameInStripeLayout(channel: String) {
        for ((key, layout) in stripeLayouts) {
            val marker = layout.findViewById<ImageView>(R.id.static_video_maximized_marker)
            updateActiveFrameForVideoMaximizedMarker(marker)
            // Only the marker of the given channel stays visible; all others are hidden.
            marker.beVisibleIf(key == channel)
        }
    }

    private fun setDarkMaximizedBackground() {
        maximizedLayout!!.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(darkAvatarColor)
    }


    private fun setupPaddings() {
        // keep the controls clear of a navigation bar placed on the right
        val sidePadding = when {
            // Side padding equals the navigation bar width only in full fragment mode with the bar
            // on the right; otherwise it is 0.
            context!!.getNavigationBarRight() -> if (parentFragment.isFullFragmentMode) context!!
                    .getNavigationBarSize()
                    .x else 0
            else -> 0
        }
        // Outside full fragment mode the existing bottom padding is kept.
        val bottomPadding = if (parentFragment.isFullFragmentMode) context!!
                .getNavigationBarHeight() else requireView().findViewById<View>(
                R.id.call_actions).paddingBottom

        requireView().findViewById<View>(R.id.call_actions).apply {
            // The top padding keeps the actions below the status bar.
            setPadding(paddingLeft, context!!.getStatusBarHeight(), sidePadding, bottomPadding)
        }

        requireView().findViewById<View>(R.id.top_controlbar).apply {
            setPadding(paddingLeft, paddingTop, sidePadding, paddingBottom)
        }

        requireView().findViewById<View>(R.id.chat_transparent).apply {
            setPadding(paddingLeft, paddingTop, sidePadding, paddingBottom)
        }

        // the call buttons get the activity margin in portrait or above a bottom navigation bar
        val margin = if (context!!.getPortrait() || context!!.getNavigationBarBottom(
                )) context!!.getActivityMargin() else context!!.getSmallMargin()
        requireView().findViewById<RelativeLayout>(R.id.buttons_call_layout).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, margin.toInt())
        }

        // The gradient starts below the status bar.
        requireView().findViewById<ImageView>(R.id.controlbar_gradient).apply {
            (layoutParams as FrameLayout.LayoutParams).topMargin = this@CallFragment.context!!
                    .getStatusBarHeight()
        }
    }

    private fun setupWaitingView() {
        waitingView = getWaitingView()
        // Throws if getWaitingView returns null.
        waitingView!!.startDots()
    }

    /**
     * Marks the layouts of the given channel as disconnected and shows the reconnection warning.
     */
    internal fun showRemoteProblems(id: String) {
        // Problems are ignored while the fragment is detached or before ICE has connected.
        if (!isAdded || !CallContainerFragment.iceConnected) return

        participantLayouts[id]?.hasConnection = false
        stripeLayouts[id]?.hasConnection = false
        stripeLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(
                darkAvatarColor)

        // In a one-to-one call the drag layout and the chat are also marked as disconnected.
        if (!isMultiparty) {
            dragLayout.hasConnection = false
            chatView.setConnectionStatus(false)
        }

        toggleReconnectionWarning(false, false)
        // The warning fades in only when the affected channel is the maximized one.
        if (maximizedChannel == id) {
            maximizedLayout?.hasConnection = false
            maximizedLayout?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(
                    darkAvatarColor)
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)
                    .fadeIn()
        }
    }

    private fun startMultipartyCountdown() {
        multipartyCountdownStatus = MultipartyCountdown.TICKING
        // The first tick comes after one second. RxJava's predicate takeUntil emits the matching
        // item before completing, so one more tick still updates the text after the status becomes
        // HIDDEN.
        parentFragment.bind(
                Observable.interval(1, TimeUnit.SECONDS)
                        .timeInterval()
                        .takeUntil { multipartyCountdownStatus == MultipartyCountdown.HIDDEN },
                Action1 {
                    val timerView = view!!.findViewById<TextView>(R.id.multiparty_countdown)
                    timerView?.text = Html.fromHtml(String.format(getString(
                            R.string.grv_peer_to_peer_countdown),
                            multipartyCountdownSeconds.formatTime()))
                    // The value is shown before it is decremented, so starting from 10 the view
                    // shows 10, then 9, and so on.
                    multipartyCountdownSeconds--
                })
    }

    private fun streamsChanged() {
        // Nothing is updated once the parent fragment is destroyed.
        if (parentFragment.isDestroyed) return

        checkKeepScreenOnState()
        dragLayout.setupElements()

        dragLayout.findViewById<FrameLayout>(R.id.video_progress_dots_holder).apply {
            // Progress dots show only while the call is not established, there is no video, and
            // the sender is maximized.
            val shouldShow = !parentFragment.isCallEstablished && !dragLayout.hasVideo && isSenderMaximized
            beVisibleIf(shouldShow)
        }

        handleMirrors()
    }

    private fun takeRendererSnapshot(channel: String) {
        logCs("CallFragment take renderer snapshot of channel $channel")

        val layout = participantLayouts[channel]!!
        val renderer = layout.renderer
        // Without video, no snapshot is taken and the background stays as it is.
        if (layout.hasVideo) {
            // Keep the next rendered frame of the channel as the background of its layout
            renderer.addFrameListener(object : EglRenderer.FrameListener {
                override fun onFrame(bitmap: Bitmap) {
                    // onFrame runs on the render thread, so the background is set on the view's
                    // thread, and only while the fragment is still added.
                    renderer.post {
                        if (isAdded) {
                            participantLayouts[channel]?.background = BitmapDrawable(resources, bitmap)
                        }
                    }
                }
            }, 1f)
        }
    }
}
