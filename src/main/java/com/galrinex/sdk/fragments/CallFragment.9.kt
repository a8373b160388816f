package com.galrinex.sdk.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.isLTRLayout
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.DirectCodeWaitingView
import com.galrinex.sdk.ui.ProgressDots
import com.galrinex.sdk.ui.StaticLayout

class CallFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaddings()
        setupWaitingView()
        // Any saved state is taken as a restore after rotation.
        if (savedInstanceState != null) {
            isAfterRotate = true
        }
        if (isFragmentVisible) {
            initFragment()
        }
        onRestoreInstantState(savedInstanceState)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving chat visibility
        if (::chatView.isInitialized) outState.putBoolean(CHAT_LAYOUT_VISIBILITY, chatView.isVisible)
    }

    internal fun onTalking(id: String) {
        if (autoSwitchTalkingIsEnabled)
            maximizeStaticLayout(id)
    }

    internal fun reconnected(id: String) {
        remoteProblemStopped(id)
    }

    internal fun refreshDragLayoutPosition() {
        dragLayout.refreshPreviewPosition(dragLayout.isVisible)
        if (dragLayout.hasVideo) {
            val disableVideoButton = requireView().findViewById<ImageView>(R.id_2.button_disable_video_call)
            // The preview is shown only when it has video and the disable-video button is not
            // activated.
            if (disableVideoButton != null && !disableVideoButton.isActivated) dragLayout.beVisible()
        }
    }

    internal fun remoteProblemStarted(id: String) {
        // The id is recorded only while attached with ICE connected; otherwise the delayed check
        // below does nothing.
        if (isAdded && CallContainerFragment.iceConnected) disconnectedIds.add(id)
        // Shows the connection problem only if it still lasts after the delay
        Handler().postDelayed({
            if (isAdded && CallContainerFragment.iceConnected && disconnectedIds.contains(id)) {
                requireView().findViewById<RelativeLayout>(R.id_2.call_reconnection_warning_holder)?.let {
                    toggleReconnectionWarning(isConnectionOK = false, isLocalConnection = false)
                    it.fadeIn()
                }
                participantLayouts[id]?.hasConnection = false
                participantColors[id]?.let {
                    participantLayouts[id]?.findViewById<StaticLayout>(R.id_2.static_video_percent_layout)?.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grv_color_red))
                }
                stripeLayouts[id]?.hasConnection = false
                participantColors[id]?.let {
                    stripeLayouts[id]?.findViewById<StaticLayout>(R.id_2.static_video_percent_layout)?.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grv_color_red))
                }
                if (!isMultiparty()) chatView.setConnectionStatus(false)
                dragLayout.hasConnection = false
            }
        }, 1000)
    }


    internal fun onMedia(message: WebSocketMessage) {
        // A null receiving flag counts as a problem. A null id throws.
        if (message.receiving == true)
            remoteProblemStopped(message.id!!) else remoteProblemStarted(message.id!!)
    }

    internal fun onRenegotiationEnded(channel: String) {
        renegotiationEnded = true
        updateVideoButtons(true)
    }

    internal fun onRenegotiationStarted(channel: String) {
        // After renegotiationEnded has been set, a new start no longer disables the video buttons.
        if (renegotiationEnded) return
        updateVideoButtons(false)
    }

    internal fun remoteProblemStopped(id: String) {

        // The body runs on the UI thread and does nothing if the fragment has no activity or is
        // detached.
        activity?.runOnUiThread {
            if (isAdded) {
                if (CallContainerFragment.iceConnected) {
                    disconnectedIds.remove(id)
                    participantLayouts[id]?.hasConnection = true
                    val color = participantColors[id]
                    // The maximized layout gets its colour back only when it shows no video and a
                    // colour is known for the id.
                    if (participantLayouts[id] == maximizedLayout && maximizedLayout?.hasVideo == false && color != null)
                        participantLayouts[id]?.findViewById<StaticLayout>(R.id_2.static_video_percent_layout)?.background = ColorDrawable(color)
                    stripeLayouts[id]?.hasConnection = true
                    participantColors[id]?.let {
                        stripeLayouts[id]?.findViewById<StaticLayout>(R.id_2.static_video_percent_layout)?.background = ColorDrawable(it)
                    }
                    // The shared warning and the preview's connection state are restored only once
                    // no participant is still listed as disconnected.
                    if (disconnectedIds.isEmpty()) {
                        toggleReconnectionWarning(isLocalConnection = false, isConnectionOK = true)
                        requireView().findViewById<RelativeLayout>(R.id_2.call_reconnection_warning_holder)?.fadeOut()
                        dragLayout.hasConnection = true
                    }

                    if (!isMultiparty()) chatView.setConnectionStatus(true)
                }
            }
        }

    }

    internal fun remoteMediaStreamChanged(hasVideo: Boolean, channel: String) {
        // With more than two participant channels, an unknown channel is ignored.
        if (!participantChannels.contains(channel) && participantChannels.size > 2) return
        // Unless the channel is known in a call with more than two participants, the first non-sender channel is used
        val channel = if (participantChannels.contains(channel) && participantChannels.size > 2) {
            channel
        } else {
            participantChannels.firstOrNull { it != SENDER } ?: channel
        }
        val nonSenderId = if (isMultipartyOrRecording()) channel else nonSenderChannel
        participantLayouts[nonSenderId]?.hasVideo = hasVideo
        stripeLayouts[nonSenderId]?.hasVideo = hasVideo
        streamsChanged()
        if (hasVideo)
            grabAvatar(nonSenderId)
        if (channel == maximizedChannel && !isSenderMaximized())
            // Throws if maximizedLayout is null while its channel matches.
            maximizedLayout!!.hasVideo = hasVideo

        if (isMultiparty()) {
            // On the first stream change in a multiparty call, the non-sender layout goes onto the
            // stripe with its maximized marker. The flag keeps this from repeating.
            if (!waInitialAddedOnStripe) {
                addLayoutToStripe(nonSenderChannel)
                parentFragment.peerController.updateStreamRenderer(nonSenderChannel, stripeLayouts[nonSenderChannel]!!.renderer, true)
                stripeLayouts[nonSenderChannel]!!.toggleMutedIconVisibility(isMultiparty() && muteStates[nonSenderChannel] == true)
                val markerView = stripeLayouts[nonSenderChannel]!!.findViewById<ImageView>(R.id_2.static_video_maximized_marker)
                updateActiveFrameForVideoMaximizedMarker(markerView)
                markerView.beVisible()
                (stripeLayouts[nonSenderChannel] as StaticLayout).stopProgressDots()
                waInitialAddedOnStripe = true
                getMaximizedRenderer().toggleForceFit(screenSharingChannels.contains(nonSenderChannel))
            } else if (nonSenderId == maximizedChannel) {
                // When the stripe and participant maps hold the same layout for the channel, the
                // stream is drawn into the maximized layout instead.
                val ml = if (stripeLayouts[channel] == participantLayouts[channel])
                    maximizedLayout
                else
                    stripeLayouts[channel]
                parentFragment.peerController.updateStreamRenderer(channel, ml!!.renderer, true)
            }
        }
        if (isMultiparty() && stripeLayouts[nonSenderId] is StaticLayout)
            (stripeLayouts[nonSenderId] as StaticLayout).stopProgressDots()
        if (nonSenderId == maximizedChannel)
            updateMaximizedRendererColor()
    }

    internal fun onIncomeQueueCallUpdate(length: Int) {
        // A length of zero hides the text. Any other length shows it, for example "3" for a length
        // of 3.
        if (length == 0) requireView().findViewById<TextView>(R.id_2.incoming_queue_text)!!.beGone()
        else {
            requireView().findViewById<TextView>(R.id_2.incoming_queue_text)!!.text = getString(R.string.grv_call_activity_incoming_queuing_galrinex_text, length.toString())
            requireView().findViewById<TextView>(R.id_2.incoming_queue_text)!!.beVisible()
        }
        // The preview is repositioned after the queue text is shown or hidden.
        dragLayout.recalculatePosition()
    }

    internal fun onOutcomeQueueCallUpdate(order: Int) {
        // The order is stored even when zero, but only a positive order reaches the waiting view.
        queuingNumber = order
        if (order > 0 && waitingView is DirectCodeWaitingView) (waitingView as DirectCodeWaitingView).callInQueue(order)
    }

    /*
     Lifecycle methods
     */

    override fun onPause() {
        super.onPause()
        if (isFragmentVisible) {
            // dragLayout is lateinit, so reading it before it is set would throw.
            if (::dragLayout.isInitialized) dragLayout.findViewById<ProgressDots>(R.id_2.video_progress_dots).stopProgress()
        }
    }

    internal fun releaseRenderers(releaseRemoteRenderer: Boolean, channel: String) {
        // The local renderer is released only when a sender layout exists.
        participantLayouts[SENDER]?.let {
            logCs("CallFragment releasing local renderer")
            getLocalRenderer()?.release()
        }
        // Remote renderers are released only for an empty channel. A named channel releases none
        // of them.
        if (releaseRemoteRenderer && channel.isEmpty()) {
            logCs("CallFragment releasing renderer $channel")
            participantLayouts.values.forEach { it.release() }
        }
    }

    internal fun onRoomLockChanged(locked: Boolean, animationDuration: Long) {
        // A detached fragment keeps its old lock state.
        if (!isAdded) return
        isRoomLocked = locked
        if (locked) {
            requireView().findViewById<ImageView>(R.id_2.controlbar_lock)?.setImageResource(R.drawable.grv_ic_locked)
            requireView().findViewById<TextView>(R.id_2.controlbar_code)?.fadeOut()
            requireView().findViewById<ImageView>(R.id_2.controlbar_share)?.let {
                it.animate().alpha(0f)
                        .withEndAction {
                            // Moves the lock button into the place of the hidden share button
                            view?.findViewById<ImageView>(R.id_2.controlbar_lock)?.animate()?.setDuration(animationDuration)?.x(it.x)
                        }
            }
        } else {
            requireView().findViewById<ImageView>(R.id_2.controlbar_lock)?.let { img ->
                img.setImageResource(R.drawable.grv_ic_unlocked)
                // In LTR the lock slides to the share button's right edge, or to 0 if that button
                // is missing. In RTL it slides to x = 0.
                val redundancy = if (isLTRLayout(img.context)) requireView().findViewById<ImageView>(R.id_2.controlbar_share)?.right ?: 0 else 0
                img.animate().setDuration(animationDuration).x(redundancy.toFloat())
                requireView().findViewById<TextView>(R.id_2.controlbar_code)?.fadeIn()
                requireView().findViewById<ImageView>(R.id_2.controlbar_share)?.fadeIn()
            }
            updateLockBtnVisibility(parentFragment.isUserPro)
        }
    }
}
