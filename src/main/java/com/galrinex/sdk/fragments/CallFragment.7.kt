package com.galrinex.sdk.fragments

import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.FitRatioVideoRenderer
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView

class CallFragment : Fragment() {

    /**
     * Companion state is shared by every CallFragment instance and outlives any single one.
     */
    companion object {
        private val participantLayouts: MutableMap<String, CallLayout> = HashMap()
        private val stripeLayouts: MutableMap<String, CallLayout> = HashMap()
        private var areChannelsSplit = false
    }

    internal lateinit var parentFragment: CallContainerFragment

    internal lateinit var chatView: ChatView

    private var isChatDisabled = false
    private var fullscreen = false

    internal var chatMessages = ArrayList<ChatMessage>()
        private set

    // channel - color
    private var participantColors = HashMap<String, Int>()
    internal var callCode = ""
        private set
    private var participantChannels = ArrayList<String>()
    private var maximizedLayout: StaticLayout? = null
    private var maximizedChannel = ""
    internal lateinit var dragLayout: DragLayout
    private var waitingView: WaitingView? = null
    private var isRoomLocked = false

    internal fun assignUserColor(channel: String, partyColor: Int) {
        logCs("CallFragment assign user color channel $channel, partyColor $partyColor")
        // The first color given to a channel is kept, so repeated joins don't change it.
        if (!participantColors.containsKey(channel)) {
            // Spreads party colors 65 degrees apart on the hue wheel: partyColor 1 gives hue 0, 2
            // gives 65, 3 gives 130, and 7 wraps to 390 % 360 = 30.
            val newColor = (partyColor - 1) * 65 % 360
            val colorHSL = floatArrayOf(newColor.toFloat(), 0.5f, 0.5f)
            var colorInt = ColorUtils.HSLToColor(colorHSL)
            // Alpha 183 of 255 leaves the color about 72% opaque.
            colorInt = ColorUtils.setAlphaComponent(colorInt, 183)
            participantColors[channel] = colorInt
        }
    }

    internal fun callConnected() {
        // Late callbacks after the parent is destroyed are ignored.
        if (parentFragment.isDestroyed) return

        checkKeepScreenOnState()
        updateVideoView()
        updateDuration(0)
        checkCallDurationVisibility()

        if (parentFragment.isDirectCode && isRoomLocked) {
            moveRoomLockLeft()
        }

        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beVisibleIf(
            parentFragment.isUserPro && !parentFragment.isShuffleCall
        )
        requireView().findViewById<RelativeLayout>(R.id.controlbar_left_holder).beVisibleIf(
            !parentFragment.isShuffleCall && parentFragment.isOurApp
        )

        if (parentFragment.isShuffleCall) {
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha = 1f
        }

        updateCodeText()
        waitingView?.beGone()

        requireView().findViewById<ImageView>(R.id.button_chat).alpha = 1f
        // maximizedLayout must exist by the time the call connects.
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).beVisible()

        // The stripe is shown only when it has layouts and the transparent chat isn't covering it.
        if (!isTransparentChatVisible && stripeLayouts.isNotEmpty()) {
            requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).beVisible()
        }
    }

    internal fun callJoined(partyColor: Int, callCode: String, directCode: String) {
        this.callCode = callCode

        updateCodeText()
        assignUserColor(SENDER, partyColor)
        waitingView?.beGone()

        if (directCode.isNotEmpty()) {
            setupCalleeBranding(directCode)
        }
    }

    internal fun callerLeft(channel: String) {
        logCs("CallFragment caller left $channel, at ${participantChannels.size} participants")
        // At two channels or fewer this returns early, so this path never takes the list below
        // two.
        if (participantChannels.size <= 2) return

        participantChannels.remove(channel)
        // Back to two channels: hide the stripe and restore the one-to-one layout.
        if (participantChannels.size == 2) {
            toggleMultipartyStripeVisibility(false)

            if (channel == maximizedChannel) {
                toggleSelfie(nonSenderChannel)
            }

            if (isSenderMaximized) {
                // Tapping the drag layout frame runs its own click handler instead of redoing its
                // work here.
                dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame).performClick()
            } else {
                // re-init dragLayout
                parentFragment.peerController.updateStreamRenderer(SENDER, dragRenderer)
                participantLayouts[SENDER] = dragLayout
            }
        }

        // With more than two left, a non-sender must hold the maximized view.
        if (participantChannels.size > 2) {
            if (!isSenderMaximized) {
                maximizeStaticLayout(nonSenderChannel)
            }
        } else {
            markMaximizedDraglayout(false)
        }

        // The view is removed from the stripe and the layout released before its map entry is
        // dropped.
        requireView().findViewById<LinearLayout>(R.id.call_multiparty_stripe).apply { removeView(stripeLayouts[channel]) }
        logCs("CallFragment removing participantLayout $channel")
        participantLayouts[channel]?.release()
        participantLayouts.remove(channel)
    }

    internal fun chatMessageReceived(chatMessage: ChatMessage) {
        chatMessages.add(chatMessage)
        chatView.handleMessage(chatMessage)

        // The unread icon and pulse are shown only while chat is hidden.
        if (!isChatVisible) {
            requireView().findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat_unread)
            requireView().findViewById<ImageView>(R.id.button_chat_pulse).beVisible()

            requireView().findViewById<ImageView>(R.id.button_chat_pulse).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.grv_chat_indicator_pulsing)
            )
        }
    }

    fun checkKeepScreenOnState() {
        val keepCallScreenOn = participantLayouts.values.any { it.hasVideo } ||
                stripeLayouts.values.any { it.hasVideo }

        val callFrame = requireView().findViewById<FrameLayout?>(R.id.call_frame)

        // && binds tighter than ||, so waitingView is dereferenced only for shuffle calls, and it
        // must be set then.
        callFrame?.keepScreenOn = keepCallScreenOn ||
                parentFragment.peerController.videoCallEnabled ||
                parentFragment.isShuffleCall && waitingView!!.isVisible
    }

    internal fun connectedToRoom(params: SignalingParameters) {
        waitingView?.connectedToRoom()

        val channel = params.channel
        // Any stale entry for this channel is cleared first, so a reconnect doesn't leave a
        // duplicate channel or renderer.
        participantChannels.remove(channel)
        participantLayouts[channel]?.release()
        participantLayouts.remove(channel)?.let { layout ->
            parentFragment.peerController.releasePeerConnectionRenderer(channel, layout.renderer)
        }
        logCs("CallFragment connectedToRoom $channel, participants count before ${participantChannels.size}")

        // An empty channel only gets the cleanup above and is never added.
        if (channel.isNotEmpty()) {
            // With two channels and the sender maximized, the views are swapped back before
            // another channel joins.
            if (participantChannels.size == 2 && isSenderMaximized) {
                toggleSelfie(nonSenderChannel)
            }

            participantChannels.add(channel)
            assignUserColor(channel, params.partyOrder)

            when {
                // After the call is established, new channels go to the stripe, and the split flag
                // stays set for every instance.
                parentFragment.isCallEstablished -> {
                    addLayoutToStripe(channel)
                    areChannelsSplit = true
                }

                else -> fillReceiverChannel(channel)
            }

            // Before the call is established, the first channel to arrive becomes the maximized
            // one.
            if (!parentFragment.isCallEstablished && maximizedChannel.isEmpty()) {
                maximizedChannel = channel
                updateMaximizedRendererColor()
            }
        }
    }

    internal fun connectionBroke(id: String) = remoteProblemStarted(id)

    internal fun createFragmentVideoRenderers() {
        // Invisible, not gone, so the drag layout keeps its space in the layout.
        if (!parentFragment.peerController.videoCallEnabled) dragLayout.beInvisible()

        // rootEglBase must be set before renderers are created.
        participantLayouts.values.forEach { layout ->
            layout.initialize(
                context = activity,
                observer = parentFragment,
                sharedContext = parentFragment.rootEglBase!!.eglBaseContext,
                hasVideoCall = parentFragment.peerController.videoCallEnabled
            )
        }

        updateVideoView()
    }

    internal fun disableChat() {
        requireView().findViewById<ImageView>(R.id.button_chat).beGone()
        isChatDisabled = true
    }

    internal fun fullscreenToggled(isFullscreen: Boolean) {
        if (parentFragment.isDestroyed) return

        fullscreen = isFullscreen

        if (fullscreen) {
            requireView().findViewById<RelativeLayout>(R.id.actions_layout).fadeOut()
            requireView().findViewById<RelativeLayout>(R.id.controlbar_layout).fadeOut()
            requireView().findViewById<ImageView>(R.id.controlbar_gradient).fadeOut()
        } else {
            // Leaving fullscreen restores the controls only when chat is closed.
            if (!chatView.isVisible) {
                if (parentFragment.isFullFragmentMode) requireView().findViewById<ImageView>(R.id.controlbar_gradient).fadeIn()
                requireView().findViewById<RelativeLayout>(R.id.controlbar_layout).fadeIn()
                requireView().findViewById<RelativeLayout>(R.id.actions_layout).fadeIn()
            }
        }

        // DRAG_LAYOUT
        dragLayout.toggleFullscreen(isFullscreen)

        // RECORDING INDICATOR
        updateRecordingIndicatorY()

        // COUNTDOWN TEXT
        moveMultipartyCountdown()

        // STRIPE
        if (requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).isVisible) {
            // The stripe is animated to its new position only when it is visible.
            requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).animate()
                .x(stripeX)
                .y(stripeY)
        }
    }

    internal val dragRenderer: FitRatioVideoRenderer
        get() = dragLayout.renderer

    internal val localRenderer: FitRatioVideoRenderer
        get() = getRendererForChannel(SENDER)

}
