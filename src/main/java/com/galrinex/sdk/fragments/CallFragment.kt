package com.galrinex.sdk.fragments

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrinex.sdk.R
import com.galrinex.sdk.extensions.activityMargin
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.metrics
import com.galrinex.sdk.extensions.navigationBarHeight
import com.galrinex.sdk.extensions.portrait
import com.galrinex.sdk.extensions.smallerScreens
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.FitRatioVideoRenderer
import com.galrinex.sdk.ui.ProgressDots
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.WaitingView
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class CallFragment : Fragment() {

    enum class MultipartyCountdown {
        HIDDEN,
        SHOWN,
        TICKING
    }

    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    companion object {
        /**
         * Companion state is shared by every CallFragment instance and outlives any single one.
         * That lets the layout maps and recording flags survive the fragment being recreated.
         */
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
        private var receiverPeerConnectionChannel = SENDER
        private var isRecording = false
        private var areChannelsSplit = false
    }

    internal lateinit var parentFragment: CallContainerFragment
    internal var containerWidth = 0

    private var fullscreen = false
    private var maximizedLayout: StaticLayout? = null
    private var waInitialAddedOnStripe = false
    private var sidebarChatWidth = 0
    private var wasChatBottomMarginSet = false
    private var shouldShowTopAd = false
    internal lateinit var dragLayout: DragLayout
    internal lateinit var chatView: ChatView
    private var mAppContext: Context? = null
    private var isFragmentVisible = false
    private var multipartyCountdownSeconds = 0
    private var renegotiationEnded = false
    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val RECORDING_INDICATOR_FADEOUT_DELAY = 3000L
    private val CHAT_LAYOUT_VISIBILITY = "com.galrinex.sdk.fragments.CallFragment.CHAT_LAYOUT_VISIBILITY"

    private var callCode = ""
    private var ownChannel = ""
    private var isAfterRotate = false
    private var reconnectionTimeout = 50
    private var recordingButtonState = Recording.ENABLED
    private var recordingIds = arrayOf<String>()

    private var maximizedChannel = ""
    private var isRoomLocked = false
    private var participantChannels = ArrayList<String>()
    private var screenSharingChannels = ArrayList<String>()
    private var muteStates = HashMap<String, Boolean>()

    private var queuingNumber = 0
    private var isChatDisabled = false
    private var calleeBackgroundUrl = ""

    private var shuffleHintsHandler = Handler()
    private val SHUFFLE_HINTS_HIDE_DELAY = 10000L
    private val AVATAR_GRAB_DELAY = 2000L

    private var isOurConnectionOK = true
    internal var disconnectedIds = HashSet<String>()
    private var autoSwitchTalkingIsEnabled = true

    private fun checkCallDurationVisibility() {
        // The duration is hidden until ICE connects, below 1000 px of container width, and on
        // small portrait screens.
        val narrowScreen = containerWidth < 1000
        view!!.findViewById<TextView>(R.id.controlbar_call_duration)?.beGoneIf(
            !CallContainerFragment.iceConnected || narrowScreen ||
            (context!!.smallerScreens && context!!.portrait)
        )
    }

    private fun getNewX(view: View): Float {
        // Right-aligns the view left of the right side area. For example, 1080 - 300 - 200 - 16 =
        // 564.
        return context!!.metrics.widthPixels.toFloat() - this.getRightSideWidth() - view.width - context!!.activityMargin.toFloat()
    }

    private fun getBottomButtonsHeight(): Float {
        return if (parentFragment.isFullFragmentMode()) {
            view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height + context!!.navigationBarHeight.toFloat()
        } else {
            view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height.toFloat()
        }
    }

    private fun checkDragLayoutMuteState() {
        var isShown = false
        participantLayouts.entries.forEach { (channel, layout) ->
            if (isMultiparty() && muteStates[SENDER] == true) {
                dragLayout.toggleMutedIconVisibility(true)
                isShown = true
            }

            // isShown prevents a later entry from overriding the first decision.
            if (layout == dragLayout && !isShown) {
                dragLayout.toggleMutedIconVisibility(muteStates[channel] == true)
                isShown = true
            }
        }

        if (!isShown) {
            dragLayout.toggleMutedIconVisibility(false)
        }
    }

    private fun getChatBottomMargin(): Int {
        return if (parentFragment.isFullFragmentMode()) {
            // In full fragment mode the navigation bar is always added. The chat then sits above
            // the keyboard plus a margin when the keyboard is open, or above the button bar
            // otherwise.
            context!!.navigationBarHeight + if (isKeyboardVisible()) {
                getKeyboardHeight() + resources.getDimension(R.dimen.grv_normal_margin).toInt()
            } else {
                view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height +
                    view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).paddingBottom
            }
        } else {
            view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height +
                view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).paddingBottom
        }
    }

    private fun getKeyboardHeight(): Int {
        var result = 0
        val rect = Rect()
        view?.run {
            getWindowVisibleDisplayFrame(rect)
            // Keyboard height is the view height minus the visible frame bottom and the navigation
            // bar. For example, 2000 - 1200 - 100 = 700. It is 0 when the view is gone.
            result = height - rect.bottom - this@CallFragment.context!!.navigationBarHeight
        }
        return result
    }

    /**
     * Returns an empty string when the layout is not registered. That is the same key the receiver
     * layout uses before its channel is known.
     */
    private fun getLayoutChannel(layout: CallLayout): String {
        participantLayouts.entries.forEach {
            if (it.value == layout) {
                return it.key
            }
        }

        return ""
    }

    private fun getDarkAvatarColor(): Int {
        return resources.getColor(R.color.grv_transparent_black)
    }

    private fun getMaximizedRenderer(): FitRatioVideoRenderer {
        return maximizedLayout!!.renderer
    }

    private fun getMultipartyCountdownX(): Float {
        // When the drag layout is at top left, the countdown moves to the right side so the two
        // don't overlap.
        return if (DragLayout.position == DragLayout.Position.TOP_LEFT) {
            getNewX(view!!.findViewById<TextView>(R.id.multiparty_countdown))
        } else {
            context!!.activityMargin.toFloat()
        }
    }

    private var chatMessages = ArrayList<ChatMessage>()
    private var participantAvatars = HashMap<String, ChatAvatar>()
    private var participantColors = HashMap<String, Int>()
    private var multipartyCountdownStatus = MultipartyCountdown.HIDDEN

    private fun fillReceiverChannel(channel: String) {
        // The receiver layout is kept under an empty key until its channel is known
        participantLayouts.keys.reversed().forEach {
            if (it == "") {
                logCs("CallFragment filling receiver participant channel $channel")

                val receiverLayout = participantLayouts.remove(it)
                participantLayouts[channel] = receiverLayout!!
            }
        }
    }

    private fun addLayoutToStripe(channel: String) {
        logCs("CallFragment adding layout to stripe, channel $channel")

        // Does nothing once the fragment has no activity. Inside this block, view still refers to
        // the fragment's view.
        activity?.apply {
            // The stripe is passed so layout params come from it, but it is not attached here;
            // addView does that below.
            val layout = layoutInflater.inflate(
                R.layout.grv_static_renderer_layout,
                view!!.findViewById<LinearLayout>(R.id.call_multiparty_stripe),
                false
            ) as StaticLayout
            layout.setIsOnStripe()
            val stripeHolder = view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
            val nestedLayout = stripeHolder.findViewById<LinearLayout>(R.id.call_multiparty_stripe)

            nestedLayout.addView(layout)
            nestedLayout.viewTreeObserver.addOnGlobalLayoutListener(StripeLayoutListener(stripeHolder, layout, this@CallFragment, channel))

            logCs("CallFragment filling participantLayout $channel with $layout")
            // The same layout is registered under the channel in both maps.
            participantLayouts[channel] = layout
            stripeLayouts[channel] = layout

            layout.initialize(this, parentFragment, parentFragment.rootEglBase!!.eglBaseContext, false)
            layout.setOnClickListener(StripeClickListener(this, this@CallFragment, channel))

            layout.toggleMutedIconVisibility(isMultiparty() && muteStates[channel] == true)

            // A connected layout requires a color already stored for its channel, or this throws.
            val color = if (layout.findViewById<StaticLayout>(R.id.static_video_percent_layout)!!.hasConnection) participantColors[channel]!! else getDarkAvatarColor()
            layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(color)
            // The background starts fully transparent.
            layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background.alpha = 0
            layout.findViewById<ProgressDots>(R.id.static_video_progress_dots).startProgress()
        }
    }

    private var waitingView: WaitingView? = null
    private var holder: View? = null
}
