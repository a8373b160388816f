package com.galrinex.sdk.ui

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrinex.sdk.Galrinex
import com.galrinex.sdk.Internals
import com.galrinex.sdk.R
import com.galrinex.sdk.adapters.CallFragmentsAdapter
import com.galrinex.sdk.api.signaling.GalrinexClientImpl
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.notificationManager
import com.galrinex.sdk.extensions.toast
import com.galrinex.sdk.fragments.CallFragment
import com.galrinex.sdk.interfaces.PeerConnectionEvents
import com.galrinex.sdk.model.CallEndReason
import com.galrinex.sdk.model.ChatMessage
import com.galrinex.sdk.model.FOCUSING
import com.galrinex.sdk.model.GRV_EXTRA_APP_VERSION
import com.galrinex.sdk.model.GRV_EXTRA_CLIENT_ID
import com.galrinex.sdk.model.GRV_EXTRA_IS_GALRINEX_APP
import com.galrinex.sdk.model.GRV_EXTRA_IS_SHUFFLE_APP
import com.galrinex.sdk.model.GRV_EXTRA_VIDEO_CALL
import com.galrinex.sdk.model.GRV_FULL_SCREEN
import com.galrinex.sdk.model.GRV_IS_SECURE_CALL_SCREEN
import com.galrinex.sdk.model.PeerController
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.callControlsRepository
import com.galrinex.sdk.model.callSharingRepository
import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.connection.LoginParameters
import com.galrinex.sdk.model.connection.ReconnectParameters
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.leaveAMessageUrl
import com.galrinex.sdk.model.request.IceCandidate
import com.galrinex.sdk.model.request.IceCandidateWrapper
import com.galrinex.sdk.model.request.LeaveAMessageRequest
import com.galrinex.sdk.model.response.CallbackResult
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.notifications.ONGOING_CALL_NOTIFICATION_ID
import com.galrinex.sdk.utils.hardwareUtils.AppRTCAudioManager
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.PI
import kotlin.math.sin
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.webrtc.EglBase
import org.webrtc.SessionDescription
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * The call screen: shown full screen by CallActivity, or added by Galrinex to a container of the
 * host's activity. It owns the peer connections (PeerController) and the signaling client, shows
 * the call in a CallFragment (one per call; a Shuffle call gets a new one for every partner, paged
 * by CallFragmentsAdapter), turns signaling and peer connection events into work on the
 * CallFragment, and ends the call: the result goes to EventsListener.callEnd and, full screen, to
 * the host activity through setResult before the activity finishes.
 */
class CallContainerFragment : Fragment(), PeerConnectionEvents {

    companion object {
        /** Id of the notification the host posts through Galrinex.checkShowNotification. */
        const val USER_JOINED_NOTIF = 4202

        internal const val ROOM_LOCK_ANIMATION_DURATION = 300L

        private const val EXTRA_CALL_CODE = "galrinex.CALL_CODE"

        // The requests whose answer comes back as a "callback" message with the same call id
        private const val CALLBACK_API_AUTH_REQUEST = "api_auth_request"
        private const val CALLBACK_API_AUTH = "api_auth"
        private const val CALLBACK_JOIN = "join"
        private const val CALLBACK_GET_STATUS = "get_status"
        private const val CALLBACK_HANGUP = "hangup"
        private const val CALLBACK_START_RECORDING = "start_recording"
        private const val CALLBACK_STOP_RECORDING = "stop_recording"

        /** The join callback type that means nobody else is in the room yet. */
        private const val JOIN_RESULT_WAIT = "wait"

        private const val PING_INTERVAL_SECONDS = 5L
        private const val PONG_TIMEOUT_MS = 15000L
        private const val HIDE_UI_DELAY_SECONDS = 5L
        /** Used when get_status gave no reconnection timeout. */
        private const val DEFAULT_RECONNECTION_TIMEOUT_SECONDS = 30
        private const val CHAT_VIBRATION_MS = 200L
        private const val RECORDING_SOUND_MS = 300
        private const val END_SOUND_MS = 1000
        private const val ONGOING_CALL_CHANNEL_ID = "galrinex_ongoing_call"
        private const val RINGBACK_FILE = "galrinex_ringback.wav"
        private const val WAKE_LOCK_TAG = "galrinex:proximity"

        private val JSON = MediaType.parse("application/json; charset=utf-8")

        private const val LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        private const val HIDDEN_UI_FLAGS = LAYOUT_FLAGS or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        /** Set by every Galrinex.initCall; the call's milestones and its result go here. */
        internal var eventsListener: Galrinex.EventsListener? = null

        /** Installed only by the Galrinex and Shuffle apps. */
        internal var debugListener: Galrinex.DebugListener? = null

        /**
         * True from the first ICE connection of a call until it ends (or a Shuffle call moves on
         * to the next partner).
         */
        @Volatile
        var iceConnected = false
            private set

        /** Set while the host's user-joined notification is showing; cleared when the call is back. */
        var notifVisible = false

        /** Height of an ad shown above the call, which the local preview keeps clear of. */
        var topAdHeight = 0

        /** True while a call screen exists. */
        var activityRunning = false

        // The app that started the call, sent in the signaling socket's User-Agent
        var isGalrinexApp = false
            private set
        var isShuffleApp = false
            private set
        var appVersion = ""
            private set

        @Volatile
        private var activityInForeground = false

        /** True between the call screen's onResume and onPause. */
        fun isActivityInForeground() = activityInForeground

        /**
         * A call screen for the call described by the extras of the intent Galrinex builds.
         */
        fun getInstance(intent: Intent): CallContainerFragment =
            CallContainerFragment().apply {
                arguments = Bundle(intent.extras ?: Bundle())
            }
    }

    // Reasons the server gives in "end" and "busy" messages
    val NON_PRO_MULTIPARTY_TIMEOUT = "non_pro_multiparty_timeout"
    val DEMO_IS_OVER = "demo_is_over"
    val BROKE_CONNECTION = "broke_connection"
    val ROOM_LIMIT_REACHED = "room_limit_reached"
    val ON_CALL = "on_call"

    lateinit var peerController: PeerController
        private set

    /** The CallFragment of the current call (of the current partner in a Shuffle call). */
    internal lateinit var callFragment: CallFragment
        private set

    /** Why the call ended; null when this side ended it. */
    var callEndReason: CallEndReason? = null

    var isDestroyed = false
        private set
    var isDisconnecting = false
        private set
    var isShuffleCall = false
        private set
    var isDirectCode = false
        private set
    var isUserPro = false
        private set

    /** The user's own handle, prefilled as the contact of a left message. */
    var userName = ""
        private set

    /** Whether the own code is sent along with the ring of a direct call. */
    var sendCodeWithRing = false
        private set

    var wasEndSoundScheduled = false
        private set

    /** Set by CallFragment once the user has switched the camera on or off. */
    var wasLocalCameraToggled = false

    /** Plays the ringback while the callee's device rings. */
    var mediaPlayer: MediaPlayer? = null
        private set

    var callConnectionParameters: CallConnectionParameters? = null
        private set

    /** The EGL context the renderers share; null before the peer connections exist. */
    val rootEglBase: EglBase?
        get() = if (::peerController.isInitialized) peerController.rootEglBase else null

    private lateinit var client: GalrinexClientImpl
    private val signalingEvents = RoomSignalingEventsListener(this)
    private val callActions = CallActionsListener(this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    private val httpClient by lazy { OkHttpClient() }
    private val subscriptions = CompositeSubscription()

    private val callFragments = ArrayList<CallFragment>()
    private var pager: ViewPager? = null

    // From the intent
    private var callCode = ""
    private var isVideoCall = true
    private var fullScreen = true
    private var secureCallScreen = false
    private var clientId = ""
    private var isGalrinexCall = false
    private var isShuffleAppCall = false
    private var preventOutdatedWarning = false
    private var vibrateInChat = false
    private var chatDisabled = false
    private var incomingQueueLength = 0
    private var showShuffleHints = false
    private var userToken: String? = null

    // Requests waiting for their callback, by call id
    private val pendingCallbacks = ConcurrentHashMap<Int, String>()
    private val lastCallId = AtomicInteger(0)

    private var callEstablished = false
    private var callFragmentReady = false
    /** The CallFragment whose call has been joined; another one means a new Shuffle round. */
    private var joinedFragment: CallFragment? = null
    private var signalingStarted = false
    private var loginPending = false
    private var shuffleHintsShown = false
    private var localStreamStarted = false
    private var hangupSent = false
    private var reportCallToken: String? = null

    private var callStartTime = 0L
    private var callDuration = 0
    private var messagesSent = 0
    private var leftMessageTo: String? = null

    @Volatile
    private var lastPongTime = 0L
    @Volatile
    private var isSocketLost = false
    private var isReconnecting = false
    /** The SENDER connection's ICE is down; reconnecting lasts until it is back. */
    private var isIceLost = false

    private var isUiHidden = false
    private var shouldHideUI = true
    private var videoStoppedInBackground = false

    private var pingSubscription: Subscription? = null
    private var durationSubscription: Subscription? = null
    private var hideUiSubscription: Subscription? = null
    private var reconnectSubscription: Subscription? = null

    private var proximityWakeLock: PowerManager.WakeLock? = null

    // ====================================================================================
    //                                  LIFECYCLE
    // ====================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The call, its peer connections and socket outlive a recreated activity.
        retainInstance = true
        activityRunning = true

        readArguments(requireArguments())

        if (secureCallScreen && isFullFragmentMode()) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        Internals.callActions = callActions
        callSharingRepository.notifyIceConnected(false)
        callConnectionParameters?.let { callSharingRepository.notifyCallParams(it) }

        peerController = PeerController(videoCallEnabled = isVideoCall, controlsRepository = callControlsRepository)
        peerController.onCreate(requireContext().applicationContext, this)

        client = GalrinexClientImpl.persistentClient(signalingEvents, requireContext().applicationContext)
        mediaPlayer = createRingbackPlayer(requireContext())

        callFragments.add(CallFragment())
        callFragment = callFragments.last()

        // Moving the audio to or from the earpiece switches the proximity sensor.
        bind(callControlsRepository.observeCurrentAudioDevice, Action1 { checkProximitySensor() })

        logCs("CallContainerFragment created. Code $callCode, video $isVideoCall, full screen $fullScreen")
        eventsListener?.callInit(isVideoCall, callCode)
    }

    private fun readArguments(args: Bundle) {
        callCode = args.getString(EXTRA_CALL_CODE) ?: ""
        isVideoCall = args.getBoolean(GRV_EXTRA_VIDEO_CALL, true)
        fullScreen = args.getBoolean(GRV_FULL_SCREEN, true)
        secureCallScreen = args.getBoolean(GRV_IS_SECURE_CALL_SCREEN, false)
        clientId = args.getString(GRV_EXTRA_CLIENT_ID) ?: ""
        isGalrinexCall = args.getBoolean(GRV_EXTRA_IS_GALRINEX_APP, false)
        isShuffleAppCall = args.getBoolean(GRV_EXTRA_IS_SHUFFLE_APP, false)
        isGalrinexApp = isGalrinexCall
        isShuffleApp = isShuffleAppCall
        appVersion = args.getString(GRV_EXTRA_APP_VERSION) ?: ""

        preventOutdatedWarning = args.getBoolean(Galrinex.GRV_EXTRA_PREVENT_SHOWING_OUTDATED_PROTOCOL_WARNING, false)
        vibrateInChat = args.getBoolean(Galrinex.GRV_EXTRA_VIBRATE_IN_CHAT, false)
        chatDisabled = args.getBoolean(Galrinex.GRV_EXTRA_DISABLE_CHAT, false)
        incomingQueueLength = args.getInt(Galrinex.GRV_INCOMING_QUEUE_LENGTH, 0)

        val shuffleUid = args.getString(Internals.EXTRA_SHUFFLE_UID) ?: ""
        showShuffleHints = args.getBoolean(Internals.EXTRA_SHOW_SHUFFLE_HINTS, false)
        userName = args.getString(Internals.EXTRA_USER_NAME) ?: ""
        userToken = args.getString(Internals.EXTRA_USER_TOKEN)
        sendCodeWithRing = args.getBoolean(Internals.EXTRA_SEND_CODE_WITH_RING, false)

        isShuffleCall = shuffleUid.isNotEmpty()
        // A direct code is a user's handle: "@name", or the handle given apart from the code.
        val directCodeExtra = args.getString(Internals.EXTRA_DIRECT_CODE)
        isDirectCode = !isShuffleCall && (callCode.startsWith("@") || !directCodeExtra.isNullOrEmpty())

        callConnectionParameters = CallConnectionParameters(
            channelIdentifier = callCode,
            gcmToken = args.getString(Internals.EXTRA_GCM_TOKEN) ?: "",
            shuffleUid = shuffleUid,
            isDirectCode = isDirectCode,
            referrer = args.getString(Internals.EXTRA_REFERRER),
            directCode = if (!directCodeExtra.isNullOrEmpty()) directCodeExtra else callCode.takeIf { it.startsWith("@") }?.removePrefix("@")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.grv_fragment_call_container, container, false)
        pager = view.findViewById<ViewPager>(R.id.call_pager).apply {
            adapter = CallFragmentsAdapter(childFragmentManager, callFragments)
            currentItem = callFragments.size - 1
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated activity gets a new window; the retained fragment sets the flag on it again.
        if (secureCallScreen && isFullFragmentMode()) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        showSystemUi()
    }

    override fun onStart() {
        super.onStart()
        cancelOngoingCallNotification()
        // Back from a sharing app, if the user went to one.
        callSharingRepository.notifySharingInFront(false)
        if (videoStoppedInBackground && !isDisconnecting) {
            videoStoppedInBackground = false
            peerController.startVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        activityInForeground = true
        if (notifVisible) {
            context?.notificationManager?.cancel(USER_JOINED_NOTIF)
            notifVisible = false
        }
    }

    override fun onPause() {
        activityInForeground = false
        super.onPause()
    }

    override fun onStop() {
        val changingConfigurations = activity?.isChangingConfigurations == true
        if (!isDisconnecting && !changingConfigurations) {
            // The camera is not kept running for a call screen nobody sees.
            if (peerController.videoCallEnabled) {
                videoStoppedInBackground = true
                peerController.stopVideo()
            }
            if (iceConnected) {
                showOngoingCallNotification()
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        logCs("CallContainerFragment destroyed. Disconnecting? $isDisconnecting")
        if (!isDisconnecting) {
            // Destroyed without a hangup (the host removed it or its activity is gone): the call
            // ends here, and the host still hears of it.
            isDisconnecting = true
            releaseCall()
            eventsListener?.callEnd(resultData(), false)
        }
        isDestroyed = true
        subscriptions.clear()
        mediaPlayer?.release()
        mediaPlayer = null
        peerController.rootEglBase.release()
        activityRunning = false
        super.onDestroy()
    }

    // ====================================================================================
    //                                  STATE
    // ====================================================================================

    /** Whether the call screen fills its activity (CallActivity) rather than a host container. */
    fun isFullFragmentMode() = fullScreen

    /** Whether the call's video surfaces are kept out of screenshots and screen recording. */
    fun isSecureCallScreen() = secureCallScreen

    /** Whether the call was started by the Galrinex or the Shuffle app itself. */
    fun isOurApp() = isGalrinexCall || isShuffleAppCall

    /** True once the first ICE connection of the call (of the current Shuffle round) is up. */
    fun isCallEstablished() = callEstablished

    /** The user's auth token of the Galrinex app; null or empty for free users and other apps. */
    fun getUserToken(): String? = userToken

    /** The link that opens this call, as shared with others. */
    fun getShareableLink(): String = getString(R.string.grv_galrinex_url) + "/" + callCode.lowercase(Locale.ROOT)

    /**
     * Whether the CallFragment of the current call has its view and controls; events for a call
     * view that is not (or no longer) there are dropped.
     */
    internal fun isCallViewReady(): Boolean =
        !isDestroyed && callFragmentReady && callFragment.isAdded && callFragment.view != null

    fun isChatVisible(): Boolean = isCallViewReady() && callFragment.isChatVisible()

    fun returnFromChat() {
        if (isCallViewReady()) {
            callFragment.returnFromChat()
        }
    }

    /**
     * Runs [action] on the UI thread: at once when called there, posted otherwise.
     */
    fun runOnUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    /**
     * Subscribes [action] to [observable] on the UI thread until the call screen is destroyed.
     */
    fun <T> bind(observable: Observable<T>, action: Action1<T>): Subscription {
        val subscription = observable
            .observeOn(mainThreadScheduler)
            .subscribe(action, Action1<Throwable> { logCs(it) })
        subscriptions.add(subscription)
        return subscription
    }

    /**
     * Called by the current CallFragment each time it has set up its call view: the renderers get
     * their streams, and the call is joined (first the signaling login or api authorization) when
     * this CallFragment has not joined yet.
     */
    internal fun fragmentCreated() {
        logCs("CallContainerFragment call fragment created")
        callFragmentReady = true

        callFragment.createFragmentVideoRenderers()
        val localRenderer = callFragment.localRenderer
        if (!localStreamStarted) {
            localRenderer?.let {
                peerController.initLocalStream(it)
                localStreamStarted = true
            }
        } else {
            peerController.updateStreamRenderer(SENDER, localRenderer)
        }
        peerController.refreshControlIcons()

        if (chatDisabled) callFragment.disableChat()
        if (incomingQueueLength > 0) {
            // Posted: the queue text moves the preview, which needs the chat views that the
            // CallFragment sets up right after this call.
            mainHandler.post {
                if (isCallViewReady()) callFragment.onIncomeQueueCallUpdate(incomingQueueLength)
            }
        }

        if (joinedFragment !== callFragment) {
            joinedFragment = callFragment
            if (!signalingStarted) {
                signalingStarted = true
                startSignaling()
            } else {
                startJoining()
            }
        }
    }

    // ====================================================================================
    //                                  SIGNALING
    // ====================================================================================

    private fun nextCallId() = lastCallId.incrementAndGet()

    /** A new call id whose callback is handled as an answer to [type]. */
    private fun expectCallback(type: String): Int = nextCallId().also { pendingCallbacks[it] = type }

    /**
     * Other apps authorize with the host's signature first, the user of our apps logs in with
     * their token first; a free user of our apps joins at once.
     */
    private fun startSignaling() {
        when {
            !isOurApp() -> client.sendApiAuthRequest(expectCallback(CALLBACK_API_AUTH_REQUEST))
            !userToken.isNullOrEmpty() -> {
                // The join follows once the socket of the login is open (connectionChanged).
                loginPending = true
                client.sendSocketLogin(LoginParameters(
                    gcmToken = callConnectionParameters?.gcmToken ?: "",
                    authToken = userToken!!
                ))
            }
            else -> startJoining()
        }
    }

    /**
     * Joins the call; the first round of a Shuffle call shows its hints first, and their
     * dismissal joins.
     */
    private fun startJoining() {
        if (isShuffleCall && showShuffleHints && !shuffleHintsShown) {
            shuffleHintsShown = true
            callFragment.showShuffleHints()
        } else {
            sendJoin()
            schedulePing()
        }
    }

    fun sendJoin() {
        val params = callConnectionParameters ?: return
        logCs("CallContainerFragment sending join")
        client.joinRoom(params, expectCallback(CALLBACK_JOIN))
    }

    /**
     * Pings the signaling server every few seconds; when no pong came back for a while, the call
     * shows that the connection is lost until one does.
     */
    fun schedulePing() {
        pingSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
        lastPongTime = SystemClock.elapsedRealtime()
        pingSubscription = bind(Observable.interval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS), Action1 {
            client.sendSocketPing()
            if (!isSocketLost && SystemClock.elapsedRealtime() - lastPongTime > PONG_TIMEOUT_MS) {
                isSocketLost = true
                notifyConnectionStatus(false)
            }
        })
    }

    /** Runs on the signaling thread. */
    fun pongReceived() {
        lastPongTime = SystemClock.elapsedRealtime()
        if (isSocketLost) {
            isSocketLost = false
            runOnUiThread { notifyConnectionStatus(true) }
        }
    }

    /**
     * The signaling socket opened (true). Runs on the signaling thread.
     */
    fun connectionChanged(isConnected: Boolean) {
        lastPongTime = SystemClock.elapsedRealtime()
        isSocketLost = !isConnected
        runOnUiThread {
            if (isDestroyed || isDisconnecting) return@runOnUiThread
            if (isConnected) {
                // Only the socket was lost: it is back. A lost ICE connection still has to come
                // back through the restart.
                if (!isIceLost) stopReconnecting()
                if (loginPending) {
                    loginPending = false
                    startJoining()
                }
            }
            notifyConnectionStatus(isConnected)
        }
    }

    /**
     * A signaling error (the socket failed, or a message could not be built). Runs on the
     * signaling thread. A connected call keeps its media and gets a new socket; a call that is not
     * connected yet ends.
     */
    fun reportError(throwable: Throwable) {
        logCs(throwable)
        runOnUiThread {
            if (isDestroyed || isDisconnecting) return@runOnUiThread
            notifyConnectionStatus(false)
            if (iceConnected) {
                startReconnecting()
            } else {
                callEndReason = CallEndReason.CONNECTION_TIMEOUT
                disconnectWithoutBackgrounding()
            }
        }
    }

    private fun notifyConnectionStatus(isConnectionOK: Boolean) {
        if (isCallViewReady()) {
            callFragment.notifySocketConnectionStatusChanged(isConnectionOK)
        }
    }

    /**
     * Opens a new socket and rejoins the call under this side's id; when it is not back within
     * the reconnection timeout from get_status, the call ends.
     */
    private fun startReconnecting() {
        if (isReconnecting) return
        val ownId = if (isCallViewReady()) callFragment.ownChannel else ""
        if (ownId.isEmpty()) {
            // Without get_status's id the call cannot be rejoined.
            callEndReason = CallEndReason.CONNECTION_TIMEOUT
            disconnectWithoutBackgrounding()
            return
        }
        logCs("CallContainerFragment reconnecting as $ownId")
        isReconnecting = true
        client.sendSocketReconnect(ReconnectParameters(id = ownId, callId = nextCallId()))

        val timeout = callFragment.reconnectionTimeout.takeIf { it > 0 } ?: DEFAULT_RECONNECTION_TIMEOUT_SECONDS
        reconnectSubscription = bind(Observable.timer(timeout.toLong(), TimeUnit.SECONDS), Action1 {
            if (isReconnecting) {
                callEndReason = CallEndReason.CONNECTION_TIMEOUT
                disconnectWithoutBackgrounding()
            }
        })
    }

    private fun stopReconnecting() {
        isReconnecting = false
        reconnectSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
        reconnectSubscription = null
    }

    /**
     * The answer to one of this call's own requests.
     */
    internal fun onCallback(message: WebSocketMessage) {
        val callId = message.call_id ?: return
        val type = pendingCallbacks.remove(callId) ?: return
        if (isDestroyed || isDisconnecting) return
        logCs("CallContainerFragment callback of $type")

        when (type) {
            CALLBACK_API_AUTH_REQUEST -> handleApiAuthRequestCallback(message)
            CALLBACK_API_AUTH -> handleApiAuthCallback(message)
            CALLBACK_JOIN -> handleJoinCallback(message)
            else -> if (isCallViewReady()) when (type) {
                CALLBACK_GET_STATUS -> callFragment.handleGetStatusCallback(message)
                CALLBACK_HANGUP -> callFragment.handleHangupCallback(message)
                CALLBACK_START_RECORDING -> callFragment.handleStartRecordingCallback(message)
                CALLBACK_STOP_RECORDING -> callFragment.handleStopRecordingCallback(message)
            }
        }
    }

    /** The token to sign arrived: the host app signs it and hands it to Galrinex.authorize. */
    private fun handleApiAuthRequestCallback(message: WebSocketMessage) {
        val token = message.result as? String
        if (message.error != null || token.isNullOrEmpty()) {
            logCs(RuntimeException("CallContainerFragment api auth request callback ${message.error}"))
            disconnectWithoutBackgrounding()
            return
        }
        eventsListener?.requestToSignApiAuthToken(token)
    }

    private fun handleApiAuthCallback(message: WebSocketMessage) {
        if (message.error != null) {
            logCs(RuntimeException("CallContainerFragment api auth callback ${message.error}"))
            disconnectWithoutBackgrounding()
            return
        }
        startJoining()
    }

    /**
     * Joined: either alone in the room, waiting (possibly queued), or with others. This side's
     * id is asked for next, for a later reconnect.
     */
    private fun handleJoinCallback(message: WebSocketMessage) {
        val result = message.result
        if (message.error != null || result == null) {
            logCs(RuntimeException("CallContainerFragment join callback ${message.error}"))
            disconnectWithoutBackgrounding()
            return
        }
        if (!isCallViewReady()) return

        val joinResult = gson.fromJson(gson.toJsonTree(result), CallbackResult::class.java)
        reportCallToken = joinResult.reportCallToken
        joinResult.code?.takeIf { it.isNotEmpty() }?.let { callCode = it }

        if (joinResult.type == JOIN_RESULT_WAIT) {
            callFragment.waitingReceived(joinResult.partyOrder, callCode, joinResult.order ?: 0)
        } else {
            callFragment.callJoined(joinResult.partyOrder, callCode, joinResult.directCode ?: "")
        }
        client.sendGetStatus(expectCallback(CALLBACK_GET_STATUS))
    }

    /**
     * The host app signed the api auth token. May run on any thread.
     */
    fun useSignedToken(signedToken: String) {
        client.sendApiAuth(clientId, signedToken, expectCallback(CALLBACK_API_AUTH))
    }

    /**
     * Another participant is in the room: their tile, then their peer connection (the SENDER one
     * in a one-to-one call) with that tile as its renderer.
     */
    internal fun onConnectedToRoom(params: SignalingParameters) {
        if (isDisconnecting || !isCallViewReady()) return
        logCs("CallContainerFragment connected to room, channel ${params.channel}")

        isUserPro = params.pro
        callFragment.handleIsUserPro(params.pro)
        callFragment.connectedToRoom(params)

        val channel = CallFragment.getReceiverPeerConnectionChannel(params.channel)
        peerController.onConnectedToRoomInternal(params, callFragment.getRendererForChannel(params.channel), channel)
    }

    internal fun onRemoteDescription(sdp: SessionDescription, channel: String) {
        if (isDisconnecting) return
        peerController.onRemoteDescription(sdp, channel)
    }

    internal fun onRemoteIceCandidate(candidate: IceCandidateWrapper, channel: String) {
        // The completed marker only ends the remote gathering; it is no candidate.
        if (isDisconnecting || candidate.completed) return
        peerController.addRemoteIceCandidate(candidate.iceCandidate, channel)
    }

    /**
     * The peer connection of the channel is rebuilt: as the answering side (sendReady) this side
     * says it is ready and waits for the offer, as the offering side it offers.
     */
    internal fun onRestart(params: SignalingParameters, sendReady: Boolean) {
        if (isDisconnecting || !isCallViewReady()) return
        val channel = CallFragment.getReceiverPeerConnectionChannel(params.channel)
        logCs("CallContainerFragment restart of $channel, ready? $sendReady")

        // In a one-to-one call the SENDER connection carries the other participant's stream.
        val remoteChannel = if (params.channel == SENDER) callFragment.getNonSenderChannel() else params.channel
        peerController.destroyPeerConnection(channel)
        peerController.createAfterReset(params, peerController.rootEglBase, null, callFragment.getRendererForChannel(remoteChannel))

        if (sendReady) {
            client.sendRestartReady(channel)
        } else {
            peerController.sendOffer()
        }
    }

    internal fun destroyChannel(channel: String) {
        logCs("CallContainerFragment destroy channel $channel")
        peerController.destroyPeerConnection(channel)
    }

    internal fun callerLeft(channel: String) {
        if (isDisconnecting || !isCallViewReady()) return
        callFragment.callerLeft(channel)
        // Only a multiparty call has a connection of its own per participant.
        peerController.destroyPeerConnection(channel)
    }

    internal fun chatMessageReceived(message: WebSocketMessage) {
        if (chatDisabled || !isCallViewReady()) return
        val from = message.from ?: message.channel ?: ""
        val chatMessage = ChatMessage(message.message, true, from, message.partyOrder)
        val wasChatVisible = callFragment.isChatVisible()
        callFragment.chatMessageReceived(chatMessage)
        if (vibrateInChat && !wasChatVisible) {
            vibrate()
        }
    }

    fun sendChatMessage(chatMessage: ChatMessage) {
        client.sendChatMessage(chatMessage.message)
        messagesSent++
    }

    /**
     * The callee of a direct code is busy or cannot be reached: the caller may leave a message
     * with the token, or, without one, the call ends.
     */
    fun directCodeBusy(token: String?) {
        if (isDisconnecting) return
        stopRinging()
        if (isCallViewReady()) {
            callFragment.setupLeaveAMessage(token, true)
        } else {
            disconnectWithoutBackgrounding()
        }
    }

    internal fun unsupportedVersion() {
        if (isDisconnecting) return
        logCs(RuntimeException("CallContainerFragment unsupported protocol version"))
        activity?.toast(R.string.grv_protocol_unsupported)
        disconnectWithoutBackgrounding()
    }

    internal fun outdatedVersion() {
        if (!preventOutdatedWarning && isCallViewReady()) {
            callFragment.showOutdatedVersionDialog()
        } else {
            logCs("CallContainerFragment outdated protocol version, warning not shown")
        }
    }

    fun sendRoomLockChanged(locked: Boolean) {
        if (locked) client.sendLockRoom() else client.sendUnlockRoom()
    }

    fun sendStartRecording(recordingLayout: String?) {
        client.sendStartRecording(expectCallback(CALLBACK_START_RECORDING), recordingLayout ?: FOCUSING)
    }

    fun sendStopRecording() {
        client.sendStopRecording(expectCallback(CALLBACK_STOP_RECORDING))
    }

    /** Tells the others that this side's microphone is muted (true) or not. */
    fun setMuteState(muted: Boolean) {
        client.sendSetMuteState(muted)
    }

    // ====================================================================================
    //                                  PEER CONNECTION EVENTS
    //                  (on PeerConnectionClient's executor thread)
    // ====================================================================================

    override fun onLocalDescription(sdp: SessionDescription, channel: String) {
        client.sendSdp(sdp, channel)
    }

    override fun onIceCandidate(candidate: IceCandidate, channel: String) {
        client.sendLocalIceCandidate(candidate, channel)
    }

    override fun onIceConnected(channel: String) {
        runOnUiThread {
            if (isDestroyed || isDisconnecting) return@runOnUiThread
            logCs("CallContainerFragment ICE connected, channel $channel")
            // Messages queued while ICE was down go out now.
            client.notifyIceConnectionChange(true)
            if (channel == SENDER) {
                isIceLost = false
                stopReconnecting()
            }
            if (!iceConnected) {
                iceConnected = true
                callSharingRepository.notifyIceConnected(true)
            }
            if (!callEstablished) {
                callConnected()
            } else if (channel == SENDER) {
                notifyConnectionStatus(true)
            }
            checkProximitySensor()
        }
    }

    /** The first connection of the call (or Shuffle round). */
    private fun callConnected() {
        callEstablished = true
        stopRinging()
        peerController.requestAudioFocus()
        if (isCallViewReady()) {
            callFragment.callConnected()
            callFragment.showDragLayout()
        }
        startDurationTimer()
        eventsListener?.callEstablished(callCode)
        resetTimer()
    }

    override fun onIceDisconnected(channel: String) {
        runOnUiThread {
            if (isDestroyed || isDisconnecting || !iceConnected) return@runOnUiThread
            logCs("CallContainerFragment ICE disconnected, channel $channel")
            if (channel != SENDER) {
                // A participant's own connection in a multiparty call
                if (isCallViewReady()) callFragment.remoteProblemStarted(channel)
                return@runOnUiThread
            }
            // Signaling waits for ICE, and the call is rejoined on a new socket, after which the
            // server restarts the connection.
            isIceLost = true
            client.notifyIceConnectionChange(false)
            notifyConnectionStatus(false)
            startReconnecting()
        }
    }

    override fun onIceFailed(channel: String) {
        runOnUiThread {
            if (isDestroyed || isDisconnecting) return@runOnUiThread
            logCs("CallContainerFragment ICE failed, channel $channel")
            client.sendRestart(channel)
        }
    }

    override fun onRemoteMediaStreamChanged(hasRemoteVideoTrack: Boolean, channel: String) {
        runOnUiThread {
            if (!isDisconnecting && isCallViewReady()) {
                callFragment.remoteMediaStreamChanged(hasRemoteVideoTrack, channel)
            }
        }
    }

    override fun onRenegotiationStarted(channel: String) {
        runOnUiThread {
            if (!isDisconnecting && isCallViewReady()) callFragment.onRenegotiationStarted(channel)
        }
    }

    override fun onRenegotiationEnded(channel: String) {
        runOnUiThread {
            if (!isDisconnecting && isCallViewReady()) callFragment.onRenegotiationEnded(channel)
        }
    }

    override fun onNoVideoSupport() {
        runOnUiThread {
            if (!isDestroyed) activity?.toast(R.string.grv_no_video_support)
        }
    }

    /**
     * A description could not be made or applied: before the call is up it cannot connect, later
     * the connection is restarted.
     */
    override fun onPeerConnectionError(description: String, channel: String) {
        logCs(RuntimeException("CallContainerFragment peer connection error on $channel: $description"))
        runOnUiThread {
            if (isDestroyed || isDisconnecting) return@runOnUiThread
            if (callEstablished) {
                client.sendRestart(channel)
            } else {
                callEndReason = CallEndReason.CONNECTION_TIMEOUT
                disconnectWithoutBackgrounding()
            }
        }
    }

    // ====================================================================================
    //                                  CALL CONTROLS
    // ====================================================================================

    /**
     * The camera button: the sender's tile is released or set up for the new state, then video is
     * turned off or on (which renegotiates the connection).
     */
    fun onClickDisableVideo() {
        if (!isCallViewReady()) return
        callFragment.toggleDisableVideo(false)
        peerController.toggleVideo()
        callFragment.localCameraToggled(peerController.videoCallEnabled)
        checkProximitySensor()
    }

    fun localCameraEnabled(enabled: Boolean) {
        if (isCallViewReady()) {
            callFragment.localCameraEnabled(enabled)
        }
    }

    /**
     * Shares the call's link through the app the user picks.
     */
    fun shareCallCode() {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getShareableLink())
        startActivity(Intent.createChooser(share, getString(R.string.grv_share_call_code_title)))
        callSharingRepository.notifySharingInFront(true)
        resetTimer()
    }

    /**
     * Posts the message for the unavailable callee; once it is sent the call ends, otherwise the
     * form stays for another try.
     */
    fun trySendMessage(request: LeaveAMessageRequest) {
        val httpRequest = Request.Builder()
            .url(leaveAMessageUrl())
            .post(RequestBody.create(JSON, gson.toJson(request)))
            .build()
        httpClient.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logCs(e)
                runOnUiThread { messageNotSent() }
            }

            override fun onResponse(call: Call, response: Response) {
                val isSent = response.isSuccessful
                response.close()
                runOnUiThread {
                    if (isSent) messageSent() else messageNotSent()
                }
            }
        })
    }

    private fun messageSent() {
        if (isDestroyed) return
        leftMessageTo = callConnectionParameters?.directCode ?: callCode
        activity?.toast(R.string.grv_leave_message_sent)
        disconnectWithoutBackgrounding()
    }

    private fun messageNotSent() {
        if (!isDestroyed) activity?.toast(R.string.grv_leave_message_failed)
    }

    /** Reports the current Shuffle partner and moves on to the next one. */
    fun reportCallClicked() {
        reportCallToken?.let { client.sendReportCall(it) }
        activity?.toast(R.string.grv_call_reported)
        swipeShuffleFurther()
    }

    /**
     * Leaves the current Shuffle partner: their connection is closed and a new CallFragment takes
     * the pager's place of the current one; it joins the next round once its view is set up.
     */
    fun swipeShuffleFurther() {
        if (isDestroyed || isDisconnecting) return
        logCs("CallContainerFragment swiping shuffle further")

        client.sendHangup(nextCallId())
        pendingCallbacks.clear()
        stopDurationTimer()
        stopHideUiTimer()
        stopRinging()
        stopReconnecting()
        iceConnected = false
        isIceLost = false
        callEstablished = false
        isUiHidden = false
        reportCallToken = null
        callSharingRepository.notifyIceConnected(false)
        peerController.releaseShuffle()

        if (isCallViewReady()) {
            callFragment.releaseRenderers(true, "")
        }
        callFragmentReady = false
        val next = CallFragment()
        callFragments.clear()
        callFragments.add(next)
        callFragment = next
        // A new adapter removes the previous CallFragment; reusing the old one would restore its
        // saved page state into the fragments it rebuilds.
        pager?.adapter = CallFragmentsAdapter(childFragmentManager, callFragments)
        checkProximitySensor()
    }

    // ====================================================================================
    //                                  UI
    // ====================================================================================

    /** Restarts the countdown after which the call controls hide. */
    fun resetTimer() {
        stopHideUiTimer()
        if (!shouldHideUI || !iceConnected || isDisconnecting) return
        hideUiSubscription = bind(Observable.timer(HIDE_UI_DELAY_SECONDS, TimeUnit.SECONDS), Action1 {
            hideCallControls()
        })
    }

    private fun stopHideUiTimer() {
        hideUiSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
        hideUiSubscription = null
    }

    /**
     * Whether the controls may hide by themselves from now on (not while the chat is open over
     * the video); allowing it restarts the countdown.
     */
    fun shouldHideUINext(hide: Boolean) {
        shouldHideUI = hide
        if (hide) resetTimer() else stopHideUiTimer()
    }

    /** A tap on the call: the controls hide, or come back. */
    fun toggleCallControlViewVisibility() {
        if (!iceConnected || !isCallViewReady()) return
        if (isUiHidden) {
            showCallControls()
        } else {
            stopHideUiTimer()
            hideCallControls()
        }
    }

    private fun hideCallControls() {
        if (isUiHidden || !isCallViewReady()) return
        isUiHidden = true
        callFragment.fullscreenToggled(true)
        if (isFullFragmentMode()) setSystemUiFlags(HIDDEN_UI_FLAGS)
    }

    private fun showCallControls() {
        isUiHidden = false
        callFragment.fullscreenToggled(false)
        showSystemUi()
        resetTimer()
    }

    /**
     * Full screen: the status and navigation bars show, over the call, which is laid out behind
     * them.
     */
    fun showSystemUi() {
        if (isFullFragmentMode()) setSystemUiFlags(LAYOUT_FLAGS)
    }

    /**
     * Full screen: the window goes back to its plain layout, within the bars, so the keyboard can
     * resize it (the leave-a-message form).
     */
    fun removeUiFlags() {
        if (isFullFragmentMode()) setSystemUiFlags(0)
    }

    @Suppress("DEPRECATION")
    private fun setSystemUiFlags(flags: Int) {
        activity?.window?.decorView?.systemUiVisibility = flags
    }

    /**
     * During an audio call held to the ear (earpiece, no chat open), the proximity sensor turns
     * the screen off.
     */
    fun checkProximitySensor() {
        val shouldLock = iceConnected && !isDisconnecting &&
                !peerController.videoCallEnabled &&
                peerController.currentAudioDevice() == AppRTCAudioManager.AudioDevice.EARPIECE &&
                !isChatVisible()
        val wakeLock = proximityWakeLock ?: createProximityWakeLock() ?: return
        try {
            if (shouldLock && !wakeLock.isHeld) {
                wakeLock.acquire()
            } else if (!shouldLock && wakeLock.isHeld) {
                wakeLock.release()
            }
        } catch (e: SecurityException) {
            // The host app does not hold WAKE_LOCK.
            logCs(e)
        }
    }

    private fun createProximityWakeLock(): PowerManager.WakeLock? {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return null
        if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) return null
        return powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, WAKE_LOCK_TAG).also {
            it.setReferenceCounted(false)
            proximityWakeLock = it
        }
    }

    private fun releaseProximityWakeLock() {
        proximityWakeLock?.let { if (it.isHeld) it.release() }
    }

    private fun vibrate() {
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(CHAT_VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(CHAT_VIBRATION_MS)
        }
    }

    private fun startDurationTimer() {
        stopDurationTimer()
        callStartTime = SystemClock.elapsedRealtime()
        callDuration = 0
        durationSubscription = bind(Observable.interval(1, TimeUnit.SECONDS), Action1 {
            callDuration = ((SystemClock.elapsedRealtime() - callStartTime) / 1000).toInt()
            if (isCallViewReady()) callFragment.updateDuration(callDuration)
        })
    }

    private fun stopDurationTimer() {
        durationSubscription?.let {
            it.unsubscribe()
            subscriptions.remove(it)
        }
        durationSubscription = null
    }

    // ====================================================================================
    //                                  SOUNDS AND NOTIFICATIONS
    // ====================================================================================

    /** A short beep when someone starts recording. */
    fun playRecordingSound() {
        playTone(ToneGenerator.TONE_PROP_BEEP2, RECORDING_SOUND_MS, null)
    }

    /**
     * Plays the end-of-call tone once; the ongoing-call notification goes when it has played.
     */
    fun scheduleEndSound() {
        if (wasEndSoundScheduled) return
        wasEndSoundScheduled = true
        playTone(ToneGenerator.TONE_PROP_PROMPT, END_SOUND_MS) { cancelOngoingCallNotification() }
    }

    private fun playTone(tone: Int, durationMs: Int, afterwards: (() -> Unit)?) {
        val generator = try {
            ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2)
        } catch (e: RuntimeException) {
            // No audio output can be had for the tone.
            logCs(e)
            afterwards?.invoke()
            return
        }
        generator.startTone(tone, durationMs)
        // The generator is released only after the tone has played, or it would be cut off.
        mainHandler.postDelayed({
            generator.release()
            afterwards?.invoke()
        }, durationMs.toLong())
    }

    private fun stopRinging() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                it.seekTo(0)
            }
        }
    }

    /**
     * A looping ringback tone (one second of 425 Hz, three of silence), written once to the cache.
     */
    private fun createRingbackPlayer(context: Context): MediaPlayer? {
        return try {
            val file = File(context.cacheDir, RINGBACK_FILE)
            if (!file.exists()) writeRingbackTone(file)
            MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                setDataSource(file.path)
                isLooping = true
                prepare()
            }
        } catch (e: IOException) {
            logCs(e)
            null
        } catch (e: RuntimeException) {
            logCs(e)
            null
        }
    }

    /** One ringback period as a 16-bit mono PCM WAV file. */
    private fun writeRingbackTone(file: File) {
        val sampleRate = 8000
        val toneSamples = sampleRate
        val totalSamples = sampleRate * 4
        val dataSize = totalSamples * 2
        val wav = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        wav.put("fmt ".toByteArray()).putInt(16)
            .putShort(1) // PCM
            .putShort(1) // mono
            .putInt(sampleRate)
            .putInt(sampleRate * 2)
            .putShort(2)
            .putShort(16)
        wav.put("data".toByteArray()).putInt(dataSize)
        for (i in 0 until totalSamples) {
            val sample = if (i < toneSamples) sin(2 * PI * 425 * i / sampleRate) * 0.4 * Short.MAX_VALUE else 0.0
            wav.putShort(sample.toInt().toShort())
        }
        // Written aside first, so a half-written file is never taken for the tone.
        val partial = File(file.path + ".part")
        partial.writeBytes(wav.array())
        partial.renameTo(file)
    }

    /**
     * While a connected call goes on out of sight, a notification leads back to it.
     */
    private fun showOngoingCallNotification() {
        val activity = activity ?: return
        val manager = activity.notificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(
                ONGOING_CALL_CHANNEL_ID,
                getString(R.string.grv_ongoing_call_channel),
                NotificationManager.IMPORTANCE_LOW
            ))
        }
        // Brings the running call screen back instead of starting another one.
        val backToCall = Intent(activity, activity.javaClass)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val notification = NotificationCompat.Builder(activity, ONGOING_CALL_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_action_call)
            .setContentTitle(getString(R.string.grv_ongoing_call_title))
            .setContentText(getString(R.string.grv_ongoing_call_text))
            .setContentIntent(PendingIntent.getActivity(activity, 0, backToCall, flags))
            .setOngoing(true)
            .build()
        manager.notify(ONGOING_CALL_NOTIFICATION_ID, notification)
    }

    private fun cancelOngoingCallNotification() {
        context?.notificationManager?.cancel(ONGOING_CALL_NOTIFICATION_ID)
    }

    // ====================================================================================
    //                                  ENDING THE CALL
    // ====================================================================================

    /**
     * The hangup button. A direct-code caller who hangs up while the callee's device still rings
     * hangs up first and waits: the answer may carry a token to leave the callee a message. Any
     * other hangup, and a second tap, ends the call at once.
     */
    fun disconnectIfAppropriate() {
        if (isDisconnecting) return
        if (isDirectCode && !iceConnected && !hangupSent) {
            hangupSent = true
            stopRinging()
            client.sendHangup(expectCallback(CALLBACK_HANGUP))
        } else {
            disconnectWithoutBackgrounding()
        }
    }

    fun disconnectWithoutBackgrounding() {
        disconnect(false)
    }

    /**
     * Ends the call: hangs up, closes the socket and the peer connections, and hands the result to
     * the host (EventsListener.callEnd; full screen also setResult before the activity finishes;
     * embedded, the call screen removes itself). [moveToBackground] also sends the host's task to
     * the background, full screen.
     */
    fun disconnect(moveToBackground: Boolean) {
        // The host's endCall may come from any thread; the activity is finished on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { disconnect(moveToBackground) }
            return
        }
        if (isDisconnecting || isDestroyed) return
        isDisconnecting = true
        logCs("CallContainerFragment disconnecting. Reason $callEndReason, to background? $moveToBackground")

        releaseCall()

        val data = resultData()
        eventsListener?.callEnd(data, isActivityInForeground())

        val activity = activity ?: return
        if (isFullFragmentMode()) {
            activity.setResult(Activity.RESULT_OK, data)
            if (moveToBackground) {
                activity.moveTaskToBack(true)
            }
            activity.finish()
        } else if (isAdded && !parentFragmentManager.isDestroyed) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * Stops everything the call runs: timers, sounds, the signaling connection and the peer
     * connections.
     */
    private fun releaseCall() {
        if (Internals.callActions === callActions) {
            Internals.callActions = null
        }
        pingSubscription?.unsubscribe()
        stopDurationTimer()
        stopHideUiTimer()
        stopReconnecting()
        stopRinging()
        releaseProximityWakeLock()
        if (!wasEndSoundScheduled) {
            cancelOngoingCallNotification()
        }
        pendingCallbacks.clear()

        client.closeRoomConnection(true, nextCallId())

        iceConnected = false
        callSharingRepository.notifyIceConnected(false)

        peerController.setPeerConnectionClosing()
        if (isCallViewReady()) {
            callFragment.releaseRenderers(true, "")
        }
        peerController.releaseAudioFocus()
        peerController.release(false) { logCs("CallContainerFragment peer connections released") }
    }

    private fun resultData(): Intent = Intent()
        .putExtra(Galrinex.GRV_RES_CALL_END_REASON, callEndReason?.name)
        .putExtra(Galrinex.GRV_RES_CALL_CODE, callCode)
        .putExtra(Galrinex.GRV_RES_CALL_DURATION, callDuration)
        .putExtra(Galrinex.GRV_RES_MESSAGES_SENT, messagesSent)
        .putExtra(Galrinex.GRV_RES_LEFT_MESSAGE_TO, leftMessageTo)

    /**
     * The pager of the CallFragments. It does not page by itself: the user's swipes go to the
     * call's own views, such as the draggable preview.
     */
    class CallPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
        override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

        override fun onTouchEvent(event: MotionEvent): Boolean = false
    }
}
