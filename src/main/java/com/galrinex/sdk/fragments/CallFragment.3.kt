package com.galrinex.sdk.fragments

import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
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
import com.galrinex.sdk.extensions.hideKeyboard
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.landscape
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.portrait
import com.galrinex.sdk.extensions.px
import com.galrinex.sdk.extensions.smallerScreens
import com.galrinex.sdk.extensions.swWidth
import com.galrinex.sdk.extensions.toast
import com.galrinex.sdk.extensions.usableScreenSize
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.FOCUSING
import com.galrinex.sdk.model.response.ErrorResponse
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallRecordingIndicator
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.ShuffleWaitingView
import com.galrinex.sdk.ui.StaticLayout

class CallFragment : Fragment() {

    private val RECORDING_INDICATOR_FADEOUT_DELAY: Long

    private lateinit var dragLayout: DragLayout

    private var isFragmentVisible = false
    private var fullscreen = false

    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    private var ownChannel: String
    private lateinit var recordingButtonState: Recording
    private var recordingIds: Array<String>

    private lateinit var parentFragment: CallContainerFragment

    private lateinit var chatView: ChatView
    private var chatMessages: ArrayList<ChatMessage>

    private var maximizedLayout: StaticLayout? = null

    private fun handleOrientation(firstInit: Boolean) {
        logCs("CallFragment orientation set to ${if (context!!.portrait) "portrait" else "landscape"}")

        // The sidebar chat exists only in layouts for a smallest width of 600dp or more, so the
        // lookup can return null.
        if (context!!.swWidth >= 600 && requireView().findViewById<View>(R.id.chat_sidebar) != null) {
            val chatSidebar = requireView().findViewById<View>(R.id.chat_sidebar)
            (chatSidebar.findViewById<View>(R.id.chat_screen_send_btn) as Button).setTextColor(
                    resources.getColor(R.color.grv_galrinex_green))

            // Read before chatView is reassigned below, since it describes the chat view of the
            // previous layout. On first init chatView is still unset, and the !firstInit check
            // short-circuits before chatView is touched.
            val wasChatVisible = !firstInit && isFragmentVisible && chatView.isVisible
            chatView = if (context!!.landscape) {
                requireView().findViewById(R.id.chat_sidebar)
            } else {
                requireView().findViewById(R.id.chat_transparent)
            }

            // Both chat views are hidden and chat state reset before chat is reopened in the view
            // chosen for the new orientation.
            if (isFragmentVisible) {
                requireView().findViewById<ChatView>(R.id.chat_sidebar).apply {
                    isTransparent = false
                }
                requireView().findViewById<View>(R.id.chat_sidebar)?.beGone()
                returnFromChat()
                requireView().findViewById<View>(R.id.chat_transparent).beGone()
                // Throws if maximizedLayout is still null while the fragment is visible.
                maximizedLayout!!.layoutParams.width = context!!.usableScreenSize.x
                if (wasChatVisible) {
                    // Leaves fullscreen before chat is reopened.
                    fullscreenToggled(false)
                    goToChat()
                }
                if (!firstInit) recheckCornerItems()
            }
        } else {
            chatView = requireView().findViewById(R.id.chat_transparent)
        }

        chatView.apply {
            callFragment = this@CallFragment
            addChatMessages(chatMessages)
        }

        if (requireView().findViewById<ImageView>(R.id.shuffle_hints_bottom_arrow) != null && context!!.smallerScreens) {
            requireView().findViewById<ImageView>(R.id.shuffle_hints_bottom_arrow).let {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                // On smaller screens the arrow's top margin is 100 in portrait and 48 in
                // landscape, passed through px.
                params.topMargin = context!!.px(if (context!!.portrait) 100 else 48)
            }
        }

        setupPaddings()
        recheckScaleTypes()

        // dragLayout may not be set yet, so it is checked before fullscreen is reapplied.
        if (!firstInit && isFragmentVisible && this::dragLayout.isInitialized) dragLayout.let {
            it.fullscreen = fullscreen
            refreshDragLayoutPosition()
        }

        // Waits for a layout pass so the indicator has measured sizes before its X position is
        // computed.
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                moveRecordingOrReportIndicatorX()

                // The listener removes itself after its first run, so the indicator is positioned
                // once per orientation change. Each call of handleOrientation registers a new one.
                requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        if (isFragmentVisible) refreshAppParticipants()

        setupCalleeBackground(calleeBackgroundUrl)
    }

    private fun handleRecordingStateChange() {
        // The first flag is true when this user's own channel is in recordingIds.
        CallContainerFragment.eventsListener?.recordingStateChanged(recordingIds.contains(ownChannel), isOtherSideRecording())
    }

    private fun handleStartRecordingError(error: ErrorResponse) {
        logCs("Received start recording error ${error.code}")

        // Over quota shows a toast. Not pro or not in call hides the recording button. An internal
        // error re-enables it. Any other error leaves the state unchanged.
        if (error.isOverQuota()) {
            activity?.toast(R.string.grv_rec_quota_reached)
            recordingButtonState = Recording.OVER_QUOTA
        } else if (error.isAlreadyRecording()) {
            recordingButtonState = Recording.ACTIVE
        } else if (error.isNotPro()) {
            recordingButtonState = Recording.DISABLED
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beInvisible()
        } else if (error.isNotInCall()) {
            recordingButtonState = Recording.DISABLED
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beInvisible()
        } else if (error.isInternalError()) {
            recordingButtonState = Recording.ENABLED
        }
    }

    private fun hideShuffleHints() {
        logCs("CallFragment hide shuffle hints")

        // Returns early once the parent is destroyed, so no join or ping is sent for a finished
        // call.
        if (parentFragment.isDestroyed()) return

        // Drops pending hint callbacks so the hints cannot be scheduled again after this point.
        shuffleHintsHandler.removeCallbacksAndMessages(null)

        requireView().findViewById<RelativeLayout>(R.id.shuffle_hints_holder)?.beGone()
        requireView().findViewById<ShuffleWaitingView>(R.id.shuffle_waiting_view).beVisible()

        // The join is sent only after the hints are dismissed.
        parentFragment.sendJoin()
        parentFragment.schedulePing()
    }

    private var shuffleHintsHandler: Handler

    private var calleeBackgroundUrl: String

    private fun initButtons() {
        requireView().findViewById<ImageView>(R.id.button_chat).setOnClickListener {
            // Every control below acts only while actions_layout is fully opaque, so taps are
            // ignored while the controls are hidden or still fading.
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleChat()
            }
        }

        requireView().findViewById<ImageView>(R.id.button_call_disconnect).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                parentFragment.disconnectIfAppropriate()
            }
        }

        requireView().findViewById<ImageView>(R.id.controlbar_speaker).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                parentFragment.peerController.toggleSpeaker()
                parentFragment.resetTimer()
            }
        }

        requireView().findViewById<ImageView>(R.id.button_disable_video_call).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleCameraState()
            }
        }

        requireView().findViewById<ImageView>(R.id.button_disable_microphone).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleMute()
            }
        }

        requireView().findViewById<ImageView>(R.id.controlbar_switch_camera).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleFrontRearCamera()
            }
        }

        val roomLockButton = requireView().findViewById<ImageView>(R.id.controlbar_lock)
        roomLockButton.setOnClickListener {
            if (parentFragment.isUserPro() && requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleRoomLock()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                recordingClicked(FOCUSING)
            }
        }

        requireView().findViewById<ImageView>(R.id.controlbar_call_report).setOnClickListener {
            // For shuffle calls this button starts at alpha 0.25, so it ignores taps until its own
            // alpha also reaches 1.
            if (requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha == 1f && requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                parentFragment.reportCallClicked()
            }
        }

        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).setOnClickListener {
            requireView().findViewById<TextView>(R.id.call_recording_indicator_description).let {
                it.text = getRecordingIndicatorText()
                it.x = getRecordingDescriptionX()

                // Alpha 0 means the description is hidden. Showing it also schedules a fade-out
                // after RECORDING_INDICATOR_FADEOUT_DELAY; tapping while it is shown fades it out
                // at once.
                if (it.alpha == 0f) {
                    it.fadeIn()
                    it.postDelayed(HideRecordingDescription(it), RECORDING_INDICATOR_FADEOUT_DELAY)
                } else {
                    it.fadeOut()
                }
            }
        }

        requireView().findViewById<FrameLayout>(R.id.call_inner_frame).setOnClickListener { activity?.hideKeyboard() }
        // setOnClickListener makes a view clickable. This turns that off, so by default the inner
        // frame does not take taps.
        requireView().findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = false

        requireView().findViewById<FrameLayout>(R.id.call_frame).setOnClickListener { parentFragment.toggleCallControlViewVisibility() }

        // The speaker toggle is shown only when more than one audio output exists.
        requireView().findViewById<ImageView>(R.id.controlbar_speaker).beVisibleIf(parentFragment.peerController.audioOutputsCount() > 1)

        if (parentFragment.isShuffleCall()) {
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).beVisible()
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha = 0.25f
        }
    }

    private inner class HideRecordingDescription(private val textView: TextView) : Runnable {
        override fun run() {
            textView.fadeOut()
        }
    }
}
