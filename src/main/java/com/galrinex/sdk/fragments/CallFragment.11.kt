package com.galrinex.sdk.fragments

import android.os.Handler
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.beOpaqueIf
import com.galrinex.sdk.extensions.formatTime
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.statusBarHeight
import com.galrinex.sdk.model.FOCUSING
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.TILED
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.ShuffleWaitingView
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import com.galrinex.sdk.utils.hardwareUtils.AppRTCAudioManager
import org.webrtc.CameraVideoCapturer

class CallFragment : Fragment() {

    private val SHUFFLE_HINTS_HIDE_DELAY = 6000L

    private var callCode: String? = null
    private var waitingView: WaitingView? = null
    private var sidebarChatWidth = -1

    private var recordingButtonState: Recording? = null
    internal lateinit var dragLayout: DragLayout
    private var maximizedLayout: StaticLayout? = null

    private lateinit var recordingIds: Array<String>
    internal lateinit var parentFragment: CallContainerFragment
    private lateinit var participantChannels: ArrayList<String>
    private lateinit var screenSharingChannels: ArrayList<String>
    private lateinit var muteStates: HashMap<String, Boolean>
    private var multipartyCountdownStatus: MultipartyCountdown? = null
    private lateinit var shuffleHintsHandler: Handler

    enum class MultipartyCountdown {
        HIDDEN, SHOWN, TICKING
    }

    enum class Recording {
        DISABLED, ENABLED, IN_PROGRESS, ACTIVE, OVER_QUOTA
    }

    /**
     * These maps and flags live in the companion object, so every CallFragment instance shares
     * them.
     */
    companion object {
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()

        internal var isRecording = false
        internal var receiverPeerConnectionChannel = SENDER
        private var areChannelsSplit = false

        /**
         * In a one-to-one call without recording, every stream uses the SENDER peer connection,
         * whatever channel is passed.
         */
        fun getReceiverPeerConnectionChannel(channel: String = SENDER): String {
            return if (isMultipartyOrRecording()) channel else SENDER
        }

        /**
         * Two layouts (sender plus one remote) is one-to-one; a third layout makes the call
         * multiparty.
         */
        fun isMultiparty() = participantLayouts.size > 2
        /**
         * Once channels are split for recording, this stays true even with two participants, since
         * nothing here sets areChannelsSplit back to false.
         */
        fun isMultipartyOrRecording() = participantLayouts.size > 2 || areChannelsSplit
    }

    internal fun showShuffleHints() {
        logCs("CallFragment show shuffle hints")
        // A ViewStub removes itself when inflated, so a second call would find no stub here.
        requireView().findViewById<ViewStub>(R.id.shuffle_hints_stub).inflate()

        requireView().findViewById<ImageView>(R.id.shuffle_hints_report_user).also {
            // Shift the top hints down by the status bar height so they are not drawn under it.
            it.y += (context!!.statusBarHeight)
        }

        requireView().findViewById<ImageView>(R.id.shuffle_hints_top_arrow).also {
            it.y += (context!!.statusBarHeight)
        }

        requireView().findViewById<ImageView>(R.id.shuffle_hints_top_text).also {
            it.y += (context!!.statusBarHeight)
        }

        requireView().findViewById<ShuffleWaitingView>(R.id.shuffle_waiting_view)?.beGone()

        requireView().findViewById<RelativeLayout>(R.id.shuffle_hints_holder)?.apply {
            setOnClickListener {
                hideShuffleHints()
            }
        }

        // The hints close after 6000 ms or on a tap, whichever comes first; after a tap this
        // callback still runs, so hideShuffleHints can run twice.
        shuffleHintsHandler.postDelayed({
            hideShuffleHints()
        }, SHUFFLE_HINTS_HIDE_DELAY)
    }

    internal fun toggleCameraState() {
        // Turning the camera on while audio goes to the earpiece switches audio away from the
        // earpiece first.
        if (!parentFragment.peerController.videoCallEnabled && parentFragment.peerController.currentAudioDevice() == AppRTCAudioManager.AudioDevice.EARPIECE) {
            parentFragment.peerController.toggleSpeaker()
        }

        if (parentFragment.isCallEstablished()) updateVideoButtons(false)
        parentFragment.wasLocalCameraToggled = true
        parentFragment.resetTimer()
        parentFragment.onClickDisableVideo()

        checkKeepScreenOnState()
    }

    internal fun toggleDisableVideo(isHideView: Boolean) {
        // Read once so every branch below acts on the same state.
        val videoEnabled = parentFragment.peerController.videoCallEnabled

        // In one-to-one calls, swap the remote stream back into the main view before the sender
        // layout is released.
        if (videoEnabled && isSenderMaximized() && !isMultiparty()) {
            toggleSelfie(getNonSenderChannel())
        }

        // While recording, the sender layout is kept whether video is on or off.
        if (!isRecording) {
            if (!isHideView) {
                if (videoEnabled) releaseSenderLayout()
                else initSenderLayout()
            }
        }

        if (!videoEnabled) {
            grabAvatar(SENDER)
        }
    }

    internal fun toggleFrontRearCamera() {
        parentFragment.peerController.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                // Ignored
            }

            override fun onCameraSwitchError(errorDescription: String?) {
                // Ignored
            }
        })
        parentFragment.resetTimer()
    }

    internal fun toggleMute() {
        // setMuteState gets the audio state from before enableAudio runs; muteStates is written
        // after it, so it holds the state enableAudio leaves.
        parentFragment.setMuteState(parentFragment.peerController.audioEnabled)
        parentFragment.peerController.enableAudio()
        parentFragment.resetTimer()

        muteStates[SENDER] = !parentFragment.peerController.audioEnabled
        checkDragLayoutMuteState()
    }

    // layout 0 records in focusing mode, any other value in tiled mode
    fun toggleSDKRecording(enable: Boolean, layout: Int) {
        val recordingLayout = if (layout == 0) FOCUSING else TILED
        // Only ENABLED starts and only ACTIVE stops recording; DISABLED, IN_PROGRESS and
        // OVER_QUOTA ignore the request.
        if (enable && recordingButtonState == Recording.ENABLED) {
            recordingClicked(recordingLayout)
        } else if (!enable && recordingButtonState == Recording.ACTIVE) {
            recordingClicked(recordingLayout)
        }
    }

    internal fun updateDuration(seconds: Int) {
        val formattedTime = seconds.formatTime()
        requireView().findViewById<TextView>(R.id.controlbar_call_duration)?.text = formattedTime

        // A countdown that is shown but not yet ticking starts on the next duration update.
        if (multipartyCountdownStatus == MultipartyCountdown.SHOWN) {
            startMultipartyCountdown()
        }
    }

    internal fun updateFitting(message: WebSocketMessage) {
        var channel = message.channel!!
        // In one-to-one calls the message channel is ignored and the remote channel is used.
        if (!isMultiparty()) channel = getNonSenderChannel()

        if (message.mode == "fit") {
            screenSharingChannels.add(channel)
            getRendererForChannel(channel)?.toggleForceFit(true)
        } else {
            // Any mode other than "fit" clears forced fitting on both the drag and maximized
            // renderers, not just this channel's.
            screenSharingChannels.remove(channel)
            getDragRenderer().toggleForceFit(false)
            getMaximizedRenderer().toggleForceFit(false)
        }

        parentFragment.peerController.getPeerConnection(SENDER)?.sdpObserver?.streamChanged = true
    }

    internal fun updateMuteState(message: WebSocketMessage) {
        // message.muted must be non-null, and message.channel too in multiparty calls, or this
        // throws.
        val channel = if (isMultiparty()) message.channel!! else getNonSenderChannel()
        val state = message.muted!!

        muteStates[channel] = state
        // The muted icon is shown only in multiparty calls.
        participantLayouts[channel]?.toggleMutedIconVisibility(isMultiparty() && state)
        stripeLayouts[channel]?.toggleMutedIconVisibility(isMultiparty() && state)
        checkDragLayoutMuteState()
    }

    internal fun updatePreviews() {
        logCs("CallFragment updatePreviews")

        participantChannels.forEach {
            parentFragment.peerController.updateStreamRenderer(
                it,
                getRendererForChannel(it),
                isMultiparty()
            )
        }

        muteStates.forEach { (k, v) ->
            participantLayouts[k]?.toggleMutedIconVisibility(isMultiparty() && v)
            stripeLayouts[k]?.toggleMutedIconVisibility(isMultiparty() && v)
        }

        checkDragLayoutMuteState()
        streamsChanged()

        waitingView?.let {
            // maximizedLayout must be set whenever waitingView is, or this throws.
            it.beGoneIf(parentFragment.isCallEstablished() || maximizedLayout!!.hasVideo)
        }

        // swap scale types and forced fitting between the drag and maximized renderers
        val dragForceFit = getDragRenderer().forceFit
        val maxForceFit = getMaximizedRenderer().forceFit
        val dragScale = getDragRenderer().streamOrientation
        val maxScale = getMaximizedRenderer().streamOrientation

        getDragRenderer().updateScaleType(maxScale)
        getMaximizedRenderer().updateScaleType(dragScale)

        getMaximizedRenderer().toggleForceFit(dragForceFit)
        getDragRenderer().toggleForceFit(maxForceFit)
    }

    fun updateRecordingButtonState() {
        logCs("Updating recording button state to $recordingButtonState")
        val contentId = resources.getDrawable(
            when (recordingButtonState) {
                Recording.ACTIVE -> {
                    R.drawable.grv_recording_content_square
                }
                else -> {
                    R.drawable.grv_recording_content_circle
                }
            }
        )

        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper)
            .beOpaqueIf(!isRecordingButtonDisabled())
        requireView().findViewById<ImageView>(R.id.controlbar_recording_content)
            .background = contentId

        if (recordingButtonState == Recording.IN_PROGRESS) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.grv_recording_pulsing)
            requireView().findViewById<ImageView>(R.id.controlbar_recording_content)
                .startAnimation(animation)
        } else {
            requireView().findViewById<ImageView>(R.id.controlbar_recording_content)
                .clearAnimation()
        }
    }

    fun updateRecordingIds(ids: Array<String>?) {
        // A null list leaves every recording state unchanged.
        if (ids != null) {
            isRecording = ids.isNotEmpty()
            // Compared before recordingIds is replaced: the indicator shows only when the list
            // grew, e.g. from 1 id to 2.
            toggleRecordingIndicatorVisibility(ids.size > recordingIds.size)

            recordingIds = ids
            if (isRecording) areChannelsSplit = true
            handleRecordingStateChange()
        }
    }

    fun updateRecordingSpaceState(state: String?) {
        // Only "full" changes the state; other values do not clear OVER_QUOTA.
        if (state == "full") {
            recordingButtonState = Recording.OVER_QUOTA
            updateRecordingButtonState()
        }
    }

    internal fun updateSidebarChatWidth(width: Int) {
        dragLayout.setSidebarChatWidth(width)
        // -1 means no width has been set yet.
        sidebarChatWidth = width
    }

    internal fun waitingReceived(partyColor: Int, callCode: String, order: Int) {
        this.callCode = callCode

        assignUserColor(SENDER, partyColor)
        waitReceived()
    }
}
