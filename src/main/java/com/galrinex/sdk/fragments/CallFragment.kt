/*
 * Drives the in-call screen. It keeps a map from each signalling channel to the CallLayout that
 * renders it: the draggable self preview (dragLayout), one large maximized StaticLayout, and one
 * StaticLayout per extra participant on a horizontal stripe. It moves channels between these
 * layouts as participants join, leave, talk or are tapped. Socket and peer events arrive through
 * internal methods called by the CallContainerFragment held in parentFragment, and each handler
 * updates layouts, colours, overlays and the recording or chat controls. Layout setup waits until
 * the fragment is visible: setMenuVisibility or onViewCreated calls initFragment, which inflates
 * the drag and maximized layouts before handleOrientation picks a chat view. Most methods reach
 * views through requireView or view!!, so they need the fragment's view to exist.
 */
package com.galrinex.sdk.fragments

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galrinex.sdk.Galrinex
import com.galrinex.sdk.R
import com.galrinex.sdk.dialogs.OutdatedProtocolVersionDialog
import com.galrinex.sdk.extensions.activityMargin
import com.galrinex.sdk.extensions.beGone
import com.galrinex.sdk.extensions.beGoneIf
import com.galrinex.sdk.extensions.beInvisible
import com.galrinex.sdk.extensions.beOpaqueIf
import com.galrinex.sdk.extensions.beVisible
import com.galrinex.sdk.extensions.beVisibleIf
import com.galrinex.sdk.extensions.controlbarHeight
import com.galrinex.sdk.extensions.fadeIn
import com.galrinex.sdk.extensions.fadeInIf
import com.galrinex.sdk.extensions.fadeOut
import com.galrinex.sdk.extensions.formatTime
import com.galrinex.sdk.extensions.getActivityMargin
import com.galrinex.sdk.extensions.getBiggerMargin
import com.galrinex.sdk.extensions.getCallStripeSize
import com.galrinex.sdk.extensions.getMetrics
import com.galrinex.sdk.extensions.getNavigationBarBottom
import com.galrinex.sdk.extensions.getNavigationBarHeight
import com.galrinex.sdk.extensions.getNavigationBarRight
import com.galrinex.sdk.extensions.getNavigationBarSize
import com.galrinex.sdk.extensions.getOrientationInt
import com.galrinex.sdk.extensions.getPortrait
import com.galrinex.sdk.extensions.getRealScreenSize
import com.galrinex.sdk.extensions.getSmallMargin
import com.galrinex.sdk.extensions.getStatusBarHeight
import com.galrinex.sdk.extensions.getTinyMargin
import com.galrinex.sdk.extensions.getUsableScreenSize
import com.galrinex.sdk.extensions.hideKeyboard
import com.galrinex.sdk.extensions.isLTRLayout
import com.galrinex.sdk.extensions.isVisible
import com.galrinex.sdk.extensions.landscape
import com.galrinex.sdk.extensions.largerScreens
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.metrics
import com.galrinex.sdk.extensions.navigationBarHeight
import com.galrinex.sdk.extensions.navigationBarSize
import com.galrinex.sdk.extensions.normalMargin
import com.galrinex.sdk.extensions.portrait
import com.galrinex.sdk.extensions.px
import com.galrinex.sdk.extensions.smallMargin
import com.galrinex.sdk.extensions.smallerScreens
import com.galrinex.sdk.extensions.statusBarHeight
import com.galrinex.sdk.extensions.swWidth
import com.galrinex.sdk.extensions.toast
import com.galrinex.sdk.extensions.usableScreenSize
import com.galrinex.sdk.model.ChatAvatar
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.FOCUSING
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.TILED
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.response.ErrorResponse
import com.galrinex.sdk.model.response.GetStatusResult
import com.galrinex.sdk.model.response.UnavailabilityMessagingTokenResult
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.ui.BasicCodeWaitingView
import com.galrinex.sdk.ui.BottomControlsView
import com.galrinex.sdk.ui.CallContainerFragment
import com.galrinex.sdk.ui.CallLayout
import com.galrinex.sdk.ui.CallRecordingIndicator
import com.galrinex.sdk.ui.ChatView
import com.galrinex.sdk.ui.DirectCodeWaitingView
import com.galrinex.sdk.ui.DragLayout
import com.galrinex.sdk.ui.FitRatioVideoRenderer
import com.galrinex.sdk.ui.LeaveAMessageView
import com.galrinex.sdk.ui.ProgressDots
import com.galrinex.sdk.ui.RecyclerListView
import com.galrinex.sdk.ui.ShuffleWaitingView
import com.galrinex.sdk.ui.StaticLayout
import com.galrinex.sdk.ui.TopControlbar
import com.galrinex.sdk.ui.WaitingView
import com.galrinex.sdk.utils.hardwareUtils.AppRTCAudioManager
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import rx.Observable
import rx.functions.Action1

@Suppress("NAME_SHADOWING", "DEPRECATION")
class CallFragment : Fragment() {

    /**
     * Tracks the countdown overlay. HIDDEN means no call timeout is pending. SHOWN means
     * onCallTimeoutChanged has set the seconds but nothing ticks yet. TICKING means
     * startMultipartyCountdown has bound the one-second interval. updateDuration moves SHOWN to
     * TICKING on the next duration update, and setting HIDDEN ends the interval through its
     * takeUntil.
     */
    @Suppress("EnumEntryName")
    enum class MultipartyCountdown {
        HIDDEN,
        SHOWN,
        TICKING
    }

    /**
     * States of the record button. A click in ENABLED starts a recording and a click in ACTIVE
     * stops it. IN_PROGRESS covers the wait for the server reply, and recordingClicked ignores
     * clicks in that state. DISABLED and OVER_QUOTA dim the button through
     * isRecordingButtonDisabled, and a click in OVER_QUOTA only shows the quota toast.
     */
    @Suppress("EnumEntryName")
    enum class Recording {
        DISABLED,
        ENABLED,
        IN_PROGRESS,
        ACTIVE,
        OVER_QUOTA
    }

    companion object {
        /**
         * Maps a channel to its stripe StaticLayout created by addLayoutToStripe. Unlike
         * participantLayouts, an entry here keeps pointing at the stripe layout while the channel
         * is shown maximized, so maximizeStaticLayout and toggleSelfie can hand the channel back
         * to its stripe slot.
         */
        private var stripeLayouts: MutableMap<String, CallLayout> = HashMap()
        // All participants, including sender: <channel, layout>
        private var participantLayouts: MutableMap<String, CallLayout> = HashMap()
        /**
         * initVariables resets this to SENDER for every new fragment, because companion fields are
         * shared across instances.
         */
        internal var receiverPeerConnectionChannel = SENDER
        /**
         * True while the last recording id list from updateRecordingIds was non-empty. It keeps
         * the recording indicator up in toggleRecordingIndicatorVisibility and stops
         * toggleDisableVideo from releasing or reinitialising the sender layout.
         */
        internal var isRecording = false
        /**
         * Set when a participant is added to the stripe after the call is established, or when a
         * recording starts. Only initVariables clears it, so once set, isMultipartyOrRecording
         * stays true even after the call drops back to two participants.
         */
        private var areChannelsSplit = false

        /**
         * With two participants and no split, the peer-connection key is SENDER whatever channel
         * is asked for; otherwise the channel itself is the key. Example: "abc" gives SENDER in a
         * plain two-party call and "abc" once a third layout exists or a recording has started.
         */
        fun getReceiverPeerConnectionChannel(channel: String = SENDER): String {
            return if (isMultipartyOrRecording()) channel else SENDER
        }

        /**
         * Counts participantLayouts entries, which start with the sender's drag layout and the
         * maximized layout, so a third entry (a stripe layout) is what makes the call multiparty.
         */
        fun isMultiparty() = participantLayouts.size > 2
        fun isMultipartyOrRecording() = participantLayouts.size > 2 || areChannelsSplit
    }

    /**
     * Assigned in onCreateView from the hosting fragment; reading it earlier throws because it is
     * lateinit.
     */
    internal lateinit var parentFragment: CallContainerFragment
    /**
     * Compared against 1000 in checkCallDurationVisibility; narrower containers hide the call
     * duration.
     */
    internal var containerWidth = 0

    /**
     * Mirrors the last fullscreenToggled value; getTopY, getRightSideWidth, getStripeX and
     * getStripeY all read it to place overlays.
     */
    private var fullscreen = false
    /**
     * The single large StaticLayout built in initFragment. Swaps do not replace it; they change
     * maximizedChannel and point that channel's participantLayouts entry at this layout.
     */
    private var maximizedLayout: StaticLayout? = null
    /**
     * Set after remoteMediaStreamChanged has moved the first remote channel onto the stripe the
     * first time the call is multiparty, so that step runs once.
     */
    private var waInitialAddedOnStripe = false
    /**
     * Width taken by the sidebar chat. getNewX and getStripeX subtract it so corner items and the
     * stripe stay left of the chat. updateSidebarChatWidth keeps it equal to dragLayout's copy.
     */
    private var sidebarChatWidth = 0
    /**
     * goToChat shows the transparent chat at once only after setBottomChatMargin has run at least
     * once; before that, the layout listener makes it visible after setting the margin.
     */
    private var wasChatBottomMarginSet = false
    private var shouldShowTopAd = false
    internal lateinit var dragLayout: DragLayout
    internal lateinit var chatView: ChatView
    private lateinit var mAppContext: Context
    /**
     * Set in setMenuVisibility. It gates initFragment, the chat layout listener and the re-layout
     * done in handleOrientation.
     */
    private var isFragmentVisible = false
    /**
     * Seconds left on the call timeout. onCallTimeoutChanged sets it from milliseconds and each
     * countdown tick decrements it.
     */
    private var multipartyCountdownSeconds = 0
    /**
     * Once a renegotiation has ended, later onRenegotiationStarted calls no longer disable the
     * video buttons.
     */
    private var renegotiationEnded = false
    /**
     * The active chat layout listener is kept so goToChat can remove the previous one before
     * adding a new one, and returnFromChat can detach it.
     */
    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Milliseconds the recording description stays visible after a tap on the indicator.
     */
    private val RECORDING_INDICATOR_FADEOUT_DELAY = 3000L
    /**
     * Bundle key under which onSaveInstanceState stores whether the chat was open.
     */
    private val CHAT_LAYOUT_VISIBILITY = "com.galrinex.sdk.fragments.CallFragment.CHAT_LAYOUT_VISIBILITY"

    /**
     * Set by callJoined and waitingReceived; updateCodeText formats it into the control bar.
     */
    internal var callCode = ""
        private set
    /**
     * Own id from the get-status reply; recording texts and the recording listener compare
     * recordingIds against it.
     */
    internal var ownChannel = ""
        private set
    /**
     * Set in onViewCreated when a saved state exists. setMenuVisibility then counts the fragment
     * as visible without running init or release, and clears the flag.
     */
    private var isAfterRotate = false
    /**
     * Default 50 until handleGetStatusCallback stores the value from the server.
     */
    internal var reconnectionTimeout = 50
        private set
    /**
     * Current record-button state. Only ENABLED and ACTIVE let a click send a request.
     */
    private var recordingButtonState = Recording.ENABLED
    /**
     * Channels currently recording, replaced as a whole by updateRecordingIds. Two or more ids are
     * read as both sides recording.
     */
    private var recordingIds = arrayOf<String>()

    // Multiparty fields

    // Holds channel which video should be maximized
    private var maximizedChannel = ""
    internal var isRoomLocked = false
    /**
     * Joined channels in order, with SENDER added first by initDragLayout. getNonSenderChannel
     * takes the first other entry, so the earliest remaining remote joiner is the default peer.
     */
    private var participantChannels = ArrayList<String>()
    /**
     * Channels whose video came with fit mode in updateFitting. Their renderers are forced to fit
     * instead of fill when they are maximized.
     */
    private var screenSharingChannels = ArrayList<String>()
    /**
     * Channel to muted flag. Muted icons on layouts are shown only when the call is multiparty.
     */
    private var muteStates = HashMap<String, Boolean>()

    /**
     * Position in the outgoing queue; waitReceived reports the socket as connected only when it is
     * zero.
     */
    private var queuingNumber = 0
    private var isChatDisabled = false
    /**
     * Remembered so handleOrientation can reload the same background after a rotation.
     */
    private var calleeBackgroundUrl = ""

    /**
     * Kept as a field so hideShuffleHints can cancel the pending auto-hide when the user taps the
     * hints first.
     */
    private var shuffleHintsHandler = Handler()
    private val SHUFFLE_HINTS_HIDE_DELAY = 6000L
    private val AVATAR_GRAB_DELAY: Long = 0

    /**
     * Own socket state. While false, getReconnectionText reports a local problem and layouts use
     * the dark colour.
     */
    private var isOurConnectionOK = true
    /**
     * Remote ids with a media or connection problem. remoteProblemStarted adds them and
     * remoteProblemStopped removes them; the warning is hidden only when the set is empty.
     */
    internal var disconnectedIds = HashSet<String>()
    /**
     * When true, onTalking maximizes whoever talks. Clicking the maximized stripe tile flips it,
     * and clicking another tile turns it off; marker alpha 0.5 or 1 shows which mode is on.
     */
    private var autoSwitchTalkingIsEnabled = true

    /**
     * Hides the duration before ICE connects, on containers narrower than 1000 pixels, and on
     * smaller screens in portrait. Example: containerWidth 900 hides it even when connected.
     */
    internal fun checkCallDurationVisibility() {
        val narrowScreen = containerWidth < 1000
        view!!.findViewById<TextView>(R.id.controlbar_call_duration)?.beGoneIf(
            !CallContainerFragment.iceConnected || narrowScreen ||
            (context!!.smallerScreens && context!!.portrait)
        )
    }

    /**
     * X that right-aligns a view at the activity margin, left of any sidebar chat. Example: 1080
     * wide, no sidebar, view 100, margin 32 gives 1080 − 0 − 100 − 32 = 948.
     */
    private fun getNewX(view: View): Float {
        return context!!.metrics.widthPixels.toFloat() - this.getRightSideWidth() - view.width - context!!.activityMargin.toFloat()
    }

    /**
     * In full-fragment mode the buttons sit above the navigation bar, so its height is added to
     * theirs.
     */
    private fun getBottomButtonsHeight(): Float {
        return if (parentFragment.isFullFragmentMode()) {
            view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height + context!!.navigationBarHeight.toFloat()
        } else {
            view!!.findViewById<RelativeLayout>(R.id.buttons_call_layout).height.toFloat()
        }
    }

    /**
     * Decides the muted icon of the drag layout. In multiparty the drag layout always previews the
     * sender, so a muted sender shows the icon. Otherwise the channel currently mapped to
     * dragLayout supplies the state, which in a two-party call after a swap is the remote peer.
     * With no match the icon is hidden.
     */
    private fun checkDragLayoutMuteState() {
        var isShown = false
        participantLayouts.entries.forEach { (channel, layout) ->
            if (isMultiparty() && muteStates[SENDER] == true) {
                dragLayout.toggleMutedIconVisibility(true)
                isShown = true
            }

            if (layout == dragLayout && !isShown) {
                dragLayout.toggleMutedIconVisibility(muteStates[channel] == true)
                isShown = true
            }
        }

        if (!isShown) {
            dragLayout.toggleMutedIconVisibility(false)
        }
    }

    /**
     * Bottom margin for the chat. In full-fragment mode it is the navigation bar plus either the
     * keyboard height and a normal margin, or the buttons' height and bottom padding. Otherwise it
     * is only the buttons' height and padding. Example: nav 48, keyboard 700, margin 16 gives 764.
     */
    private fun getChatBottomMargin(): Int {
        return if (parentFragment.isFullFragmentMode()) {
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

    /**
     * Keyboard height from the visible window frame: view height minus the frame's bottom minus
     * the navigation bar. Example: height 2000, frame bottom 1250, nav 50 gives 700. It returns 0
     * when the view is gone.
     */
    private fun getKeyboardHeight(): Int {
        var result = 0
        val rect = Rect()
        view?.run {
            getWindowVisibleDisplayFrame(rect)
            result = height - rect.bottom - this@CallFragment.context!!.navigationBarHeight
        }
        return result
    }

    /**
     * Reverse lookup by layout identity over a HashMap, so if two keys share a layout, which key
     * comes back is not fixed; an unknown layout gives "".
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

    /**
     * Throws until initFragment has created maximizedLayout.
     */
    private fun getMaximizedRenderer(): FitRatioVideoRenderer {
        return maximizedLayout!!.renderer
    }

    /**
     * Keeps the countdown out of the preview's corner: with the preview top-left it goes to the
     * right edge, otherwise to the left margin.
     */
    private fun getMultipartyCountdownX(): Float {
        return if (DragLayout.position == DragLayout.Position.TOP_LEFT) {
            getNewX(view!!.findViewById<TextView>(R.id.multiparty_countdown))
        } else {
            context!!.activityMargin.toFloat()
        }
    }

    internal var chatMessages = ArrayList<ChatMessage>()
        private set
    internal val participantAvatars = HashMap<String, ChatAvatar>()
    // channel - color
    internal val participantColors = HashMap<String, Int>()
    private var multipartyCountdownStatus = MultipartyCountdown.HIDDEN

    /**
     * Gives the maximized layout its channel once the first remote channel arrives before the call
     * is established; nothing happens when no "" key remains.
     */
    private fun fillReceiverChannel(channel: String) {
        // The receiver layout is kept under an empty key until its channel is known
        participantLayouts.keys.reversed().forEach {
            if (it == "") {
                logCs("CallFragment filling receiver participant channel $channel")

                // Removing from the map inside forEach works because reversed() iterates a
                // separate list of the keys.
                val receiverLayout = participantLayouts.remove(it)
                participantLayouts[channel] = receiverLayout!!
            }
        }
    }

    /**
     * Creates a stripe tile for a channel joining an established call. It registers the tile in
     * both maps, initializes it on the shared EGL context, wires the click and layout listeners,
     * and starts its progress dots.
     */
    private fun addLayoutToStripe(channel: String) {
        logCs("CallFragment adding layout to stripe, channel $channel")

        // Inside apply, this is the activity, so nothing happens once the fragment is detached.
        activity?.apply {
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
            participantLayouts[channel] = layout
            stripeLayouts[channel] = layout

            // participantColors must already hold the channel; connectedToRoom calls
            // assignUserColor before it calls this.
            layout.initialize(this, parentFragment, parentFragment.rootEglBase!!.eglBaseContext, false)
            layout.setOnClickListener(StripeClickListener(this, this@CallFragment, channel))

            layout.toggleMutedIconVisibility(isMultiparty() && muteStates[channel] == true)

            val color = if (layout.findViewById<StaticLayout>(R.id.static_video_percent_layout)!!.hasConnection) participantColors[channel]!! else getDarkAvatarColor()
            layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(color)
            // The colour is set but made fully transparent, so the tile starts without a tint.
            layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background.alpha = 0
            layout.findViewById<ProgressDots>(R.id.static_video_progress_dots).startProgress()
        }
    }

    private var waitingView: WaitingView? = null
    private var holder: View? = null

    /**
     * Reports a remote problem only when it is not our own connection, our socket is fine and the
     * call is multiparty. Example: a remote drop in a two-party call still shows the local
     * reconnecting text.
     */
    private fun getReconnectionText(isOwnConnection: Boolean) = getString(
            when {
                !isOwnConnection && isOurConnectionOK && isMultiparty() -> R.string.grv_remote_connection_issues
                else -> R.string.grv_local_reconnecting
            }
    )

    /**
     * With the preview top-left, the description sits left of the right-aligned indicator;
     * otherwise it sits to the right of the indicator at the left margin.
     */
    private fun getRecordingDescriptionX() = if (DragLayout.position == DragLayout.Position.TOP_LEFT) {
        getNewX(view!!.findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)) - view!!.findViewById<TextView>(R.id.call_recording_indicator_description).width - context!!.smallMargin
    } else {
        view!!.findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).width + context!!.activityMargin + context!!.smallMargin.toFloat()
    }

    /**
     * Two or more ids mean both sides; our own id or an ACTIVE button means "by me"; anything else
     * means the other side.
     */
    private fun getRecordingIndicatorText() = getString(
            when {
                recordingIds.size >= 2 -> R.string.grv_rec_by_both
                recordingIds.contains(ownChannel) || recordingButtonState == Recording.ACTIVE -> R.string.grv_rec_by_me
                else -> R.string.grv_rec_by_other
            }
    )

    /**
     * In fullscreen landscape on screens that are not larger screens, the navigation bar width is
     * subtracted. Example: no sidebar and a 126-pixel bar give −126, so getNewX places items 126
     * pixels further right.
     */
    private fun getRightSideWidth(): Int {
        var navigationOffset = 0

        if (fullscreen && context!!.landscape) {
            navigationOffset = if (!context!!.largerScreens) {
                -context!!.navigationBarSize.x
            } else {
                0
            }
        }

        return sidebarChatWidth + navigationOffset
    }

    /**
     * Crops a centred square, scales it to the chat avatar size and returns it as a circular
     * drawable. Example: 400×300 crops 300×300 starting at x 50, y 0.
     */
    fun getRoundedAvatar(avatarBitmap: Bitmap): Drawable {
        val edgeLength = minOf(avatarBitmap.width, avatarBitmap.height)
        val scaledBitmap = Bitmap.createBitmap(
                avatarBitmap,
                (avatarBitmap.width - edgeLength) / 2,
                (avatarBitmap.height - edgeLength) / 2,
                edgeLength,
                edgeLength,
                null,
                false
        )
        // Target side length in pixels for both axes of the scaled avatar.
        val edgeLengthInt = resources.getDimension(R.dimen.grv_chat_avatar_size).toInt()
        scaledBitmap.let {
            val scaledBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    edgeLengthInt,
                    edgeLengthInt,
                    false
            )

            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, scaledBitmap)
            roundedBitmapDrawable.isCircular = true
            return roundedBitmapDrawable
        }
    }

    /**
     * Fullscreen uses only the activity margin. Otherwise it is the status bar plus a normal
     * margin when the transparent chat hides the control bar, or plus the control bar height.
     */
    private fun getTopY(): Float {
        val topIndent: Float = if (fullscreen) {
            context!!.activityMargin.toFloat()
        } else {
            context!!.statusBarHeight.toFloat() + if (isTransparentChatVisible()) context!!.normalMargin else context!!.controlbarHeight
        }
        return topIndent
    }

    /**
     * Direct-code calls, shuffle calls and all other calls each inflate their own stub. A stub can
     * be inflated only once, so waitReceived calls this only while waitingView is null.
     */
    private fun getWaitingView(): WaitingView {
        val waitingView = when {
            parentFragment.isDirectCode -> view!!.findViewById<ViewStub>(R.id.direct_waiting).inflate()
            parentFragment.isShuffleCall -> view!!.findViewById<ViewStub>(R.id.shuffle_waiting).inflate()
            else -> (view!!.findViewById<ViewStub>(R.id.basic_waiting).inflate() as BasicCodeWaitingView).apply { setParentFragment(this@CallFragment.parentFragment) }
        } as WaitingView

        waitingView.setFragment(parentFragment)
        return waitingView
    }

    /**
     * Opens the chat. Tablet landscape gives a sidebar a third of the screen wide and forces both
     * renderers to fit; other layouts hide the stripe and fade the control bar. Then the button
     * state is updated and a layout listener is installed to keep margins and widths current while
     * the chat is open.
     */
    private fun goToChat() {
        "CallFragment goToChat".logCs()

        parentFragment.checkProximitySensor()

        if (isTabletLandscape()) {
            // Example: 1920 pixels wide gives a 640-pixel sidebar, which updateSidebarChatWidth
            // passes on to dragLayout.
            view!!.findViewById<View>(R.id.chat_sidebar).layoutParams.width = context!!.metrics.widthPixels / 3
            updateSidebarChatWidth(context!!.metrics.widthPixels / 3)

            dragRenderer.toggleForceFit(true)
            getMaximizedRenderer().apply {
                toggleForceFit(true)
                requestLayout()
            }
        } else {
            toggleMultipartyStripeVisibility(false)
            view!!.findViewById<RelativeLayout>(R.id.controlbar_layout).animate().alpha(0F)
            val callControls = view!!.findViewById<ImageView>(R.id.controlbar_gradient)
            callControls.fadeOut()
            // The transparent chat shows at once only if its bottom margin was already set;
            // otherwise the layout listener shows it after setting the margin.
            if (wasChatBottomMarginSet) {
                chatView.beVisible()
            }
        }
        parentFragment.shouldHideUINext(isTabletLandscape())

        recheckCornerItems()

        view!!.findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat_active)
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).clearAnimation()
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).beInvisible()
        view!!.findViewById<ImageView>(R.id.button_chat).isActivated = true
        view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = true

        // The chat can be opened before initFragment has inflated the drag layout.
        if (::dragLayout.isInitialized) {
            dragLayout.recalculatePosition()
        }

        // Re-applies the chat-related layout every time the messages list is laid out
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener stores itself so later goToChat or returnFromChat calls can remove
                // it.
                chatLayoutListener = this
                // Layout passes while the fragment is not the visible page change nothing.
                if (!isFragmentVisible) return

                val isKeyboardVisible = isKeyboardVisible()
                // Transparent chat: the report button fades and the bottom actions are gone while
                // the keyboard is up.
                if (chatView == view!!.findViewById<View>(R.id.chat_transparent)) {
                    view!!.findViewById<ImageView>(R.id.controlbar_call_report).fadeOut()
                    view!!.findViewById<View>(R.id.call_actions).beGoneIf(isKeyboardVisible)
                    parentFragment.checkProximitySensor()
                } else {
                    // The listener can fire after the view is torn down; it stops when the inner
                    // frame is gone.
                    if (view!!.findViewById<FrameLayout>(R.id.call_inner_frame) == null) return
                    view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = isKeyboardVisible
                    // Example: usable width 1920 and a 640-pixel chat leave 1280 for the maximized
                    // layout.
                    maximizedLayout!!.layoutParams.width = context!!.usableScreenSize.x - chatView.width
                    getMaximizedRenderer().recheckScaleType()
                    updateSidebarChatWidth(chatView.width)
                    if (view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).isVisible()) {
                        view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).animate().x(getStripeX())
                    }
                }
                // Margins are set before the chat is shown, so it does not appear at its old
                // position.
                setBottomChatMargin()
                chatView.beVisible()
            }
        }
        val chatMessagesObserver = view!!.findViewById<RecyclerListView>(R.id.chat_messages).viewTreeObserver
        // Removing the previous listener first keeps repeated goToChat calls from stacking
        // listeners on the messages list.
        chatMessagesObserver.removeOnGlobalLayoutListener(chatLayoutListener)
        chatLayoutListener = layoutListener
        chatMessagesObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Opens the store page of the host package through a market URI.
     */
    private fun goToPlaystore() {
        val playStoreUri = Uri.parse("market://details?id=${mAppContext.packageName}")
        startActivity(Intent(Intent.ACTION_VIEW, playStoreUri))
    }

    // Takes a delayed snapshot of the channel's renderer unless an image avatar is already known
    private fun grabAvatar(channel: String) {
        "CallFragment grab avatar of channel $channel".logCs()
        // Nothing is grabbed when chat is off or the channel already has an image avatar.
        if (isChatDisabled
            || (participantAvatars.containsKey(channel) && participantAvatars[channel]!!.isImage)
        ) return

        // The posted task checks again that the fragment is alive and the channel still has a
        // layout, because the channel can leave before it runs.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (!parentFragment.isDestroyed && participantLayouts.containsKey(channel)) takeRendererSnapshot(channel)
            }
        }, AVATAR_GRAB_DELAY)
    }

    /**
     * Only the sender entry is mirrored, and only with the front camera. In multiparty the drag
     * renderer always previews the sender, so it gets the same mirroring.
     */
    private fun handleMirrors() {
        participantLayouts.forEach {
            it.value.renderer.setMirror(if (it.key == SENDER) parentFragment.peerController.isFrontCamera else false)
        }
        if (isMultiparty()) dragLayout.renderer.setMirror(parentFragment.peerController.isFrontCamera)
    }

    /**
     * On sw600 or wider screens with a sidebar, landscape uses the sidebar chat and portrait the
     * transparent one. When visible, both chats are closed and reopened if the chat was open, so
     * it comes back in the new form; paddings, scale types and positions are then recomputed.
     */
    private fun handleOrientation(firstInit: Boolean) {
        logCs("CallFragment orientation set to ${if (context!!.portrait) "portrait" else "landscape"}")

        if (context!!.swWidth >= 600 && requireView().findViewById<View>(R.id.chat_sidebar) != null) {
            val chatSidebar = requireView().findViewById<View>(R.id.chat_sidebar)
            (chatSidebar.findViewById<View>(R.id.chat_screen_send_btn) as Button).setTextColor(
                    resources.getColor(R.color.grv_galrinex_green))

            // Read before chatView is reassigned, since it describes the chat of the old
            // orientation.
            val wasChatVisible = !firstInit && isFragmentVisible && chatView.isVisible
            chatView = if (context!!.landscape) {
                requireView().findViewById(R.id.chat_sidebar)
            } else {
                requireView().findViewById(R.id.chat_transparent)
            }

            if (isFragmentVisible) {
                requireView().findViewById<ChatView>(R.id.chat_sidebar).apply {
                    isTransparent = false
                }
                requireView().findViewById<View>(R.id.chat_sidebar)?.beGone()
                returnFromChat()
                requireView().findViewById<View>(R.id.chat_transparent).beGone()
                maximizedLayout!!.layoutParams.width = context!!.usableScreenSize.x
                // Controls are restored before goToChat so the reopened chat starts from a
                // non-fullscreen state.
                if (wasChatVisible) {
                    fullscreenToggled(false)
                    goToChat()
                }
                if (!firstInit) recheckCornerItems()
            }
        } else {
            chatView = requireView().findViewById(R.id.chat_transparent)
        }

        // Feeds the whole stored history into whichever chat view is now active.
        chatView.apply {
            callFragment = this@CallFragment
            addChatMessages(chatMessages)
        }

        // On smaller screens the arrow's top margin is 100 in portrait and 48 in landscape, passed
        // through px.
        if (requireView().findViewById<ImageView>(R.id.shuffle_hints_bottom_arrow) != null && context!!.smallerScreens) {
            requireView().findViewById<ImageView>(R.id.shuffle_hints_bottom_arrow).let {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = context!!.px(if (context!!.portrait) 100 else 48)
            }
        }

        setupPaddings()
        recheckScaleTypes()

        // After a rotation the drag layout takes the current fullscreen flag and re-places itself.
        if (!firstInit && isFragmentVisible && this::dragLayout.isInitialized) dragLayout.let {
            it.fullscreen = fullscreen
            refreshDragLayoutPosition()
        }

        // One-shot listener: the indicator's width is known only after layout, and the listener
        // removes itself after the first pass.
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                moveRecordingOrReportIndicatorX()

                requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        if (isFragmentVisible) refreshAppParticipants()

        // Reloads the callee background stored before rotation; an empty URL does nothing.
        setupCalleeBackground(calleeBackgroundUrl)
    }

    /**
     * Tells the events listener whether we record and whether the other side records.
     */
    private fun handleRecordingStateChange() {
        CallContainerFragment.eventsListener?.recordingStateChanged(recordingIds.contains(ownChannel), isOtherSideRecording())
    }

    /**
     * Maps a start-recording error to a button state; the caller shows it through
     * updateRecordingButtonState.
     */
    private fun handleStartRecordingError(error: ErrorResponse) {
        logCs("Received start recording error ${error.code}")

        // Over quota shows a toast. Not pro or not in call hides the recording button. An internal
        // error, or any other error, re-enables it.
        if (error.isOverQuota()) {
            activity?.toast(R.string.grv_rec_quota_reached)
            recordingButtonState = Recording.OVER_QUOTA
        } else if (error.isAlreadyRecording()) {
            // Already recording means the next click should stop it.
            recordingButtonState = Recording.ACTIVE
        } else if (error.isNotPro()) {
            recordingButtonState = Recording.DISABLED
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beInvisible()
        } else if (error.isNotInCall()) {
            recordingButtonState = Recording.DISABLED
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beInvisible()
        } else if (error.isInternalError()) {
            recordingButtonState = Recording.ENABLED
        } else {
            recordingButtonState = Recording.ENABLED
        }
    }

    /**
     * Dismisses the hints, by tap or timeout, and only then sends the shuffle join and schedules
     * the ping.
     */
    private fun hideShuffleHints() {
        logCs("CallFragment hide shuffle hints")

        if (parentFragment.isDestroyed) return

        // Cancels the pending auto-hide so a tap does not lead to a second join.
        shuffleHintsHandler.removeCallbacksAndMessages(null)

        requireView().findViewById<RelativeLayout>(R.id.shuffle_hints_holder)?.beGone()
        requireView().findViewById<ShuffleWaitingView>(R.id.shuffle_waiting_view).beVisible()

        parentFragment.sendJoin()
        parentFragment.schedulePing()
    }

    /**
     * Wires all call controls. Most act only when actions_layout is fully opaque, so taps while
     * the controls fade or are hidden are ignored.
     */
    private fun initButtons() {
        requireView().findViewById<ImageView>(R.id.button_chat).setOnClickListener {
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
            // Locking also needs a pro user.
            if (parentFragment.isUserPro && requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                toggleRoomLock()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).setOnClickListener {
            if (requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                recordingClicked(FOCUSING)
            }
        }

        requireView().findViewById<ImageView>(R.id.controlbar_call_report).setOnClickListener {
            // Shuffle calls set the report button to alpha 0.25 until callConnected raises it to
            // 1, so it does nothing before then.
            if (requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha == 1f && requireView().findViewById<RelativeLayout>(R.id.actions_layout).alpha == 1f) {
                parentFragment.reportCallClicked()
            }
        }

        // A tap fades the description in and schedules a fade-out after the delay; a tap while it
        // is not fully transparent fades it out at once.
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).setOnClickListener {
            requireView().findViewById<TextView>(R.id.call_recording_indicator_description).let {
                it.text = getRecordingIndicatorText()
                it.x = getRecordingDescriptionX()

                if (it.alpha == 0f) {
                    it.fadeIn()
                    it.postDelayed(HideRecordingDescription(it), RECORDING_INDICATOR_FADEOUT_DELAY)
                } else {
                    it.fadeOut()
                }
            }
        }

        // The inner frame hides the keyboard. It starts unclickable; the sidebar chat listener
        // makes it clickable only while the keyboard is up.
        requireView().findViewById<FrameLayout>(R.id.call_inner_frame).setOnClickListener { activity?.hideKeyboard() }
        requireView().findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = false

        // A tap on the call frame shows or hides the call controls.
        requireView().findViewById<FrameLayout>(R.id.call_frame).setOnClickListener { parentFragment.toggleCallControlViewVisibility() }

        // The speaker toggle shows only with more than one audio output.
        requireView().findViewById<ImageView>(R.id.controlbar_speaker).beVisibleIf(parentFragment.peerController.audioOutputsCount() > 1)

        // Shuffle calls show the report button dimmed until the call connects.
        if (parentFragment.isShuffleCall) {
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).beVisible()
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha = 0.25f
        }
    }

    private inner class HideRecordingDescription(private val textView: TextView) : Runnable {
        override fun run() {
            textView.fadeOut()
        }
    }

    /**
     * Inflates the self preview and registers it as the SENDER layout. SENDER is added to
     * participantChannels first, so getNonSenderChannel skips it. A tap swaps the maximized view,
     * and preview moves re-place the corner items.
     */
    private fun initDragLayout() {
        dragLayout = requireView().findViewById<ViewStub>(R.id.drag_layout_stub).inflate() as DragLayout
        markMaximizedDraglayout(false)
        participantChannels.add(SENDER)
        participantLayouts[SENDER] = dragLayout
        logCs("CallFragment filling sender participantLayouts with $dragLayout")
        
        val videoSurfaceFrame = dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame)
        videoSurfaceFrame.setOnClickListener {
            // The channel is looked up at tap time because swaps change which channel the drag
            // layout shows.
            toggleSelfie(getLayoutChannel(dragLayout))
        }
        parentFragment.bind(dragLayout.observePreviewPosition, Action1<DragLayout.Position> {
            if (!parentFragment.isDestroyed) {
                moveAllCornerItems()
            }
        })
    }
    
    /**
     * Order matters: the drag layout is registered under SENDER, then the maximized layout under
     * "" for fillReceiverChannel to rename. handleOrientation needs both, since it resizes
     * maximizedLayout and repositions dragLayout.
     */
    private fun initFragment() {
        requireView().findViewById<BottomControlsView>(R.id.call_actions).setParentFragment(parentFragment)
        initButtons()
        initDragLayout()
        
        if (!parentFragment.isFullFragmentMode()) {
            requireView().findViewById<ImageView>(R.id.controlbar_gradient).beInvisible()
        }
        
        // Inflated with the holder for its layout params but not attached, then added below.
        maximizedLayout = activity?.layoutInflater?.inflate(R.layout.grv_static_renderer_layout, requireView().findViewById<RelativeLayout>(R.id.call_statics_holder), false) as StaticLayout
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).beGone()
        // The placeholder is loaded but stays gone until callConnected shows it.
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).setImageDrawable(maximizedLayout!!.resources.getDrawable(R.drawable.grv_avatar_large))
        maximizedLayout!!.findViewById<FrameLayout>(R.id.static_video_progress_dots_holder).beGone()
        
        setDarkMaximizedBackground()
        
        requireView().findViewById<RelativeLayout>(R.id.call_statics_holder).addView(maximizedLayout)
        maximizedLayout!!.setIsMaximized()
        // "" marks the receiver slot whose channel is not yet known.
        participantLayouts[""] = maximizedLayout!!
        logCs("CallFragment filling empty participantLayouts with $maximizedLayout")
        
        if (waitingView is ShuffleWaitingView) {
            val waitingView = waitingView as ShuffleWaitingView
            waitingView.showProgress()
            waitingView.startDots()
        }
        
        parentFragment.fragmentCreated()
        // true marks a first init, so no chat is reopened and corner items are not rechecked.
        handleOrientation(true)
        updateRecordingIndicatorY()
        refreshAppParticipants()
        requireView().findViewById<TextView>(R.id.multiparty_countdown).apply {
            y = getTopY()
        }
        checkKeepScreenOnState()
        requireView().findViewById<TopControlbar>(R.id.top_controlbar).setParentFragment(parentFragment)
    }
    
    /**
     * Returns early without an EGL base; otherwise the sender layout is reinitialized with video
     * on.
     */
    private fun initSenderLayout() {
        val activity = activity
        val rootEglBase = parentFragment.rootEglBase ?: return
        val eglBaseContext = rootEglBase.eglBaseContext
        if (activity != null && eglBaseContext != null) {
            participantLayouts[SENDER]?.initialize(activity, parentFragment, eglBaseContext, true)
        }
    }
    
    /**
     * Companion state outlives instances, so each new fragment starts with fresh maps and cleared
     * flags.
     */
    private fun initVariables() {
        logCs("CallFragment initVariables()")
        muteStates[SENDER] = false
        receiverPeerConnectionChannel = SENDER
        participantLayouts = HashMap()
        stripeLayouts = HashMap()
        isRecording = false
        areChannelsSplit = false
    }
    
    /**
     * True when the list is non-empty and either has two or more ids or lacks our id. Examples:
     * [own] false, [other] true, [own, other] true, [] false.
     */
    private fun isOtherSideRecording(): Boolean {
        return recordingIds.isNotEmpty() && (recordingIds.size >= 2 || !recordingIds.contains(ownChannel))
    }
    
    private fun isRecordingButtonDisabled(): Boolean {
        return recordingButtonState == Recording.DISABLED || recordingButtonState == Recording.OVER_QUOTA
    }
    
    private fun isSenderMaximized(): Boolean {
        return maximizedChannel == SENDER
    }
    
    /**
     * True only when the chat in use is the sidebar, which handleOrientation picks on sw600 or
     * wider screens in landscape.
     */
    private fun isTabletLandscape(): Boolean {
        return ::chatView.isInitialized && chatView == requireView().findViewById<View>(R.id.chat_sidebar)
    }
    
    private fun markMaximizedDraglayout(mark: Boolean) {
        dragLayout.beVisible()
        // A mark shows the frame background fully opaque (255); otherwise it is transparent.
        dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame).background.alpha = if (mark) 255 else 0
    }
    
    /**
     * Shows a channel in the maximized layout during multiparty. Clicking the channel already
     * shown flips auto-switching; clicking another turns it off. It returns when the current
     * maximized channel is neither the sender nor on the stripe. Otherwise it releases the old
     * renderer, attaches the new stream, copies video and connection flags from the channel's
     * stripe tile, and returns the old channel to its own layout.
     */
    fun maximizeStaticLayout(channel: String, isClickEvent: Boolean = false) {
        logCs("CallFragment maximize static layout $channel")
        
        val isClickedAndHasVideo = channel == maximizedChannel
        
        if (isClickedAndHasVideo) {
            if (isClickEvent) {
                // A tap on the maximized tile pins or unpins it; the marker alpha shows which.
                autoSwitchTalkingIsEnabled = !autoSwitchTalkingIsEnabled
                setActiveMarkFrameInStripeLayout(channel)
            }
            return
        }
        if (isClickEvent) {
            autoSwitchTalkingIsEnabled = false
        }
        
        // Before any stripe swap the maximized channel is usually the first remote channel, which
        // has no stripe entry until remoteMediaStreamChanged adds it, so the call returns here.
        if (maximizedChannel != SENDER && !stripeLayouts.containsKey(maximizedChannel)) {
            return
        }
        
        // The warning follows the new channel only while our own connection is fine.
        if (isOurConnectionOK) {
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)
                    .fadeInIf(disconnectedIds.contains(channel))
        }
        // In multiparty the sender always previews in the drag layout.
        participantLayouts[SENDER] = dragLayout
        val oldChannel = maximizedChannel
        
        // The release must run before maximizedChannel changes, because it looks up the peer
        // connection by the current maximized channel.
        releaseMaximizedRenderer()
        parentFragment.peerController.updateStreamRenderer(channel, getMaximizedRenderer(), true)
        
        maximizedChannel = channel
        // The stripe tile keeps its own entry; only participantLayouts points the channel at the
        // maximized layout.
        maximizedLayout?.let {
            participantLayouts[channel] = it
            stripeLayouts[channel]?.let { stripeLayout ->
                it.hasVideo = stripeLayout.hasVideo
                it.hasConnection = stripeLayout.hasConnection
            }
            it.containsLocalStream = false
        }
        updateMaximizedRendererColor()

        // The previously maximized channel goes back to its own layout
        if (oldChannel.isNotEmpty()) {
            participantLayouts[oldChannel] = if (oldChannel == SENDER) dragLayout else stripeLayouts[oldChannel]!!
        }
        
        handleMirrors()
        
        setActiveMarkFrameInStripeLayout(channel)
        
        markMaximizedDraglayout(false)
        // Screen-sharing channels are forced to fit so the whole shared screen stays visible.
        getMaximizedRenderer().toggleForceFit(screenSharingChannels.contains(maximizedChannel))
    }
    
    /**
     * Safe-call chain, so nothing happens once the view is gone.
     */
    private fun moveMultipartyCountdown() {
        (view?.findViewById<TextView>(R.id.multiparty_countdown))
                ?.animate()
                ?.x(getMultipartyCountdownX())
                ?.y(getTopY())
    }
    
    /**
     * Returns when detached. The indicator goes right-aligned, minus a tiny margin, when the
     * preview is top-left, else to the activity margin; its description follows.
     */
    private fun moveRecordingOrReportIndicatorX() {
        if (context == null) {
            return
        }
        
        var recordingIndicatorX = when (DragLayout.position) {
            DragLayout.Position.TOP_LEFT -> getNewX(requireView().findViewById(R.id.call_recording_indicator)) - getTinyMargin(requireContext())
            else -> getActivityMargin(requireContext())
        }
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).animate()
                .x(recordingIndicatorX)
        
        
        requireView().findViewById<TextView>(R.id.call_recording_indicator_description).animate()
                .x(getRecordingDescriptionX())
    }
    
    
    /**
     * The one-millisecond animation jumps the lock to x 0 while it is invisible and shows it again
     * at the end, so no slide is seen.
     */
    private fun moveRoomLockLeft() {
        requireView().findViewById<ImageView>(R.id.controlbar_lock).beInvisible()
        
        requireView().findViewById<ImageView>(R.id.controlbar_lock).run {
            animate()
                    .setDuration(1)
                    .x(0f)
                    .withEndAction { requireView().findViewById<ImageView>(R.id.controlbar_lock).beVisible() }
        }
    }
    
    /**
     * Reopens the chat when the saved state says it was open.
     */
    private fun onRestoreInstantState(savedInstanceState: Bundle?) {
        if (savedInstanceState?.getBoolean(CHAT_LAYOUT_VISIBILITY, false) == true) {
            updateChatVisibility()
        }
    }
    
    
    /**
     * Re-places corner items and the preview a second after chat changes, when the new widths have
     * been laid out; it is skipped if the container is destroyed.
     */
    private fun recheckCornerItems() {
        fun recheckCornerItemsRunnable() {
            if (!parentFragment.isDestroyed) {
                moveAllCornerItems()
                dragLayout.recalculatePosition()
            }
        }
        Handler().postDelayed({
            recheckCornerItemsRunnable()
        }, 1000)
    }

    /**
     * Each layout's renderer gets the current device orientation before its scale type is
     * rechecked; in multiparty the maximized renderer is refreshed once more after the loop.
     */
    private fun recheckScaleTypes() {
        for (layout in participantLayouts.values) {
            val renderer = layout.renderer
            renderer.deviceOrientation = renderer.context!!.getOrientationInt()
            renderer.recheckScaleType()
        }
        if (isMultiparty()) {
            val maximizedRenderer = this.getMaximizedRenderer()
            maximizedRenderer.deviceOrientation = maximizedRenderer.context!!.getOrientationInt()
            maximizedRenderer.recheckScaleType()
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL is stored for rotation and loaded with
     * Glide, center-cropped and sized to the real screen.
     */
    internal fun setupCalleeBackground(url: String?) {
        if (url != null && url.isNotEmpty()) {
            calleeBackgroundUrl = url

            requireView().findViewById<ImageView>(R.id.direct_call_callee_background).beVisible()
            Glide.with(context!!)
                    .load(url)
                    .apply(RequestOptions()
                            .centerCrop()
                            .override(context!!.getRealScreenSize().x,
                                    context!!.getRealScreenSize().y))
                    .into(requireView().findViewById<ImageView>(R.id.direct_call_callee_background))
        }
    }

    /**
     * Null or empty URLs leave the logo hidden.
     */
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
        // Acts only once ICE is connected and no reply is pending. The state becomes IN_PROGRESS
        // and is shown before the request goes out, so a second tap hits the guard; the start and
        // stop callbacks move it on.
        if (CallContainerFragment.iceConnected && recordingButtonState != Recording.IN_PROGRESS) {
            logCs("Recording button clicked in state $recordingButtonState")
            when (recordingButtonState) {
                Recording.ENABLED -> {
                    recordingButtonState = Recording.IN_PROGRESS
                    updateRecordingButtonState()
                    parentFragment.sendStartRecording(recordingLayout)
                }
                Recording.ACTIVE -> {
                    recordingButtonState = Recording.IN_PROGRESS
                    updateRecordingButtonState()
                    parentFragment.sendStopRecording()
                }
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
        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove on-layout listener.
                dragRenderer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                moveAllCornerItems()
                // Only a visible stripe is moved; a hidden one is parked off-screen by
                // toggleMultipartyStripeVisibility.
                val stripeDiff = view!!.findViewById<HorizontalScrollView>(
                        R.id.call_multiparty_stripe_holder)
                if (stripeDiff.isVisible) {
                    view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
                            .animate()
                            .x(getStripeX())
                            .y(getStripeY())
                }
            }
        })
    }

    /**
     * Releases the maximized renderer from the peer connection of the maximized channel.
     */
    private fun releaseMaximizedRenderer() {
        // Through getReceiverPeerConnectionChannel, a two-party call releases from the
        // SENDER-keyed connection.
        logCs("CallFragment releasing maximized renderer")
        parentFragment.peerController.releasePeerConnectionRenderer(
                getReceiverPeerConnectionChannel(maximizedChannel), getMaximizedRenderer())
    }

    /**
     * Releases the sender's layout, first maximizing a non-sender channel if the sender is
     * maximized in a multiparty call.
     */
    private fun releaseSenderLayout() {
        if (isMultiparty()) {
            if (isSenderMaximized()) maximizeStaticLayout(getNonSenderChannel())
        }
        // Throws if no layout is registered under SENDER.
        participantLayouts[SENDER]!!.release()
    }

    /**
     * Shows the marker only on the tile of the given channel; its alpha follows the auto-switch
     * mode.
     */
    private fun setActiveMarkFrameInStripeLayout(channel: String) {
        for ((key, layout) in stripeLayouts) {
            val marker = layout.findViewById<ImageView>(R.id.static_video_maximized_marker)
            updateActiveFrameForVideoMaximizedMarker(marker)
            marker.beVisibleIf(key == channel)
        }
    }

    /**
     * Uses the dark avatar colour as the maximized backdrop.
     */
    private fun setDarkMaximizedBackground() {
        maximizedLayout!!.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(getDarkAvatarColor())
    }


    private fun setupPaddings() {
        // keep the controls clear of a navigation bar placed on the right
        val sidePadding = when {
            context!!.getNavigationBarRight() -> if (parentFragment.isFullFragmentMode()) context!!
                    .getNavigationBarSize()
                    .x else 0
            else -> 0
        }
        // Full-fragment mode pads the actions by the navigation bar height; otherwise their
        // current bottom padding is kept.
        val bottomPadding = if (parentFragment.isFullFragmentMode()) context!!
                .getNavigationBarHeight() else requireView().findViewById<View>(
                R.id.call_actions).paddingBottom

        requireView().findViewById<View>(R.id.call_actions).apply {
            // The top padding is set to the status bar height so the actions start below it.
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

    /**
     * Inflates the waiting view for this call type and starts its dots.
     */
    private fun setupWaitingView() {
        waitingView = getWaitingView()
        waitingView!!.startDots()
    }

    /**
     * Marks the layouts of the given channel as disconnected and shows the reconnection warning.
     */
    internal fun showRemoteProblems(id: String) {
        if (!isAdded || !CallContainerFragment.iceConnected) return

        // Does nothing when detached or before ICE connects. The channel's layouts are marked
        // disconnected and tinted dark; in two-party calls the preview and the chat also go
        // offline.
        participantLayouts[id]?.hasConnection = false
        stripeLayouts[id]?.hasConnection = false
        stripeLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(
                getDarkAvatarColor())

        if (!isMultiparty()) {
            dragLayout.hasConnection = false
            chatView.setConnectionStatus(false)
        }

        // This only sets the remote-problem text; the holder is faded in below, and only when the
        // maximized channel is the one affected.
        toggleReconnectionWarning(false, false)
        if (maximizedChannel == id) {
            maximizedLayout?.hasConnection = false
            maximizedLayout?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(
                    getDarkAvatarColor())
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)
                    .fadeIn()
        }
    }

    /**
     * Each second re-renders the countdown text and then decrements the seconds; takeUntil ends
     * the stream once the status is HIDDEN. Example: a 65000 ms timeout starts from 65.
     */
    private fun startMultipartyCountdown() {
        multipartyCountdownStatus = MultipartyCountdown.TICKING
        parentFragment.bind(
                Observable.interval(1, TimeUnit.SECONDS)
                        .timeInterval()
                        .takeUntil { multipartyCountdownStatus == MultipartyCountdown.HIDDEN },
                Action1 {
                    // The view may be gone by the time a tick arrives, so the text is set through
                    // a safe call.
                    val timerView = view!!.findViewById<TextView>(R.id.multiparty_countdown)
                    timerView?.text = Html.fromHtml(String.format(getString(
                            R.string.grv_peer_to_peer_countdown),
                            multipartyCountdownSeconds.formatTime()))
                    multipartyCountdownSeconds--
                })
    }

    /**
     * Refreshes keep-screen-on, preview elements and mirrors after a stream change.
     */
    private fun streamsChanged() {
        if (parentFragment.isDestroyed) return

        checkKeepScreenOnState()
        dragLayout.setupElements()

        dragLayout.findViewById<FrameLayout>(R.id.video_progress_dots_holder).apply {
            // Dots show only before the call is established, without video, and with the sender
            // maximized, which in a two-party call means the drag layout holds the remote peer.
            val shouldShow = !parentFragment.isCallEstablished() && !dragLayout.hasVideo && isSenderMaximized()
            beVisibleIf(shouldShow)
        }

        handleMirrors()
    }

    /**
     * Only layouts with video are snapshotted; a layout without video keeps its background.
     */
    private fun takeRendererSnapshot(channel: String) {
        logCs("CallFragment take renderer snapshot of channel $channel")

        val layout = participantLayouts[channel]!!
        val renderer = layout.renderer
        if (layout.hasVideo) {
            // Keep the next rendered frame of the channel as the background of its layout
            renderer.addFrameListener(object : EglRenderer.FrameListener {
                override fun onFrame(bitmap: Bitmap) {
                    // The frame arrives off the main thread, so the background is set in a post,
                    // and only while the fragment is still attached.
                    renderer.post {
                        if (isAdded) {
                            participantLayouts[channel]?.background = BitmapDrawable(resources, bitmap)
                        }
                    }
                }
            }, 1f)
        }
    }

    /**
     * Chat cannot open before ICE connects.
     */
    private fun toggleChat() {
        if (!CallContainerFragment.iceConnected) return
        updateChatVisibility()
    }

    private fun toggleMultipartyStripeVisibility(show: Boolean) {
        // Hidden stripes are also moved to twice the screen height, off-screen, so pending
        // animations do not bring them into view.
        requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
            .y = if (show) getStripeY() else context!!.getRealScreenSize().y * 2f
        requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).beVisibleIf(show)
    }

    /**
     * Only sets the warning text when the connection is not OK; callers fade the holder in or out.
     */
    private fun toggleReconnectionWarning(isConnectionOK: Boolean, isLocalConnection: Boolean) {
        if (!isConnectionOK) {
            requireView().findViewById<TextView>(R.id.call_reconnection_warning).text =
                getReconnectionText(isLocalConnection)
        }
    }

    /**
     * addNew means more recording ids than before: play the sound, reset pulses, show the
     * indicator, show the square and mark the button ACTIVE.
     */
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
            // With fewer ids, the indicator and description fade only once nobody records.
            // Example: ids going from 2 to 1 keep it shown.
            if (!isRecording) {
                requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator)
                    .fadeOut()
                requireView().findViewById<TextView>(R.id.call_recording_indicator_description)
                    .fadeOut()
            }
        }
    }

    /**
     * Flips the flag and sends it; the icon changes in onRoomLockChanged.
     */
    private fun toggleRoomLock() {
        isRoomLocked = !isRoomLocked
        parentFragment.sendRoomLockChanged(isRoomLocked)
    }

    /**
     * Swaps which channel fills the maximized layout. In two-party calls the old channel moves
     * into the drag layout; in multiparty it goes back to its stripe tile. Video and connection
     * flags are read before the maps change, then backgrounds, streams and fitting are refreshed.
     */
    private fun toggleSelfie(newMaximizedChannel: String) {

        // In multiparty the sender cannot be swapped out from the maximized layout here.
        if (isSenderMaximized() && isMultiparty()) {
            return
        }
        // In multiparty, a maximized channel without a stripe tile has nowhere to return to.
        if (isMultiparty() && stripeLayouts[maximizedChannel] == null) {
            return
        }

        ("Toggle selfie to $newMaximizedChannel from $maximizedChannel").logCs()

        // Released before maximizedChannel changes, since the release looks the channel up.
        releaseMaximizedRenderer()

        // The flags are captured before the swap and reapplied to whichever layout each channel
        // lands in.
        val maximizedNewChannel = participantLayouts[newMaximizedChannel]?.hasVideo ?: false
        val hasStaticVideoNewChannel = maximizedLayout!!.hasVideo
        val connectionNewChannel = participantLayouts[newMaximizedChannel]?.hasConnection ?: false
        val connectionOldChannel = maximizedLayout!!.hasConnection

        // Actually switch layouts
        if (!isMultiparty()) {
            // Two-party: the old channel takes the drag layout and carries over the maximized
            // layout's video and connection flags.
            participantLayouts[maximizedChannel] = dragLayout
            participantLayouts[maximizedChannel]!!.hasVideo = hasStaticVideoNewChannel
            participantLayouts[maximizedChannel]!!.hasConnection = connectionOldChannel
        } else if (maximizedChannel.isNotEmpty()) {
            // Multiparty: the old channel returns to its stripe tile and the drag preview is
            // hidden.
            participantLayouts[maximizedChannel] = stripeLayouts[maximizedChannel]!!
            markMaximizedDraglayout(true)
            dragLayout.beInvisible()
        }


        if (isMultiparty() && isOurConnectionOK) {
            requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder).fadeOut()
        }

        maximizedChannel = newMaximizedChannel

        // The new channel takes the maximized layout with the flags it had before.
        participantLayouts[newMaximizedChannel] = maximizedLayout!!
        participantLayouts[newMaximizedChannel]!!.hasVideo = maximizedNewChannel
        participantLayouts[newMaximizedChannel]!!.hasConnection = connectionNewChannel

        // Only the layout now under SENDER is marked as holding the local stream.
        for ((key, value) in participantLayouts) {
            value.containsLocalStream = key == SENDER
        }

        if (!isMultiparty()) {

            if (isSenderMaximized()) {

                // Sender maximized: dark backdrop, and the drag placeholder takes the colour of
                // the channel it now shows.
                setDarkMaximizedBackground()

                try {
                    participantColors[getLayoutChannel(dragLayout)]?.let {
                        dragLayout.findViewById<ImageView>(R.id.video_placeholder).background =
                            ColorDrawable(it)
                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            } else {
                // Remote maximized after the call is established: dark with video, otherwise its
                // colour when connected or dark when not; the colour must already be assigned.
                if (parentFragment.isCallEstablished()) {
                    if (maximizedLayout!!.hasVideo) {
                        setDarkMaximizedBackground()
                    } else {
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
        // Reattaches every stream to its new renderer and swaps the renderer settings.
        updatePreviews()

        // Only a remote screen-sharing channel keeps forced fit here.
        getMaximizedRenderer().toggleForceFit(if (!isSenderMaximized()) screenSharingChannels.contains(maximizedChannel) else false)
        getMaximizedRenderer().setFill()

        // All stripe markers are hidden after a swap.
        for ((_, value) in stripeLayouts) {
            val markerView: ImageView = value.findViewById(R.id.static_video_maximized_marker)
            updateActiveFrameForVideoMaximizedMarker(markerView)
            markerView.beGone()
        }
    }

    /**
     * Half opacity marks auto-switching; full opacity marks a pinned choice.
     */
    private fun updateActiveFrameForVideoMaximizedMarker(markerView: View) {
        if (autoSwitchTalkingIsEnabled) {
            markerView.alpha = 0.5f

        } else {
            markerView.alpha = 1f
        }
    }

    /**
     * Opens or closes the chat; before chatView is set it opens.
     */
    private fun updateChatVisibility() {
        if (::chatView.isInitialized) {
            if (chatView.isVisible) returnFromChat() else goToChat()
        } else {
            goToChat()
        }
        // With the sidebar, the preview is kept within the narrowed area.
        if (isTabletLandscape()) dragLayout.checkBounds(false)
    }

    private fun updateMaximizedRendererColor() {
        ("CallFragment update maximized renderer color. Channel $maximizedChannel, layout $maximizedLayout").logCs()
        // Participant colour only with no video, a live connection and our own socket fine;
        // otherwise dark. With no colour yet known, the background is left unchanged.
        maximizedLayout?.let { layout ->

            val color = if (!layout.hasVideo && layout.hasConnection && isOurConnectionOK)
                participantColors[maximizedChannel] else getDarkAvatarColor()

            color?.let {
                layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background =
                    ColorDrawable(it)
            }
        }
    }

    /**
     * Fills the placeholder string with the call code.
     */
    private fun updateCodeText() {
        requireView().findViewById<TextView>(R.id.controlbar_code).text =
            String.format(getString(R.string.grv_call_code_placeholder), callCode)

        // Direct-code calls reapply the lock layout with no animation.
        if (parentFragment.isDirectCode) {
            onRoomLockChanged(isRoomLocked, 0)
        }
    }

    /**
     * Lock, share and code are shown or hidden together based on pro status.
     */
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

    /**
     * Posts a timer-visibility update to the root view, if it exists.
     */
    private fun updateTimerVisibility() {
        holder?.let { it.post(UpdateTimerVisibilityRunnable(it, this)) }
    }

    /**
     * Video, recording and camera-switch buttons are toggled together around renegotiation.
     */
    private fun updateVideoButtons(enable: Boolean) {
        requireView().findViewById<ImageView>(R.id.button_disable_video_call).isEnabled = enable
        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).isEnabled = enable
        requireView().findViewById<ImageView>(R.id.controlbar_switch_camera).isEnabled = enable
    }

    /**
     * Overlay Z-order draws the preview surface above the maximized one; aspect fill crops rather
     * than letterboxes.
     */
    fun updateVideoView() {
        dragRenderer.setZOrderMediaOverlay(true)
        dragRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)

        handleMirrors()

        getMaximizedRenderer().requestLayout()
    }

    private fun updateRecordingIndicatorY() {
        // The indicator and its description share one Y: the top offset plus a tiny margin.
        val y = getTopY() + resources.getDimension(R.dimen.grv_tiny_margin)
        requireView().findViewById<CallRecordingIndicator>(R.id.call_recording_indicator).animate()
            .y(y)
        requireView().findViewById<TextView>(R.id.call_recording_indicator_description).animate()
            .y(y)
    }

    /**
     * After 500 ms the waiting view is created if needed and told the socket connected, unless we
     * are queued.
     */
    private fun waitReceived() {
        Handler().postDelayed({
            if (waitingView == null) {
                waitingView = getWaitingView()
            }
            if (queuingNumber == 0) {
                waitingView!!.socketConnected()
            }
        }, 500)
    }

    /**
     * Hue steps 65 degrees per party order, with saturation and lightness 0.5 and alpha 183 of
     * 255. Example: partyColor 3 gives hue 130, and 7 gives 390 % 360 = 30. The first colour
     * assigned to a channel is kept.
     */
    internal fun assignUserColor(channel: String, partyColor: Int) {
        logCs("CallFragment assign user color channel $channel, partyColor $partyColor")
        if (!participantColors.containsKey(channel)) {
            val newColor = (partyColor - 1) * 65 % 360
            val colorHSL = floatArrayOf(newColor.toFloat(), 0.5f, 0.5f)
            var colorInt = ColorUtils.HSLToColor(colorHSL)
            colorInt = ColorUtils.setAlphaComponent(colorInt, 183)
            participantColors[channel] = colorInt
        }
    }

    /**
     * Switches the screen to the connected state: keep-on, video views, duration, buttons and
     * code.
     */
    internal fun callConnected() {
        if (parentFragment.isDestroyed) return

        checkKeepScreenOnState()
        updateVideoView()
        updateDuration(0)
        checkCallDurationVisibility()

        // A locked direct-code room shows the lock at the left.
        if (parentFragment.isDirectCode && isRoomLocked) {
            moveRoomLockLeft()
        }

        // Recording needs a pro user and a call that is not shuffle.
        requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beVisibleIf(
            parentFragment.isUserPro && !parentFragment.isShuffleCall
        )
        requireView().findViewById<RelativeLayout>(R.id.controlbar_left_holder).beVisibleIf(
            !parentFragment.isShuffleCall && parentFragment.isOurApp()
        )

        if (parentFragment.isShuffleCall) {
            requireView().findViewById<ImageView>(R.id.controlbar_call_report).alpha = 1f
        }

        updateCodeText()
        waitingView?.beGone()

        requireView().findViewById<ImageView>(R.id.button_chat).alpha = 1f
        maximizedLayout!!.findViewById<ImageView>(R.id.static_video_placeholder).beVisible()

        // The stripe appears only when tiles exist and the transparent chat is not covering it.
        if (!isTransparentChatVisible() && stripeLayouts.isNotEmpty()) {
            requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).beVisible()
        }
    }

    /**
     * Stores the code, gives ourselves a colour and, for direct codes, loads callee branding.
     */
    internal fun callJoined(partyColor: Int, callCode: String, directCode: String) {
        this.callCode = callCode

        updateCodeText()
        assignUserColor(SENDER, partyColor)
        waitingView?.beGone()

        if (directCode.isNotEmpty()) {
            setupCalleeBranding(directCode)
        }
    }

    /**
     * Handles a multiparty departure; calls at two participants or fewer are ignored. When two
     * remain, the stripe hides and views are swapped so the remote peer is maximized and the
     * sender previews. Otherwise the first remaining remote channel is maximized. Finally the tile
     * is removed and released.
     */
    internal fun callerLeft(channel: String) {
        logCs("CallFragment caller left $channel, at ${participantChannels.size} participants")
        if (participantChannels.size <= 2) return

        participantChannels.remove(channel)
        val nonSenderChannel = getNonSenderChannel()
        // Example: SENDER, a and b, with b leaving, leaves 2, which returns the call to two-party
        // layout.
        if (participantChannels.size == 2) {
            toggleMultipartyStripeVisibility(false)

            if (channel == maximizedChannel) {
                toggleSelfie(nonSenderChannel)
            }

            // The simulated tap runs the drag frame's click listener, which swaps the views back.
            if (isSenderMaximized()) {
                dragLayout.findViewById<FrameLayout>(R.id.video_surface_renderer_frame).performClick()
            } else {
                // re-init dragLayout
                parentFragment.peerController.updateStreamRenderer(SENDER, dragRenderer)
                // Non-sender maximized: the sender's stream is reattached to the drag renderer and
                // it is registered under SENDER again.
                participantLayouts[SENDER] = dragLayout
            }
        }

        if (participantChannels.size > 2) {
            if (!isSenderMaximized()) {
                maximizeStaticLayout(nonSenderChannel)
            }
        } else {
            markMaximizedDraglayout(false)
        }

        // The leaving tile is detached from the stripe before its renderer is released.
        requireView().findViewById<LinearLayout>(R.id.call_multiparty_stripe).apply { removeView(stripeLayouts[channel]) }
        logCs("CallFragment removing participantLayout $channel")
        participantLayouts[channel]?.release()
        participantLayouts.remove(channel)
        stripeLayouts.remove(channel)
    }

    /**
     * Stored so the history can be replayed into another chat view; an unread badge and pulse show
     * when the chat is closed.
     */
    internal fun chatMessageReceived(chatMessage: ChatMessage) {
        chatMessages.add(chatMessage)
        chatView.handleMessage(chatMessage)

        if (!isChatVisible()) {
            requireView().findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat_unread)
            requireView().findViewById<ImageView>(R.id.button_chat_pulse).beVisible()

            requireView().findViewById<ImageView>(R.id.button_chat_pulse).startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.grv_chat_indicator_pulsing)
            )
        }
    }

    /**
     * The screen stays on when any layout has video, local video is on, or a shuffle call is still
     * showing its waiting view.
     */
    fun checkKeepScreenOnState() {
        val keepCallScreenOn = participantLayouts.values.any { it.hasVideo } ||
                stripeLayouts.values.any { it.hasVideo }

        val callFrame = requireView().findViewById<FrameLayout?>(R.id.call_frame)

        // && binds tighter than ||, so waitingView!! is read only for shuffle calls.
        callFrame?.keepScreenOn = keepCallScreenOn ||
                parentFragment.peerController.videoCallEnabled ||
                parentFragment.isShuffleCall && waitingView!!.isVisible
    }

    /**
     * Registers a remote channel. A previous layout for the same channel is released, unless it is
     * the maximized one. Before the call is established, the "" slot is renamed; afterwards the
     * channel gets a stripe tile and the split flag. The first channel before establishment
     * becomes the maximized channel.
     */
    internal fun connectedToRoom(params: SignalingParameters) {
        waitingView?.connectedToRoom()

        val channel = params.channel
        participantChannels.remove(channel)
        // A stale entry is dropped, so a rejoining channel does not keep two layouts.
        participantLayouts[channel]?.takeIf { it != maximizedLayout }?.let { staleLayout ->
            staleLayout.release()
            participantLayouts.remove(channel)
            parentFragment.peerController.releasePeerConnectionRenderer(channel, staleLayout.renderer)
        }
        logCs("CallFragment connectedToRoom $channel, participants count before ${participantChannels.size}")

        if (channel.isNotEmpty()) {
            // Two participants plus this one make three, so a maximized sender is swapped out
            // first, before multiparty starts.
            if (participantChannels.size == 2 && isSenderMaximized()) {
                toggleSelfie(getNonSenderChannel())
            }

            participantChannels.add(channel)
            assignUserColor(channel, params.partyOrder)

            when {
                parentFragment.isCallEstablished() -> {
                    addLayoutToStripe(channel)
                    areChannelsSplit = true
                }

                else -> fillReceiverChannel(channel)
            }

            if (!parentFragment.isCallEstablished() && maximizedChannel.isEmpty()) {
                maximizedChannel = channel
                updateMaximizedRendererColor()
            }
        }
    }

    /**
     * A broken connection follows the same path as a media problem.
     */
    internal fun connectionBroke(id: String) = remoteProblemStarted(id)

    /**
     * Reinitializes every layout renderer, for example when the page becomes visible again; the
     * preview is hidden for audio-only calls.
     */
    internal fun createFragmentVideoRenderers() {
        if (!parentFragment.peerController.videoCallEnabled) dragLayout.beInvisible()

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

    /**
     * Also stops grabAvatar from taking snapshots.
     */
    internal fun disableChat() {
        requireView().findViewById<ImageView>(R.id.button_chat).beGone()
        isChatDisabled = true
    }

    /**
     * Fullscreen fades the controls. Leaving fullscreen restores them only while the chat is
     * closed, and the gradient only in full-fragment mode. The preview, indicator, countdown and
     * visible stripe are then re-placed.
     */
    internal fun fullscreenToggled(isFullscreen: Boolean) {
        if (parentFragment.isDestroyed) return

        fullscreen = isFullscreen

        if (fullscreen) {
            requireView().findViewById<RelativeLayout>(R.id.actions_layout).fadeOut()
            requireView().findViewById<RelativeLayout>(R.id.controlbar_layout).fadeOut()
            requireView().findViewById<ImageView>(R.id.controlbar_gradient).fadeOut()
        } else {
            if (!chatView.isVisible) {
                if (parentFragment.isFullFragmentMode()) requireView().findViewById<ImageView>(R.id.controlbar_gradient).fadeIn()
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
            requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).animate()
                .x(getStripeX())
                .y(getStripeY())
        }
    }

    /**
     * Renderer of the drag layout, whatever channel it currently shows.
     */
    internal val dragRenderer: FitRatioVideoRenderer
        get() = dragLayout.renderer

    /**
     * Renderer of the layout registered under SENDER: the drag layout normally, the maximized one
     * after a two-party swap.
     */
    internal val localRenderer: FitRatioVideoRenderer?
        get() = getRendererForChannel(SENDER)


    /**
     * First remote channel in join order, or "" when none has joined.
     */
    internal fun getNonSenderChannel(): String {
        return participantChannels.firstOrNull { it != SENDER } ?: ""
    }

    /**
     * Returns whichever dotted version is older, comparing part by part as numbers when both
     * parts are numeric, otherwise as strings. An empty
     * oldest means nothing has been recorded yet, so protocolVersion is taken as is. Example:
     * oldest "1.2", protocolVersion "1.3" gives "1.2".
     */
    fun getOlderProtocolVersion(oldest: String, protocolVersion: String): String {
        if (oldest.isEmpty()) {
            return protocolVersion
        }
        // Example: oldest "1.10" and protocolVersion "1.9" compare as numbers, 10 < 9 is false, so
        // "1.9" comes back; "1.a" and "1.b" compare as strings and give "1.a".
        val versionParts = protocolVersion.split(".")
        // the first part that differs decides which version is older
        oldest.split(".").forEachIndexed { index, s ->
            if (versionParts.size > index && s != versionParts[index]) {
                val ownPart = s.toIntOrNull()
                val otherPart = versionParts[index].toIntOrNull()
                val isOlder = if (ownPart != null && otherPart != null) ownPart < otherPart else s < versionParts[index]
                return if (isOlder) oldest else protocolVersion
            }
        }
        // Reached when no shared part differs. Example: oldest "1.2.1" and protocolVersion "1.2"
        // give "1.2".
        return protocolVersion

    }

    internal fun getRendererForChannel(channel: String): FitRatioVideoRenderer? = participantLayouts[channel]?.renderer

    /**
     * Right-aligns the stripe left of the sidebar, plus the nav bar width in fullscreen with a
     * right-side bar. Example: 1920 − 600 − 0 + 0 = 1320.
     */
    fun getStripeX(): Float = requireContext().getMetrics().widthPixels - requireView().findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).width.toFloat() - sidebarChatWidth.toFloat() + if (fullscreen && requireContext().getNavigationBarRight()) requireContext().getNavigationBarSize().x.toFloat() else 0f

    /**
     * Bottom-aligns the stripe. Fullscreen with the tablet chat subtracts the nav height;
     * non-fullscreen subtracts the buttons and a bigger margin. Example: 2400 − 200 − (300 + 24) =
     * 1876.
     */
    fun getStripeY(): Float = requireContext().getRealScreenSize().y.toFloat() - requireContext().getCallStripeSize() - if (fullscreen && isTabletLandscapeChatVisible()) requireContext().getNavigationBarSize().y.toFloat() else if (!fullscreen) getBottomButtonsHeight() + requireContext().getBiggerMargin() else 0f

    /**
     * A successful reply sets our own id and the reconnection timeout; an error is only logged and
     * the old values stay.
     */
    fun handleGetStatusCallback(message: WebSocketMessage) {
        if (message.error == null && message.result != null) {
            val result = Gson().fromJson(message.result.toString(), GetStatusResult::class.java)
            ownChannel = result.id
            reconnectionTimeout = result.reconnectionTimeout
        } else {
            logCs(RuntimeException("CallFragment get status callback " + message.error))
        }
    }

    /**
     * The leave-a-message token comes from the reply; an empty token later makes
     * setupLeaveAMessage disconnect.
     */
    fun handleHangupCallback(message: WebSocketMessage) {
        if (message.error == null && message.result != null) {
            setupLeaveAMessage(Gson().fromJson(message.result.toString(), UnavailabilityMessagingTokenResult::class.java).unavailabilityMessagingToken, false)
        } else {
            logCs(RuntimeException("CallFragment hangup callback " + message.error))
        }
    }

    /**
     * Stores the ad flag and button visibility; the record button appears only when connected and
     * the call is not shuffle.
     */
    internal fun handleIsUserPro(isPro: Boolean) {
        shouldShowTopAd = !isPro
        updateLockBtnVisibility(isPro)
        if (CallContainerFragment.iceConnected && !parentFragment.isShuffleCall) {
            requireView().findViewById<RelativeLayout>(R.id.controlbar_recording_holder_wrapper).beVisible()
        }
    }

    /**
     * Success sets ACTIVE and reports the result plus ".mp4" as the filename; errors go through
     * the error mapping.
     */
    fun handleStartRecordingCallback(message: WebSocketMessage) {
        if (message.error == null) {
            recordingButtonState = Recording.ACTIVE
            CallContainerFragment.eventsListener?.recordingFilename(message.result.toString() + ".mp4")
        } else {
            logCs(RuntimeException("CallFragment start recording callback " + message.error))
            handleStartRecordingError(message.error!!)
            handleRecordingStateChange()
        }
        updateRecordingButtonState()
    }

    fun handleStopRecordingCallback(message: WebSocketMessage) {
        // A not-recording error counts as a stop; any other error leaves the button ACTIVE.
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

    /**
     * True whenever getKeyboardHeight is positive.
     */
    internal fun isKeyboardVisible() = getKeyboardHeight() > 0

    /**
     * Sidebar chat in use and open.
     */
    internal fun isTabletLandscapeChatVisible(): Boolean {
        return isTabletLandscape() && chatView.isVisible
    }

    /**
     * Transparent chat in use and open.
     */
    internal fun isTransparentChatVisible(): Boolean {
        return chatView == requireView().findViewById<View>(R.id.chat_transparent) && chatView.isVisible
    }

    fun localCameraEnabled(enabled: Boolean) {
        dragLayout.beVisibleIf(enabled)
    }

    /**
     * Hiding happens at once; showing is left to other callers, while the renderer and progress
     * dots follow the flag.
     */
    fun localCameraToggled(enabled: Boolean) {
        if (!enabled) {
            dragLayout.beInvisible()
        }

        dragRenderer.beVisibleIf(enabled)
        dragLayout.findViewById<FrameLayout>(R.id.video_progress_dots_holder).beGoneIf(enabled)
        updateVideoView()
    }

    /**
     * Re-places the indicator, its description and the countdown together.
     */
    fun moveAllCornerItems() {
        moveRecordingOrReportIndicatorX()
        moveMultipartyCountdown()
        updateRecordingIndicatorY()
    }

    /**
     * Applies our socket state on the UI thread, once a channel is maximized. Every layout gets
     * the connection flag; tiles are coloured by participant or dark, and the maximized layout by
     * colour only without video. The drag preview is updated, except in a two-party call with the
     * sender maximized, and the local-problem warning follows.
     */
    internal fun notifySocketConnectionStatusChanged(isConnectionOK: Boolean) {
        activity?.runOnUiThread {
            if (isAdded && maximizedChannel.isNotEmpty()) {
                isOurConnectionOK = isConnectionOK

                for (layout in participantLayouts.values) {
                    layout.hasConnection = isConnectionOK
                }
                for ((channel, layout) in stripeLayouts) {
                    layout.hasConnection = isConnectionOK
                    val color = if (isConnectionOK) participantColors[channel] ?: getDarkAvatarColor() else getDarkAvatarColor()
                    layout.findViewById<StaticLayout>(R.id.static_video_percent_layout).background = ColorDrawable(color)
                }
                maximizedLayout?.apply {
                    val maximizedColor = if (isConnectionOK && !hasVideo) participantColors[maximizedChannel] ?: getDarkAvatarColor() else getDarkAvatarColor()
                    findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(maximizedColor)
                    hasConnection = isConnectionOK
                }

                if (!isSenderMaximized() || isMultiparty()) {
                    dragLayout.hasConnection = isConnectionOK
                }
                chatView.setConnectionStatus(isConnectionOK)

                toggleReconnectionWarning(isConnectionOK, true)
                requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder).fadeInIf(!isConnectionOK)
            }
        }
    }

    /**
     * The application context is kept for the version dialog and package name.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAppContext = context.applicationContext
    }

    /**
     * A null time hides the countdown and ends ticking; a new time while shown or ticking is
     * ignored. Otherwise milliseconds become seconds. Example: 120000 gives 120, shown now and
     * ticking from the next duration update.
     */
    internal fun onCallTimeoutChanged(message: WebSocketMessage) {
        if (message.time == null) {
            requireView().findViewById<TextView>(R.id.multiparty_countdown).fadeOut()
            multipartyCountdownStatus = MultipartyCountdown.HIDDEN
        } else if (multipartyCountdownStatus != MultipartyCountdown.HIDDEN) {
            return
        } else {
            multipartyCountdownStatus = MultipartyCountdown.SHOWN
            multipartyCountdownSeconds = message.time!! / 1000
            requireView().findViewById<TextView>(R.id.multiparty_countdown).text = Html.fromHtml(String.format(getString(R.string.grv_peer_to_peer_countdown), multipartyCountdownSeconds.formatTime()))
            requireView().findViewById<TextView>(R.id.multiparty_countdown).x = getMultipartyCountdownX()
            requireView().findViewById<TextView>(R.id.multiparty_countdown).fadeIn()
        }
    }

    /**
     * Rotation re-lays out the existing view and refreshes the timer.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientation(false)
        updateTimerVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps fields such as chat history across activity recreation.
        retainInstance = true
        initVariables()
    }

    /**
     * The parent must be a CallContainerFragment, otherwise the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        holder = inflater.inflate(R.layout.grv_fragment_call, container, false)
        parentFragment = getParentFragment() as CallContainerFragment
        updateTimerVisibility()
        return holder!!
    }

    override fun onDestroy() {
        super.onDestroy()
        waitingView?.stopDots()
    }

    /**
     * Paddings and the waiting view are set up first; a restored state marks a rotation, and init
     * runs only when visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaddings()
        setupWaitingView()
        if (savedInstanceState != null) {
            isAfterRotate = true
        }
        if (isFragmentVisible) {
            initFragment()
        }
        onRestoreInstantState(savedInstanceState)
    }


    /**
     * The chat's open state is saved only once chatView exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving chat visibility
        if (::chatView.isInitialized) outState.putBoolean(CHAT_LAYOUT_VISIBILITY, chatView.isVisible)
    }

    /**
     * Talking maximizes the speaker only while auto-switching is on.
     */
    internal fun onTalking(id: String) {
        if (autoSwitchTalkingIsEnabled)
            maximizeStaticLayout(id)
    }

    internal fun reconnected(id: String) {
        remoteProblemStopped(id)
    }

    /**
     * The preview shows again only with video and while the disable-video button is not activated.
     */
    internal fun refreshDragLayoutPosition() {
        dragLayout.refreshPreviewPosition(dragLayout.isVisible)
        if (dragLayout.hasVideo) {
            val disableVideoButton = requireView().findViewById<ImageView>(R.id.button_disable_video_call)
            if (disableVideoButton != null && !disableVideoButton.isActivated) dragLayout.beVisible()
        }
    }

    /**
     * The id is recorded at once. After one second, if it is still listed, the warning appears and
     * its layouts turn red, but only for ids with an assigned colour.
     */
    internal fun remoteProblemStarted(id: String) {
        if (isAdded && CallContainerFragment.iceConnected) disconnectedIds.add(id)
        // Shows the connection problem only if it still lasts after the delay
        Handler().postDelayed({
            if (isAdded && CallContainerFragment.iceConnected && disconnectedIds.contains(id)) {
                requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)?.let {
                    toggleReconnectionWarning(isConnectionOK = false, isLocalConnection = false)
                    it.fadeIn()
                }
                participantLayouts[id]?.hasConnection = false
                participantColors[id]?.let {
                    participantLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grv_color_red))
                }
                stripeLayouts[id]?.hasConnection = false
                participantColors[id]?.let {
                    stripeLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.grv_color_red))
                }
                if (!isMultiparty()) chatView.setConnectionStatus(false)
                // The preview is marked disconnected whichever id had the problem.
                dragLayout.hasConnection = false
            }
        }, 1000)
    }


    /**
     * Receiving media ends a problem and not receiving starts one; a missing id throws.
     */
    internal fun onMedia(message: WebSocketMessage) {
        if (message.receiving == true)
            remoteProblemStopped(message.id!!) else remoteProblemStarted(message.id!!)
    }

    /**
     * Video buttons return once renegotiation ends.
     */
    internal fun onRenegotiationEnded(channel: String) {
        renegotiationEnded = true
        updateVideoButtons(true)
    }

    /**
     * After a first renegotiation has ended, later starts leave the buttons enabled.
     */
    internal fun onRenegotiationStarted(channel: String) {
        if (renegotiationEnded) return
        updateVideoButtons(false)
    }

    /**
     * On the UI thread, and only while attached and connected: the id's layouts get their
     * connection and colours back, with the maximized one tinted only without video. The warning
     * hides and the preview reconnects when no problem ids remain.
     */
    internal fun remoteProblemStopped(id: String) {

        activity?.runOnUiThread {
            if (isAdded) {
                if (CallContainerFragment.iceConnected) {
                    disconnectedIds.remove(id)
                    participantLayouts[id]?.hasConnection = true
                    val color = participantColors[id]
                    if (participantLayouts[id] == maximizedLayout && maximizedLayout?.hasVideo == false && color != null)
                        participantLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(color)
                    stripeLayouts[id]?.hasConnection = true
                    participantColors[id]?.let {
                        stripeLayouts[id]?.findViewById<StaticLayout>(R.id.static_video_percent_layout)?.background = ColorDrawable(it)
                    }
                    if (disconnectedIds.isEmpty()) {
                        toggleReconnectionWarning(isLocalConnection = false, isConnectionOK = true)
                        requireView().findViewById<RelativeLayout>(R.id.call_reconnection_warning_holder)?.fadeOut()
                        dragLayout.hasConnection = true
                    }

                    if (!isMultiparty()) chatView.setConnectionStatus(true)
                }
            }
        }

    }

    /**
     * Updates video flags after a remote stream change and, in multiparty, attaches streams to the
     * right renderer. The first time the call is multiparty, the earliest remote channel gets its
     * stripe tile, stream and marker. Later changes to the maximized channel reattach its stream.
     */
    internal fun remoteMediaStreamChanged(hasVideo: Boolean, channel: String) {
        if (!participantChannels.contains(channel) && participantChannels.size > 2) return
        // Unless the channel is known in a call with more than two participants, the first non-sender channel is used
        val channel = if (participantChannels.contains(channel) && participantChannels.size > 2) {
            channel
        } else {
            participantChannels.firstOrNull { it != SENDER } ?: channel
        }
        val nonSenderChannel = getNonSenderChannel()
        // Example: a two-party call without recording maps any event to the first remote channel;
        // after a split, each channel keeps its own id.
        val nonSenderId = if (isMultipartyOrRecording()) channel else nonSenderChannel
        participantLayouts[nonSenderId]?.hasVideo = hasVideo
        stripeLayouts[nonSenderId]?.hasVideo = hasVideo
        streamsChanged()
        // New video triggers an avatar snapshot.
        if (hasVideo)
            grabAvatar(nonSenderId)
        if (channel == maximizedChannel && !isSenderMaximized())
            maximizedLayout!!.hasVideo = hasVideo

        if (isMultiparty()) {
            // Runs once when the call first turns multiparty.
            if (!waInitialAddedOnStripe) {
                addLayoutToStripe(nonSenderChannel)
                parentFragment.peerController.updateStreamRenderer(nonSenderChannel, stripeLayouts[nonSenderChannel]!!.renderer, true)
                stripeLayouts[nonSenderChannel]!!.toggleMutedIconVisibility(isMultiparty() && muteStates[nonSenderChannel] == true)
                val markerView = stripeLayouts[nonSenderChannel]!!.findViewById<ImageView>(R.id.static_video_maximized_marker)
                updateActiveFrameForVideoMaximizedMarker(markerView)
                markerView.beVisible()
                (stripeLayouts[nonSenderChannel] as StaticLayout).stopProgressDots()
                waInitialAddedOnStripe = true
                getMaximizedRenderer().toggleForceFit(screenSharingChannels.contains(nonSenderChannel))
            } else if (nonSenderId == maximizedChannel) {
                val ml = if (stripeLayouts[channel] == participantLayouts[channel])
                    maximizedLayout
                else
                    stripeLayouts[channel]
                // Reattaches the maximized channel's stream after its media changed.
                parentFragment.peerController.updateStreamRenderer(channel, ml!!.renderer, true)
            }
        }
        // Any stripe tile for the channel stops its loading dots.
        if (isMultiparty() && stripeLayouts[nonSenderId] is StaticLayout)
            (stripeLayouts[nonSenderId] as StaticLayout).stopProgressDots()
        if (nonSenderId == maximizedChannel)
            updateMaximizedRendererColor()
    }

    /**
     * Zero hides the incoming-queue text; otherwise the count is shown. The preview is then
     * re-placed because the text changes the free area.
     */
    internal fun onIncomeQueueCallUpdate(length: Int) {
        if (length == 0) requireView().findViewById<TextView>(R.id.incoming_queue_text)!!.beGone()
        else {
            requireView().findViewById<TextView>(R.id.incoming_queue_text)!!.text = getString(R.string.grv_call_activity_incoming_queuing_galrinex_text, length.toString())
            requireView().findViewById<TextView>(R.id.incoming_queue_text)!!.beVisible()
        }
        dragLayout.recalculatePosition()
    }

    /**
     * Positive order numbers are forwarded only to the direct-code waiting view.
     */
    internal fun onOutcomeQueueCallUpdate(order: Int) {
        queuingNumber = order
        if (order > 0 && waitingView is DirectCodeWaitingView) (waitingView as DirectCodeWaitingView).callInQueue(order)
    }

    /*
     Lifecycle methods
     */

    override fun onPause() {
        // Stops the preview's progress dots when the visible page pauses.
        super.onPause()
        if (isFragmentVisible) {
            if (::dragLayout.isInitialized) dragLayout.findViewById<ProgressDots>(R.id.video_progress_dots).stopProgress()
        }
    }

    /**
     * The local renderer is released whenever a SENDER layout exists. All layouts are released
     * only when remote release is asked for with an empty channel, as setMenuVisibility does.
     */
    internal fun releaseRenderers(releaseRemoteRenderer: Boolean, channel: String) {
        participantLayouts[SENDER]?.let {
            logCs("CallFragment releasing local renderer")
            localRenderer?.release()
        }
        if (releaseRemoteRenderer && channel.isEmpty()) {
            logCs("CallFragment releasing renderer $channel")
            participantLayouts.values.forEach { it.release() }
        }
    }

    /**
     * Locked: the lock icon shows, the code fades and the share fades, after which the lock slides
     * to the share's X. Unlocked: the lock moves right of the share in left-to-right layouts (to 0
     * otherwise), code and share return, and pro status decides final visibility.
     */
    internal fun onRoomLockChanged(locked: Boolean, animationDuration: Long) {
        if (!isAdded) return
        isRoomLocked = locked
        if (locked) {
            requireView().findViewById<ImageView>(R.id.controlbar_lock)?.setImageResource(R.drawable.grv_ic_locked)
            requireView().findViewById<TextView>(R.id.controlbar_code)?.fadeOut()
            requireView().findViewById<ImageView>(R.id.controlbar_share)?.let {
                it.animate().alpha(0f)
                        .withEndAction {
                            // Moves the lock button into the place of the hidden share button
                            view?.findViewById<ImageView>(R.id.controlbar_lock)?.animate()?.setDuration(animationDuration)?.x(it.x)
                        }
            }
        } else {
            requireView().findViewById<ImageView>(R.id.controlbar_lock)?.let { img ->
                img.setImageResource(R.drawable.grv_ic_unlocked)
                val redundancy = if (isLTRLayout(img.context)) requireView().findViewById<ImageView>(R.id.controlbar_share)?.right ?: 0 else 0
                img.animate().setDuration(animationDuration).x(redundancy.toFloat())
                requireView().findViewById<TextView>(R.id.controlbar_code)?.fadeIn()
                requireView().findViewById<ImageView>(R.id.controlbar_share)?.fadeIn()
            }
            // Non-pro users get the lock, share and code hidden again.
            updateLockBtnVisibility(parentFragment.isUserPro)
        }
    }

    /**
     * Closes the chat and undoes goToChat: system UI, keyboard, sidebar width, renderer fitting,
     * stripe, buttons and the layout listener.
     */
    internal fun returnFromChat() {
        logCs("CallFragment returnFromChat")
        parentFragment.showSystemUi()
        activity?.hideKeyboard()
        chatView.beGone()
        parentFragment.checkProximitySensor()
        updateSidebarChatWidth(0)
        if (isTabletLandscape()) {
            view!!.findViewById<View>(R.id.chat_sidebar).run {
                this.layoutParams.width = 0
            }
            // The maximized layout takes the full usable width again.
            maximizedLayout!!.layoutParams.width = getUsableScreenSize(context!!).x
            dragLayout.requestLayout()
            // Screen-sharing channels keep forced fit.
            if (!screenSharingChannels.contains(maximizedChannel)) {
                dragRenderer.toggleForceFit(false)
                getMaximizedRenderer().toggleForceFit(false)
            }
            getMaximizedRenderer().requestLayout()
            view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder).run {
                if (isVisible()) {
                    view!!.findViewById<HorizontalScrollView>(R.id.call_multiparty_stripe_holder)
                            .animate().x(getStripeX())
                }
            }
        } else if (Companion.isMultiparty()) {
            // Phones bring the stripe back for multiparty calls.
            toggleMultipartyStripeVisibility(true)
        }
        dragLayout.recalculatePosition()
        recheckCornerItems()
        parentFragment.shouldHideUINext(true)
        view!!.findViewById<ImageView>(R.id.button_chat).setImageResource(R.drawable.grv_ic_chat)
        view!!.findViewById<ImageView>(R.id.button_chat).isActivated = false
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).clearAnimation()
        view!!.findViewById<ImageView>(R.id.button_chat_pulse).beInvisible()
        view!!.findViewById<RelativeLayout>(R.id.controlbar_layout).animate().alpha(1f)
        view!!.findViewById<ImageView>(R.id.controlbar_gradient).fadeIn()
        view!!.findViewById<View>(R.id.call_actions).beVisible()
        // Detached so layout passes no longer resize chat-related views.
        view!!.findViewById<RecyclerListView>(R.id.chat_messages).viewTreeObserver
                .removeOnGlobalLayoutListener(chatLayoutListener)
        view!!.findViewById<FrameLayout>(R.id.call_inner_frame).isClickable = false
        // The report button returns only for a visible, connected shuffle call.
        val showReportButton = parentFragment.isShuffleCall && isFragmentVisible &&
                CallContainerFragment.iceConnected
        if (showReportButton) {
            view!!.findViewById<ImageView>(R.id.controlbar_call_report).fadeIn()
        }
    }

    /**
     * Requires the waiting view to exist.
     */
    internal fun ringingReceived() {
        waitingView!!.ringingStarted()
        parentFragment.mediaPlayer?.start()
    }

    /**
     * Stored locally so the history survives a switch of chat view.
     */
    internal fun sendChatMessage(chatMessage: ChatMessage) {
        chatMessages.add(chatMessage)
        parentFragment.sendChatMessage(chatMessage)
    }

    /**
     * The transparent chat, in a FrameLayout, uses getChatBottomMargin. The sidebar, in a
     * RelativeLayout, uses it only with the keyboard up, else the nav bar height.
     */
    internal fun setBottomChatMargin() {
        if (chatView == view!!.findViewById<View>(R.id.chat_transparent)) {
            val bottomMargin = (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin
            (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin = getChatBottomMargin()
            // Layout is requested only when the margin changed; this runs inside a global layout
            // listener, and an unconditional request would start another pass each time.
            if (bottomMargin != (chatView.layoutParams as FrameLayout.LayoutParams).bottomMargin) {
                chatView.requestLayout()
            }
        } else {
            val bottomMargin = (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin
            (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    if (isKeyboardVisible()) getChatBottomMargin() else getNavigationBarSize(context!!).y
            if (bottomMargin != (chatView.layoutParams as RelativeLayout.LayoutParams).bottomMargin) {
                chatView.requestLayout()
            }
        }
        wasChatBottomMarginSet = true
    }

    /**
     * Visibility changes drive setup and teardown. The first visibility inflates everything, later
     * ones recreate renderers, and hiding releases all renderers. The first call after a rotation
     * counts as visible but changes nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        logCs("CallFragment set menu visibility $menuVisible")
        isFragmentVisible = menuVisible || isAfterRotate
        if (holder != null && !isAfterRotate) {
            if (isFragmentVisible) {
                // A stub still present means initFragment has not run for this view.
                if (holder!!.findViewById<ViewStub>(R.id.drag_layout_stub) != null) {
                    initFragment()
                } else {
                    createFragmentVideoRenderers()
                }
            } else {
                releaseRenderers(true, "")
            }
        }
        isAfterRotate = false
    }

    internal fun setupCalleeBranding(username: String) {
        logCs("CallFragment setup callee branding")
        val thread = Thread(CalleeBrandingTask(this, username))
        thread.start()
    }

    /**
     * Shows the leave-a-message screen. A missing token, a destroyed container or an already
     * inflated stub ends the call instead. Otherwise the view is configured, the end sound is
     * scheduled and the local preview is released.
     */
    internal fun setupLeaveAMessage(token: String?, isUnavailable: Boolean) {
        logCs("CallFragment setupLeaveAMessage")
        if (token.isNullOrEmpty() || parentFragment.isDestroyed || view!!.findViewById<ViewStub>(R.id.leave_message_stub) == null) {
            parentFragment.disconnectWithoutBackgrounding()
            return
        }
        parentFragment.removeUiFlags()
        view!!.findViewById<ViewStub>(R.id.leave_message_stub).inflate()
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message).setParentFragment(parentFragment)
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message)
                .updateCalleeName(parentFragment.callConnectionParameters?.directCode, isUnavailable)
        view!!.findViewById<LeaveAMessageView>(R.id.leave_message).token = token
        parentFragment.scheduleEndSound()
        localRenderer?.release()
        dragLayout.beInvisible()
    }

    /**
     * The preview shows unless video is disabled, and our own avatar is grabbed.
     */
    internal fun showDragLayout() {
        if (view!!.findViewById<ImageView>(R.id.button_disable_video_call) != null
            && !view!!.findViewById<ImageView>(R.id.button_disable_video_call).isActivated) {
            dragLayout.beVisible()
        }
        grabAvatar(SENDER)
    }

    /**
     * The dialog uses the application context; choices other than 3 go to the debug listener.
     */
    internal fun showOutdatedVersionDialog() {
        OutdatedProtocolVersionDialog(mAppContext) {
            when (it) {
                // Choice 3 sends the user to the Play Store and ends the call
                3 -> {
                    goToPlaystore()
                    parentFragment.disconnectWithoutBackgrounding()
                }

                else -> CallContainerFragment.debugListener?.notifyOutdatedProtocol(it)
            }
        }
    }

    internal fun showShuffleHints() {
        logCs("CallFragment show shuffle hints")
        requireView().findViewById<ViewStub>(R.id.shuffle_hints_stub).inflate()

        // The top hint views are shifted down by the status bar height.
        requireView().findViewById<ImageView>(R.id.shuffle_hints_report_user).also {
            it.y += (context!!.statusBarHeight)
        }

        requireView().findViewById<ImageView>(R.id.shuffle_hints_top_arrow).also {
            it.y += (context!!.statusBarHeight)
        }

        requireView().findViewById<ImageView>(R.id.shuffle_hints_top_text).also {
            it.y += (context!!.statusBarHeight)
        }

        // The waiting view hides while the hints show.
        requireView().findViewById<ShuffleWaitingView>(R.id.shuffle_waiting_view)?.beGone()

        requireView().findViewById<RelativeLayout>(R.id.shuffle_hints_holder)?.apply {
            setOnClickListener {
                hideShuffleHints()
            }
        }

        // The hints hide by themselves after six seconds unless tapped first.
        shuffleHintsHandler.postDelayed({
            hideShuffleHints()
        }, SHUFFLE_HINTS_HIDE_DELAY)
    }

    /**
     * Turning video on from audio-only while on the earpiece switches to the speaker. Once the
     * call is established, the video buttons are disabled until renegotiation ends.
     */
    internal fun toggleCameraState() {
        if (!parentFragment.peerController.videoCallEnabled && parentFragment.peerController.currentAudioDevice() == AppRTCAudioManager.AudioDevice.EARPIECE) {
            parentFragment.peerController.toggleSpeaker()
        }

        if (parentFragment.isCallEstablished()) updateVideoButtons(false)
        parentFragment.wasLocalCameraToggled = true
        parentFragment.resetTimer()
        parentFragment.onClickDisableVideo()

        checkKeepScreenOnState()
    }

    /**
     * Reacts to a local video change: in a two-party call a maximized sender is swapped out while
     * video is on. Without a recording, the sender layout is released or reinitialized unless
     * isHideView is set; our avatar is grabbed when video is off.
     */
    internal fun toggleDisableVideo(isHideView: Boolean) {
        val videoEnabled = parentFragment.peerController.videoCallEnabled

        if (videoEnabled && isSenderMaximized() && !isMultiparty()) {
            toggleSelfie(getNonSenderChannel())
        }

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

    /**
     * The switch result is ignored; the control timer restarts.
     */
    internal fun toggleFrontRearCamera() {
        parentFragment.peerController.switchCamera {
            // Ignored
        }
        parentFragment.resetTimer()
    }

    /**
     * muteStates is read from audioEnabled after the peer controller call, so it stores the
     * resulting state.
     */
    internal fun toggleMute() {
        parentFragment.setMuteState(parentFragment.peerController.audioEnabled)
        parentFragment.peerController.enableAudio()
        parentFragment.resetTimer()

        muteStates[SENDER] = !parentFragment.peerController.audioEnabled
        checkDragLayoutMuteState()
    }

    // GRV_LAYOUT_MAXIMIZED records in focusing mode, any other layout in tiled mode
    fun toggleSDKRecording(enable: Boolean, layout: Int) {
        // The stop path still passes a layout, which the ACTIVE branch of recordingClicked does
        // not use.
        val recordingLayout = if (layout == Galrinex.GRV_LAYOUT_MAXIMIZED) FOCUSING else TILED
        // Only ENABLED can start and only ACTIVE can stop; other states, such as IN_PROGRESS,
        // ignore the request.
        if (enable && recordingButtonState == Recording.ENABLED) {
            recordingClicked(recordingLayout)
        } else if (!enable && recordingButtonState == Recording.ACTIVE) {
            recordingClicked(recordingLayout)
        }
    }

    /**
     * Updates the duration text; the first update after the countdown is shown starts its ticking.
     */
    internal fun updateDuration(seconds: Int) {
        val formattedTime = seconds.formatTime()
        requireView().findViewById<TextView>(R.id.controlbar_call_duration)?.text = formattedTime

        if (multipartyCountdownStatus == MultipartyCountdown.SHOWN) {
            startMultipartyCountdown()
        }
    }

    internal fun updateFitting(message: WebSocketMessage) {
        var channel = message.channel!!
        // Two-party calls apply fitting to the first remote channel.
        if (!isMultiparty()) channel = getNonSenderChannel()

        // "fit" forces fitting on that channel's renderer; any other mode clears it on both
        // renderers.
        if (message.mode == "fit") {
            screenSharingChannels.add(channel)
            getRendererForChannel(channel)?.toggleForceFit(true)
        } else {
            screenSharingChannels.remove(channel)
            dragRenderer.toggleForceFit(false)
            getMaximizedRenderer().toggleForceFit(false)
        }

        // The SENDER peer connection's SDP observer is flagged that the stream changed.
        parentFragment.peerController.getPeerConnection(SENDER)?.sdpObserver?.streamChanged = true
    }

    /**
     * Stores the mute flag; icons show only in multiparty.
     */
    internal fun updateMuteState(message: WebSocketMessage) {
        val channel = if (isMultiparty()) message.channel!! else getNonSenderChannel()
        val state = message.muted!!

        muteStates[channel] = state
        participantLayouts[channel]?.toggleMutedIconVisibility(isMultiparty() && state)
        stripeLayouts[channel]?.toggleMutedIconVisibility(isMultiparty() && state)
        checkDragLayoutMuteState()
    }

    /**
     * Reattaches each channel's stream to its current renderer, refreshes mute icons and streams,
     * and hides the waiting view once established or with video. It then swaps scale types and
     * forced fit between the drag and maximized renderers, since the swap moved streams between
     * them.
     */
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

        // The waiting view goes once the call is established or the maximized layout has video.
        waitingView?.let {
            it.beGoneIf(parentFragment.isCallEstablished() || maximizedLayout!!.hasVideo)
        }

        // swap scale types and forced fitting between the drag and maximized renderers
        val dragForceFit = dragRenderer.forceFit
        val maxForceFit = getMaximizedRenderer().forceFit
        val dragScale = dragRenderer.streamOrientation
        val maxScale = getMaximizedRenderer().streamOrientation

        dragRenderer.updateScaleType(maxScale)
        getMaximizedRenderer().updateScaleType(dragScale)

        getMaximizedRenderer().toggleForceFit(dragForceFit)
        dragRenderer.toggleForceFit(maxForceFit)
    }

    /**
     * Square while ACTIVE, circle otherwise; dimmed when DISABLED or OVER_QUOTA; pulsing while
     * IN_PROGRESS.
     */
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

    /**
     * Null is ignored. Counts are compared before the list is replaced. Example: [a] to [a, b]
     * adds an indicator; [a] to [] hides it. Any recording also marks channels as split.
     */
    fun updateRecordingIds(ids: Array<String>?) {
        if (ids != null) {
            isRecording = ids.isNotEmpty()
            toggleRecordingIndicatorVisibility(ids.size > recordingIds.size)

            recordingIds = ids
            if (isRecording) areChannelsSplit = true
            handleRecordingStateChange()
        }
    }

    /**
     * Only the value "full" is acted on, marking the quota as reached.
     */
    fun updateRecordingSpaceState(state: String?) {
        if (state == "full") {
            recordingButtonState = Recording.OVER_QUOTA
            updateRecordingButtonState()
        }
    }

    /**
     * The drag layout and fragment copies must match for preview bounds and overlay positions to
     * agree.
     */
    internal fun updateSidebarChatWidth(width: Int) {
        dragLayout.sidebarChatWidth = width
        sidebarChatWidth = width
    }

    /**
     * Stores the code, gives ourselves a colour and starts the delayed waiting-view update.
     */
    internal fun waitingReceived(partyColor: Int, callCode: String, order: Int) {
        this.callCode = callCode

        assignUserColor(SENDER, partyColor)
        waitReceived()
    }
}
