package com.galrinex.sdk.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.getRealScreenSize
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.CallRecordingIndicator
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import java.util.NoSuchElementException
import org.webrtc.RendererCommon

class CallFragment : Fragment() {
    private var waitingView: WaitingView? = null
    internal lateinit var dragLayout: DragLayout
    internal lateinit var chatView: ChatView
    private var maximizedLayout: StaticLayout? = null
    private var holder: View? = null

    private var queuingNumber = 0
    private var isRoomLocked = false
    private var participantColors = hashMapOf<String, Int>()
    private var callCode = ""
    private var recordingButtonState = Recording.DISABLED
    private var maximizedChannel = ""
    private var screenSharingChannels = arrayListOf<String>()
    private var isOurConnectionOK = false
    private var autoSwitchTalkingIsEnabled = false

    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    companion object {
        // All participants, including sender: <channel, layout>
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()

        /**
         * Companion state is shared by every CallFragment instance.
         */
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()
        private var isRecording = false
    }

    internal lateinit var parentFragment: CallContainerFragment

    private fun toggleChat() {
        // Chat cannot be toggled until ICE has connected; before that the call is ignored.
        if (!CallContainerFragment.iceConnected) return
        updateChatVisibility()
    }

    private fun toggleMultipartyStripeVisibility(show: Boolean) {
        requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
            .y = if (show) getStripeY() else context!!.getRealScreenSize().y * 2f
        requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).beVisibleIf(show)
    }

    private fun toggleReconnectionWarning(isConnectionOK: Boolean, isLocalConnection: Boolean) {
        if (!isConnectionOK) {
            requireView().findViewById<TextView>(R.id.call_reconnection_warning).text =
                getReconnectionText(isLocalConnection)
        }
    }

    private fun toggleRecordingIndicatorVisibility(addNew: Boolean) {
        "Toggle recording indicator visibility. addNew? $addNew".logCs()

        if (addNew) {
            parentFragment.playRecordingSound()
            requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).resetPulses()
            requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)
                .fadeIn()
            requireView().findViewById<ImageView>(R.id.controlbar_recording_content).background =
                resources.getDrawable(R.drawable.grv_recording_content_square)
            recordingButtonState = Recording.ACTIVE
        } else {
            // The indicator stays visible while a recording is still running.
            if (!isRecording) {
                requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)
                    .fadeOut()
                requireView().findViewById<TextView>(R.id.call_recording_indicator_description)
                    .fadeOut()
            }
        }
    }

    private fun toggleRoomLock() {
        // The flag flips first, so the new state is what gets sent.
        isRoomLocked = !isRoomLocked
        parentFragment.sendRoomLockChanged(isRoomLocked)
    }

    private fun toggleSelfie(newMaximizedChannel: String) {

        // In multiparty, nothing switches while the sender is maximized or while the current
        // maximized channel has no stripe layout to return to.
        if (isSenderMaximized() && isMultiparty()) {
            return
        }
        if (isMultiparty() && stripeLayouts[maximizedChannel] == null) {
            return
        }

        ("Toggle selfie to $newMaximizedChannel from $maximizedChannel").logCs()

        releaseMaximizedRenderer()

        // These flags are read before any reassignment below overwrites the layouts; a channel
        // with no layout counts as having no video and no connection.
        val maximizedNewChannel = participantLayouts[newMaximizedChannel]?.hasVideo ?: false
        val hasStaticVideoNewChannel = maximizedLayout!!.hasVideo
        val connectionNewChannel = participantLayouts[newMaximizedChannel]?.hasConnection ?: false
        val connectionOldChannel = maximizedLayout!!.hasConnection

        // Actually switch layouts
        if (!isMultiparty()) {
            // One-to-one swap: the previously maximized channel moves into the drag layout and
            // keeps the maximized layout's video and connection flags.
            participantLayouts[maximizedChannel] = dragLayout
            participantLayouts[maximizedChannel]!!.hasVideo = hasStaticVideoNewChannel
            participantLayouts[maximizedChannel]!!.hasConnection = connectionOldChannel
        } else if (maximizedChannel.isNotEmpty()) {
            // The check above guarantees a stripe layout exists here, so the previously maximized
            // channel goes back to its own stripe.
            participantLayouts[maximizedChannel] = stripeLayouts[maximizedChannel]!!
            markMaximizedDraglayout(true)
            dragLayout.beInvisible()
        }


        if (isMultiparty() && isOurConnectionOK) {
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder).fadeOut()
        }

        // Updated before the new channel is mapped to the maximized layout.
        maximizedChannel = newMaximizedChannel

        participantLayouts[newMaximizedChannel] = maximizedLayout!!
        participantLayouts[newMaximizedChannel]!!.hasVideo = maximizedNewChannel
        participantLayouts[newMaximizedChannel]!!.hasConnection = connectionNewChannel

        // After the swap, only the layout mapped to SENDER is marked as holding the local stream.
        for ((key, value) in participantLayouts) {
            value.containsLocalStream = key == SENDER
        }

        if (!isMultiparty()) {

            if (isSenderMaximized()) {

                setDarkMaximizedBackground()

                // A NoSuchElementException from the channel lookup is only logged and leaves the
                // placeholder colour unchanged.
                try {
                    participantColors[getLayoutChannel(dragLayout)]?.let {
                        dragLayout.findViewById<ImageView>(R.id.video_placeholder).background =
                            ColorDrawable(it)
                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            } else {
                if (parentFragment.isCallEstablished) {
                    if (maximizedLayout!!.hasVideo) {
                        setDarkMaximizedBackground()
                    } else {
                        // A connected channel must already have an entry in participantColors,
                        // otherwise this throws.
                        val color =
                            if (maximizedLayout!!.hasConnection) participantColors[newMaximizedChannel]!!
                            else getDarkAvatarColor()
                        val staticVideoLayout =
                            maximizedLayout!!.findViewById<StaticLayout>(R.id.static_video_percent_layout)
                        staticVideoLayout.background = ColorDrawable(color)
                    }
                }
            }
        }
        updatePreviews()

        // Force-fit applies only to screen-sharing channels and never while the sender is
        // maximized.
        getMaximizedRenderer().toggleForceFit(if (!isSenderMaximized()) screenSharingChannels.contains(maximizedChannel) else false)
        getMaximizedRenderer().setFill()

        // Every stripe marker gets its alpha refreshed and is then hidden.
        for ((_, value) in stripeLayouts) {
            val markerView: ImageView = value.findViewById(R.id.static_video_maximized_marker)
            updateActiveFrameForVideoMaximizedMarker(markerView)
            markerView.beGone()
        }
    }

    private fun updateActiveFrameForVideoMaximizedMarker(markerView: View) {
        if (autoSwitchTalkingIsEnabled) {
            markerView.alpha = 0.5f

        } else {
            markerView.alpha = 1f
        }
    }

    private fun updateChatVisibility() {
        // If chatView was never initialized, toggling always opens the chat.
        if (::chatView.isInitialized) {
            if (chatView.isVisible) returnFromChat() else goToChat()
        } else {
            goToChat()
        }
        if (isTabletLandscape()) dragLayout.checkBounds(false)
    }

    private fun updateMaximizedRendererColor() {
        ("CallFragment update maximized renderer color. Channel $maximizedChannel, layout $maximizedLayout").logCs()
        maximizedLayout?.let { layout ->

            val color = if (!layout.hasVideo && layout.hasConnection && isOurConnectionOK)
                participantColors[maximizedChannel] else getDarkAvatarColor()

            color?.let {
                layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background =
                    ColorDrawable(it)
            }
        }
    }

    private fun updateCodeText() {
        requireView().findViewById<TextView>(R.id.controlbar_code).text =
            String.format(getString(R.string.grv_call_code_placeholder), callCode)

        if (parentFragment.isDirectCode) {
            onRoomLockChanged(isRoomLocked, 0)
        }
    }

    private fun updateLockBtnVisibility(isPro: Boolean) {
        if (isPro) {
            requireView().findViewById<ImageView>(R.id.controlbar_lock).beVisible()
            requireView().findViewById<ImageView>(R.id.controlbar_share).beVisible()
            requireView().findViewById<TextView>(R.id.controlbar_code).beVisible()
        } else {
            requireView().findViewById<ImageView>(R.id.controlbar_lock).beGone()
            requireView().findViewById<ImageView>(R.id.controlbar_share).beGone()
            requireView().findViewById<TextView>(R.id.controlbar_code).beGone()
        }
    }

    private fun updateTimerVisibility() {
        // Posted so it runs after pending view work; nothing happens while holder is null.
        holder?.let { it.post(UpdateTimerVisibilityRunnable(it, this)) }
    }

    private fun updateVideoButtons(enable: Boolean) {
        requireView().findViewById<ImageView>(R.id.button_disable_video_call).isEnabled = enable
        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).isEnabled = enable
        requireView().findViewById<ImageView>(R.id.controlbar_switch_camera).isEnabled = enable
    }

    fun updateVideoView() {
        // Media-overlay z-order keeps the drag surface drawn above the maximized surface.
        getDragRenderer().setZOrderMediaOverlay(true)
        getDragRenderer().setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)

        handleMirrors()

        getMaximizedRenderer().requestLayout()
    }

    private fun updateRecordingIndicatorY() {
        val y = getTopY() + resources.getDimension(R.dimen.grv_tiny_margin)
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).animate()
            .y(y)
        requireView().findViewById<TextView>(R.id.call_recording_indicator_description).animate()
            .y(y)
    }

    private fun waitReceived() {
        // Handler() binds to the calling thread's Looper. queuingNumber is checked 500 ms later,
        // not when the wait arrives.
        Handler().postDelayed({
            if (waitingView == null) {
                waitingView = getWaitingView()
            }
            if (queuingNumber == 0) {
                waitingView!!.socketConnected()
            }
        }, 500)
    }
}
