package com.galrinex.sdk.fragments

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.fadeInIf
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.formatTime
import com.galrinex.sdk.extensions.getBiggerMargin
import com.galrinex.sdk.extensions.getCallStripeSize
import com.galrinex.sdk.extensions.getMetrics
import com.galrinex.sdk.extensions.getNavigationBarRight
import com.galrinex.sdk.extensions.getNavigationBarSize
import com.galrinex.sdk.extensions.getRealScreenSize
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.response.GetStatusResult
import com.galrinex.sdk.model.response.UnavailabilityMessagingTokenResult
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.FitRatioVideoRenderer
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import java.util.ArrayList
import java.util.HashMap

internal class CallFragment : Fragment() {

    @Suppress("EnumEntryName")
    enum class MultipartyCountdown {
        HIDDEN,
        SHOWN,
        TICKING
    }

    @Suppress("EnumEntryName")
    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    private var participantChannels = ArrayList<String>()

    private var fullscreen = false
    private var isOurConnectionOK = true
    private var multipartyCountdownSeconds = 0
    private var shouldShowTopAd = false

    private var holder: View? = null
    private var maximizedChannel = ""
    private lateinit var parentFragment: CallContainerFragment
    private lateinit var chatView: ChatView
    private lateinit var dragLayout: DragLayout
    private lateinit var mAppContext: Context
    private var waitingView: WaitingView? = null

    internal var isRoomLocked = false
    internal val participantAvatars = HashMap<String, ChatAvatar>()
    internal val participantColors = HashMap<String, Int>()
    internal var ownChannel = ""
        private set
    internal var reconnectionTimeout = 0
        private set

    private var recordingButtonState = Recording.DISABLED
    private var multipartyCountdownStatus = MultipartyCountdown.HIDDEN

    private var sidebarChatWidth = 0

    // Multiparty fields

    private var maximizedLayout: StaticLayout? = null

    /**
     * These maps live in the companion, so every CallFragment instance shares them and they
     * outlive any single view.
     */
    companion object {
        private var participantLayouts: MutableMap<String, CallLayout> = hashMapOf()
        private var stripeLayouts: MutableMap<String, CallLayout> = hashMapOf()
    }

    internal fun getNonSenderChannel(): String {
        // Returns the first channel that is not SENDER, or "" when there is none.
        return participantChannels.firstOrNull { it != SENDER } ?: ""
    }

    /**
     * Returns whichever dotted version is older, comparing part by part as strings. An empty
     * oldest means nothing has been recorded yet, so protocolVersion is taken as is. Example:
     * oldest "1.2", protocolVersion "1.3" gives "1.2".
     */
    fun getOlderProtocolVersion(oldest: String, protocolVersion: String): String {
        if (oldest.isEmpty()) {
            return protocolVersion
        }
        val versionParts = protocolVersion.split(".")
        // the first part that differs decides which version is older
        oldest.split(".").forEachIndexed { index, s ->
            if (versionParts.size > index && s != versionParts[index]) {
                return if (s < versionParts[index]) oldest else protocolVersion
            }
        }
        return protocolVersion

    }

    internal fun getRendererForChannel(channel: String): FitRatioVideoRenderer? = participantLayouts[channel]?.renderer

    /**
     * Places the stripe at the right edge, left of any sidebar chat. Example: width 1080, stripe
     * 600, sidebar 0 gives 480. In fullscreen with a right-side navigation bar, the bar width is
     * added.
     */
    fun getStripeX(): Float = requireContext().getMetrics().widthPixels - requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).width.toFloat() - sidebarChatWidth.toFloat() + if (fullscreen && requireContext().getNavigationBarRight()) requireContext().getNavigationBarSize().x.toFloat() else 0f

    /**
     * Fullscreen with the tablet landscape chat open lifts the stripe by the navigation bar
     * height. Outside fullscreen it sits above the bottom buttons plus a margin.
     */
    fun getStripeY(): Float = requireContext().getRealScreenSize().y.toFloat() - requireContext().getCallStripeSize() - if (fullscreen && isTabletLandscapeChatVisible()) requireContext().getNavigationBarSize().y.toFloat() else if (!fullscreen) getBottomButtonsHeight() + requireContext().getBiggerMargin() else 0f

    fun handleGetStatusCallback(message: WebSocketMessage) {
        // Both a null error and a non-null result are needed before the status is parsed.
        if (message.error == null && message.result != null) {
            val result = Gson().fromJson(message.result.toString(), GetStatusResult::class.java)
            ownChannel = result.id
            reconnectionTimeout = result.reconnectionTimeout
        } else {
            logCs(RuntimeException("CallFragment get status callback " + message.error))
        }
    }

    fun handleHangupCallback(message: WebSocketMessage) {
        if (message.error == null && message.result != null) {
            setupLeaveAMessage(Gson().fromJson(message.result.toString(), UnavailabilityMessagingTokenResult::class.java).unavailabilityMessagingToken, false)
        } else {
            logCs(RuntimeException("CallFragment hangup callback " + message.error))
        }
    }

    internal fun handleIsUserPro(isPro: Boolean) {
        shouldShowTopAd = !isPro
        updateLockBtnVisibility(isPro)
        // The recording control is shown only after ICE is connected and never in a shuffle call.
        if (CallContainerFragment.iceConnected && !parentFragment.isShuffleCall) {
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beVisible()
        }
    }

    fun handleStartRecordingCallback(message: WebSocketMessage) {
        if (message.error == null) {
            recordingButtonState = Recording.ACTIVE
            // The result is the recording name, and the listener gets it with ".mp4" appended.
            CallContainerFragment.eventsListener?.recordingFilename(message.result.toString() + ".mp4")
        } else {
            logCs(RuntimeException("CallFragment start recording callback " + message.error))
            handleStartRecordingError(message.error!!)
            handleRecordingStateChange()
        }
        updateRecordingButtonState()
    }

    fun handleStopRecordingCallback(message: WebSocketMessage) {
        // An isNotRecording error means nothing is recording any more, so it is handled like a
        // successful stop.
        if (message.error == null || message.error!!.isNotRecording) {
            recordingButtonState = Recording.ENABLED
        } else {
            logCs(RuntimeException("CallFragment stop recording callback " + message.error))
            recordingButtonState = Recording.ACTIVE
            handleRecordingStateChange()
        }
        updateRecordingButtonState()
    }

    internal fun isChatVisible() = chatView.isVisible

    fun isIncomingQueueVisible(): Boolean {
        return requireView().findViewById<TextView>(R.id.incoming_queue_text).isVisible
    }

    internal fun isKeyboardVisible() = getKeyboardHeight() > 0

    internal fun isTabletLandscapeChatVisible(): Boolean {
        return isTabletLandscape() && chatView.isVisible
    }

    internal fun isTransparentChatVisible(): Boolean {
        return chatView == requireView().findViewById<View>(R.id.chat_transparent) && chatView.isVisible
    }

    fun localCameraEnabled(enabled: Boolean) {
        dragLayout.beVisibleIf(enabled)
    }

    fun localCameraToggled(enabled: Boolean) {
        if (!enabled) {
            dragLayout.beInvisible()
        }

        getDragRenderer().beVisibleIf(enabled)
        dragLayout.findViewById<FrameLayout>(R.id.video_progress_dots_holder).beGoneIf(enabled)
        updateVideoView()
    }

    fun moveAllCornerItems() {
        moveRecordingOrReportIndicatorX()
        moveMultipartyCountdown()
        updateRecordingIndicatorY()
    }

    internal fun notifySocketConnectionStatusChanged(isConnectionOK: Boolean) {
        // Views are touched, so the work runs on the UI thread. Nothing happens when there is no
        // activity.
        activity?.runOnUiThread {
            // By the time the runnable runs the fragment may be detached. An empty
            // maximizedChannel means no call layout exists yet to update.
            if (isAdded && maximizedChannel.isNotEmpty()) {
                isOurConnectionOK = isConnectionOK

                for (layout in participantLayouts.values) {
                    layout.setHasConnection(isConnectionOK)
                }
                for ((channel, layout) in stripeLayouts) {
                    layout.setHasConnection(isConnectionOK)
                    // Without a connection, stripe tiles fall back to the dark color. A channel
                    // with no stored color also gets the dark color.
                    val color = if (isConnectionOK) participantColors[channel] ?: getDarkAvatarColor() else getDarkAvatarColor()
                    layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(color)
                }
                maximizedLayout?.apply {
                    // The participant color shows only when the maximized tile has no video and
                    // the connection is up.
                    val maximizedColor = if (isConnectionOK && !hasVideo) participantColors[maximizedChannel] ?: getDarkAvatarColor() else getDarkAvatarColor()
                    findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(maximizedColor)
                    setHasConnection(isConnectionOK)
                }

                // The local preview follows the connection state except in a one-to-one call where
                // the sender is maximized.
                if (!isSenderMaximized() || isMultiparty()) {
                    dragLayout.setHasConnection(isConnectionOK)
                }
                chatView.setConnectionStatus(isConnectionOK)

                toggleReconnectionWarning(isConnectionOK, true)
                requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder).fadeInIf(!isConnectionOK)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the application context is kept, so the field does not hold on to the activity.
        mAppContext = context.applicationContext
    }

    internal fun onCallTimeoutChanged(message: WebSocketMessage) {
        if (message.time == null) {
            requireView().findViewById<TextView>(R.id.multiparty_countdown).fadeOut()
            multipartyCountdownStatus = MultipartyCountdown.HIDDEN
        } else if (multipartyCountdownStatus != MultipartyCountdown.HIDDEN) {
            return
        } else {
            multipartyCountdownStatus = MultipartyCountdown.SHOWN
            // The time arrives in milliseconds, so 90000 becomes 90 seconds.
            multipartyCountdownSeconds = message.time!! / 1000
            requireView().findViewById<TextView>(R.id.multiparty_countdown).text = Html.fromHtml(String.format(getString(R.string.grv_peer_to_peer_countdown), multipartyCountdownSeconds.formatTime()))
            requireView().findViewById<TextView>(R.id.multiparty_countdown).x = getMultipartyCountdownX()
            requireView().findViewById<TextView>(R.id.multiparty_countdown).fadeIn()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientation(false)
        updateTimerVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, so onCreate and initVariables run
        // once while the view is rebuilt.
        retainInstance = true
        initVariables()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        holder = inflater.inflate(R.layout.grv_fragment_call, container, false)
        // The parent must be a CallContainerFragment, otherwise the cast throws.
        parentFragment = getParentFragment() as CallContainerFragment
        updateTimerVisibility()
        return holder!!
    }

    override fun onDestroy() {
        super.onDestroy()
        waitingView?.stopDots()
    }
}
