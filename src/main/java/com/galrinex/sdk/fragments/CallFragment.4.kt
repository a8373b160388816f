package com.galrinex.sdk.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.fadeInIf
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.getTinyMargin
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.BottomControlsView
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.CallRecordingIndicator
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.ShuffleWaitingView
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.TopControlbar
import com.galrinex.sdk.ui.WaitingView
import rx.functions.Action1

class CallFragment : Fragment() {
    
    private lateinit var parentFragment: CallContainerFragment
    private lateinit var dragLayout: DragLayout
    private var maximizedLayout: StaticLayout? = null
    private var waitingView: WaitingView? = null
    private lateinit var chatView: ChatView
    
    private val CHAT_LAYOUT_VISIBILITY = "CHAT_LAYOUT_VISIBILITY"
    
    private var ownChannel = ""
    private var recordingButtonState = Recording.DISABLED
    private var recordingIds = arrayOf<String>()
    private var maximizedChannel = ""
    private var participantChannels = ArrayList<String>()
    private var screenSharingChannels = ArrayList<String>()
    private var muteStates = HashMap<String, Boolean>()
    private var disconnectedIds = HashSet<String>()
    private var isOurConnectionOK = false
    private var autoSwitchTalkingIsEnabled = false
    
    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }
    
    private fun initDragLayout() {
        // A ViewStub can be inflated only once, so this must run once per fragment view.
        dragLayout = requireView().findViewById<ViewStub>(R.id.drag_layout_stub).inflate() as DragLayout
        markMaximizedDraglayout(false)
        participantChannels.add(SENDER)
        participantLayouts[SENDER] = dragLayout
        logCs("CallFragment filling sender participantLayouts with $dragLayout")
        
        val videoSurfaceFrame = dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame)
        videoSurfaceFrame.setOnClickListener {
            toggleSelfie(getLayoutChannel(dragLayout))
        }
        // Preview moves can still arrive after the parent is destroyed, so corner items are moved
        // only while it is alive.
        parentFragment.bind(dragLayout.observePreviewPosition, Action1<DragLayout.Position> {
            if (!parentFragment.isDestroyed) {
                moveAllCornerItems()
            }
        })
    }
    
    private fun initFragment() {
        requireView().findViewById<BottomControlsView>(R.id.call_actions).setParentFragment(parentFragment)
        initButtons()
        initDragLayout()
        
        if (!parentFragment.isFullFragmentMode) {
            requireView().findViewById<ImageView>(R.id.controlbar_gradient).beInvisible()
        }
        
        // Inflated with attachToRoot false so it can be configured before it is added to the
        // holder below.
        maximizedLayout = activity?.layoutInflater?.inflate(R.layout.grv_static_renderer_layout, requireView().findViewById<RelativeLayout>(R.id.call_statics_holder), false) as StaticLayout
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).beGone()
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).setImageDrawable(maximizedLayout!!.resources.getDrawable(R.drawable.grv_avatar_large))
        maximizedLayout!!.findViewById<FrameLayout>(R.id.static_video_progress_dots_holder).beGone()
        
        setDarkMaximizedBackground()
        
        requireView().findViewById<RelativeLayout>(R.id.call_statics_holder).addView(maximizedLayout)
        maximizedLayout!!.setIsMaximized()
        // The maximized layout sits under the empty key until a channel is maximized.
        participantLayouts[""] = maximizedLayout!!
        logCs("CallFragment filling empty participantLayouts with $maximizedLayout")
        
        if (waitingView is ShuffleWaitingView) {
            val waitingView = waitingView as ShuffleWaitingView
            waitingView.showProgress()
            waitingView.startDots()
        }
        
        parentFragment.fragmentCreated()
        handleOrientation(true)
        updateRecordingIndicatorY()
        refreshAppParticipants()
        requireView().findViewById<TextView>(R.id.multiparty_countdown).apply {
            y = getTopY()
        }
        checkKeepScreenOnState()
        requireView().findViewById<TopControlbar>(R.id.top_controlbar).setParentFragment(parentFragment)
    }
    
    private fun initSenderLayout() {
        val activity = activity
        // Without an EGL base the sender layout stays uninitialized.
        val rootEglBase = parentFragment.rootEglBase ?: return
        val eglBaseContext = rootEglBase.eglBaseContext
        if (activity != null && eglBaseContext != null) {
            participantLayouts[SENDER]?.initialize(activity, parentFragment, eglBaseContext, true)
        }
    }
    
    private fun initVariables() {
        logCs("CallFragment initVariables()")
        muteStates[SENDER] = false
        receiverPeerConnectionChannel = SENDER
        participantLayouts = HashMap()
        stripeLayouts = HashMap()
        isRecording = false
        areChannelsSplit = false
    }
    
    private fun isOtherSideRecording(): Boolean {
        // True when anyone other than ourselves records: with ownChannel "a", ["a"] gives false,
        // while ["b"] or ["a","b"] give true. Two or more ids always count, since at least one is
        // not ours.
        return recordingIds.isNotEmpty() && (recordingIds.size >= 2 || !recordingIds.contains(ownChannel))
    }
    
    private fun isRecordingButtonDisabled(): Boolean {
        // An over-quota state disables the button just like DISABLED.
        return recordingButtonState == Recording.DISABLED || recordingButtonState == Recording.OVER_QUOTA
    }
    
    private fun isSenderMaximized(): Boolean {
        return maximizedChannel == SENDER
    }
    
    private fun isTabletLandscape(): Boolean {
        // The initialized check avoids an exception before chatView is assigned. Tablet landscape
        // means the chat is the sidebar view.
        return ::chatView.isInitialized && chatView == requireView().findViewById<View>(R.id.chat_sidebar)
    }
    
    private fun markMaximizedDraglayout(mark: Boolean) {
        dragLayout.beVisible()
        // An alpha of 255 makes the frame background fully opaque and 0 makes it transparent.
        dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame).background.alpha = if (mark) 255 else 0
    }
    
    fun maximizeStaticLayout(channel: String, isClickEvent: Boolean = false) {
        logCs("CallFragment maximize static layout $channel")
        
        // The channel is already maximized. A click on it only toggles auto-switching and
        // refreshes the active mark; nothing is re-rendered.
        val isClickedAndHasVideo = channel == maximizedChannel
        
        if (isClickedAndHasVideo) {
            if (isClickEvent) {
                autoSwitchTalkingIsEnabled = !autoSwitchTalkingIsEnabled
                setActiveMarkFrameInStripeLayout(channel)
            }
            return
        }
        if (isClickEvent) {
            // Clicking a different participant turns auto-switching off until it is toggled again.
            autoSwitchTalkingIsEnabled = false
        }
        
        // Returns unless the current maximized channel is the sender or has a stripe layout. The
        // non-null assertion below on the old channel's stripe layout relies on this.
        if (maximizedChannel != SENDER && !stripeLayouts.containsKey(maximizedChannel)) {
            return
        }
        
        if (isOurConnectionOK) {
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)
                    .fadeInIf(disconnectedIds.contains(channel))
        }
        // The sender entry is reset to the drag layout so the sender never stays mapped to the
        // maximized layout.
        participantLayouts[SENDER] = dragLayout
        val oldChannel = maximizedChannel
        
        // The maximized renderer is released before the new channel's stream is attached to it, so
        // two streams never share that renderer.
        releaseMaximizedRenderer()
        parentFragment.peerController.updateStreamRenderer(channel, getMaximizedRenderer(), true)
        
        maximizedChannel = channel
        maximizedLayout?.let {
            // The shared maximized layout now stands for this channel and takes its video and
            // connection flags from the channel's stripe layout.
            participantLayouts[channel] = it
            stripeLayouts[channel]?.let { stripeLayout ->
                it.hasVideo = stripeLayout.hasVideo
                it.hasConnection = stripeLayout.hasConnection
            }
            it.setContainsLocalStream(false)
        }
        updateMaximizedRendererColor()

        // The previously maximized channel goes back to its own layout
        if (oldChannel.isNotEmpty()) {
            participantLayouts[oldChannel] = if (oldChannel == SENDER) dragLayout else stripeLayouts[oldChannel]!!
        }
        
        handleMirrors()
        
        setActiveMarkFrameInStripeLayout(channel)
        
        markMaximizedDraglayout(false)
        // Screen-sharing channels are force-fit so the whole shared screen stays visible.
        getMaximizedRenderer().toggleForceFit(screenSharingChannels.contains(maximizedChannel))
    }
    
    private fun moveMultipartyCountdown() {
        (view?.findViewById<TextView>(R.id.multiparty_countdown))
                ?.animate()
                ?.x(getMultipartyCountdownX())
                ?.y(getTopY())
    }
    
    private fun moveRecordingOrReportIndicatorX() {
        if (context == null) {
            return
        }
        
        var recordingIndicatorX = when (DragLayout.position) {
            // With the preview in the top-left corner, the indicator is placed next to it, a tiny
            // margin to the left of the new X. Otherwise it sits at the activity margin.
            DragLayout.Position.TOP_LEFT -> getNewX(requireView().findViewById(R.id.call_recording_indicator)) - getTinyMargin(requireContext())
            else -> getActivityMargin(requireContext())
        }
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).animate()
                .x(recordingIndicatorX)
        
        
        requireView().findViewById<TextView>(R.id.call_recording_indicator_description).animate()
                .x(getRecordingDescriptionX())
    }
    
    
    private fun moveRoomLockLeft() {
        requireView().findViewById<ImageView>(R.id.controlbar_lock).beInvisible()
        
        requireView().findViewById<ImageView>(R.id.controlbar_lock).run {
            // A 1 ms animation makes the move effectively instant. The lock is hidden during the
            // move and shown again in the end action.
            animate()
                    .setDuration(1)
                    .x(0f)
                    .withEndAction { requireView().findViewById<ImageView>(R.id.controlbar_lock).beVisible() }
        }
    }
    
    private fun onRestoreInstantState(savedInstanceState: Bundle?) {
        // A missing bundle or key counts as hidden, so the chat is toggled only when it was saved
        // as visible.
        if (savedInstanceState?.getBoolean(CHAT_LAYOUT_VISIBILITY, false) == true) {
            updateChatVisibility()
        }
    }
    
    
    private fun recheckCornerItems() {
        fun recheckCornerItemsRunnable() {
            if (!parentFragment.isDestroyed) {
                moveAllCornerItems()
                dragLayout.recalculatePosition()
            }
        }
        // Runs after 1000 ms. The fragment may be destroyed by then, which the runnable checks.
        Handler().postDelayed({
            recheckCornerItemsRunnable()
        }, 1000)
    }
    
    
    
    /**
     * This state is shared by every instance and outlives a single fragment, so initVariables
     * resets it for each new call screen.
     */
    companion object {
        private var receiverPeerConnectionChannel = SENDER
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()
        private var isRecording = false
        private var areChannelsSplit = false
    }
    
}
