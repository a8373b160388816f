/*
 * Connects the SDK's call logic to a signalling WebSocket. Outgoing requests are built as JSON by
 * WebSocketJsonParser inside a one-item RxJava Observable and passed to the shared
 * WebSocketClient, either directly or through its jsonObserver. Incoming text comes back through
 * onMessage, which parses it with Gson and routes each message type to one RoomSignalingEvents
 * callback. The instance, the listener and the WebSocketClient sit in companion fields, so callers
 * are expected to obtain the object through persistentClient. Login, join, auth and reconnect each
 * store their parameters on the WebSocketClient first, then open a connection for the matching
 * action.
 */
package com.galrinex.sdk.api.signaling

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.google.gson.Gson
import com.galrinex.sdk.Internals
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logError
import com.galrinex.sdk.interfaces.GalrinexClient
import com.galrinex.sdk.interfaces.OnMessageCallback
import com.galrinex.sdk.interfaces.RoomSignalingEvents
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.connection.LoginParameters
import com.galrinex.sdk.model.connection.ReconnectParameters
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.request.IceCandidate
import com.galrinex.sdk.model.request.SIG_DECLINE
import com.galrinex.sdk.model.request.SIG_HANGUP
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.model.serverUrl
import java.security.MessageDigest
import okhttp3.WebSocket
import org.webrtc.SessionDescription
import rx.Observable
import rx.Observer

/**
 * The constructor is private, so new instances come only from persistentClient; each new instance
 * replaces the shared WebSocketClient.
 */
internal class GalrinexClientImpl private constructor(roomSignalingEvents: RoomSignalingEvents,
                                                    context: Context) : GalrinexClient, OnMessageCallback {

    // WebSocket signal types
    companion object {

        /**
         * Cached instance returned by persistentClient; sendSocketLogout resets it to null so the
         * next persistentClient call builds a fresh instance.
         */
        private var client: GalrinexClientImpl? = null

        /**
         * The string constants below are the values of WebSocketMessage.type that onMessage
         * matches on.
         */
        private const val BUSY = "busy"
        private const val CALLEE_FOUND = "callee_found"
        private const val CALLER_JOINED = "caller_joined"
        private const val CALL_TIMEOUT = "call_timeout"
        private const val ERROR = "error"
        private const val IDLE = "idle"
        private const val MEDIA = "media"
        private const val MESSAGE = "message"
        private const val NEW_DESCRIPTION = "new_description"
        private const val NEW_ICE_CANDIDATE = "new_ice_candidate"
        private const val NONEXIST = "nonexistent"
        /**
         * Shared listener that every dispatch in onMessage and every error path in this class goes
         * through; it is replaced on every persistentClient call.
         */
        internal var signalingEvents: RoomSignalingEvents? = null
        /**
         * Shared socket wrapper that all send and connect methods go through; every method reaches
         * it with a safe call, so while it is null they do nothing.
         */
        internal var webSocketClient: WebSocketClient? = null
        private const val RESTART_READY = "restart_ready"
        private const val RESTART = "restart"
        private const val RING_END = "ring_end"
        private const val RING = "ring"
        private const val RINGING = "ringing"
        private const val PONG = "pong"
        private const val STOPPED_TALKING = "stopped_talking"
        private const val TALKING = "talking"
        private const val SET_MUTE_STATE = "set_mute_state"
        private const val END = "end"
        private const val CALLER_LEFT = "caller_left"
        private const val DESTROY = "destroy"
        private const val BROKEN_CONNECTION = "broken_connection"
        private const val QUEUE_UPDATED = "queue_updated"
        private const val QUEUED = "queued"
        private const val UNREACHABLE = "unreachable"
        private const val RECORDING_SPACE_STATE = "recording_space_state"
        private const val UNSUPPORTED_PROTOCOL_VERSION = "unsupported_protocol_version"
        private const val OUTDATED_PROTOCOL_VERSION = "outdated_protocol_version"
        private const val RECORDING_INFO = "recording_info"
        private const val CALLBACK = "callback"
        private const val ROOM_LOCKED = "room_locked"
        private const val ROOM_UNLOCKED = "room_unlocked"
        private const val VIDEO_FITTING_MODE = "set_video_fitting_mode"
        private const val RECONNECTED = "reconnected"
        /**
         * Status code passed to WebSocketClient.closeSocketChannel wherever this class closes the
         * socket.
         */
        const val CLOSE_SOCKET = 1000

        /**
         * Can only narrow the debug flag: Internals.isDebug stays true only when the package is
         * one of the two listed names and its signing hash matches the release or dev value stored
         * for that package. For any other package the flag is not touched.
         */
        private fun checkPackage(context: Context, isDebug: Boolean) {
            if (context.packageName == "com.galrinex.galrinex_android" || context.packageName == "com.galrinex.shuffle_android") {
                // Only the first signature returned by the package manager is hashed; the !!
                // throws if the signatures array is null.
                val sig = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0]
                val md = MessageDigest.getInstance("SHA")
                md.update(sig.toByteArray())
                // Base64.DEFAULT ends its output with a newline, so trim is needed before
                // comparing against the stored values.
                val signature = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim()
                val isGalrinex = context.packageName == "com.galrinex.galrinex_android" && (signature == Internals.galrinexSignature || signature == Internals.galrinexDevSignature)
                val isShuffle = context.packageName == "com.galrinex.shuffle_android" && (signature == Internals.shuffleSignature || signature == Internals.shuffleDevSignature)
                Internals.isDebug = (isGalrinex || isShuffle) && isDebug
            }
        }

        /**
         * Returns the cached instance, creating it on the first call or after logout; the package
         * check runs only at creation. Every call, cached or not, swaps in the new listener and
         * passes it on to the WebSocketClient.
         */
        fun persistentClient(roomSignalingEvents: RoomSignalingEvents,
                             context: Context,
                             isDebug: Boolean = Internals.isDebug): GalrinexClientImpl {
            // When this is not the first call, the isDebug argument is ignored, since checkPackage
            // runs only here.
            if (client == null) {
                checkPackage(context, isDebug)
                client = GalrinexClientImpl(roomSignalingEvents, context)
            }

            signalingEvents = roomSignalingEvents
            webSocketClient?.setSignalingEvents(signalingEvents!!)
            logCs("Persistent client created")

            return client as GalrinexClientImpl
        }
    }

    private var loginParameters: LoginParameters? = null
    private val gson: Gson = Gson()

    /**
     * Builds a new WebSocketClient bound to this instance as its OnMessageCallback, so incoming
     * messages from that socket reach onMessage.
     */
    init {
        signalingEvents = roomSignalingEvents
        webSocketClient = WebSocketClient(signalingEvents!!, this, gson, context)
    }

    private fun closeSocketChannel() {
        logCs("GalrinexClientImpl close socket channel")
        // The one-item Observable runs synchronously without a scheduler, so the socket is closed
        // before this method returns.
        Observable.just(CLOSE_SOCKET).subscribe { webSocketClient?.closeSocketChannel(it) }
    }

    /**
     * The flags select the role in the resulting SignalingParameters; the server URL always comes
     * from serverUrl().
     */
    private fun getRoomParameters(signalMessage: WebSocketMessage, isInitiator: Boolean, isCallerJoined: Boolean): SignalingParameters {
        return WebSocketJsonParser.parseRoomParameters(signalMessage, isInitiator, serverUrl(), isCallerJoined)
    }


    /**
     * Sends a hangup for callId and optionally closes the socket afterwards. A JSON-building
     * failure goes to onChannelError instead of sending anything.
     */
    private fun hangupCall(closeSocket: Boolean, callId: Int) {
        logCs("GalrinexClientImpl hangup call. Close socket? $closeSocket")
        Observable.just(SIG_HANGUP)
                .map({ WebSocketJsonParser.hangupJson(gson, callId) })
                .subscribe(object : Observer<String> {
                    // Rx calls onCompleted after onNext, so the close comes only after sendJson
                    // has been called with the hangup JSON.
                    override fun onCompleted() {
                        logCs("GalrinexClientImpl completed $closeSocket")
                        if (closeSocket) {
                            webSocketClient?.closeSocketChannel(CLOSE_SOCKET)
                        }
                    }

                    override fun onError(e: Throwable) {
                        logError("GalrinexClientImpl hangupCall $e")
                        logCs(e)
                        signalingEvents!!.onChannelError(e)
                    }

                    override fun onNext(json: String) {
                        logCs("GalrinexClientImpl onNext $json")
                        webSocketClient?.sendJson(json)
                    }
                })
    }

    override fun closeRoomConnection(closeSocket: Boolean, callId: Int) {
        logCs("Close room connection $closeSocket")
        hangupCall(closeSocket, callId)
    }

    override fun closeSocket() {
        closeSocketChannel()
    }

    /**
     * Same pattern as hangupCall but never closes the socket; a JSON-building failure is logged
     * and reported through onChannelError.
     */
    fun declineCall(callId: Int) {
        logCs("GalrinexClientImpl decline call")
        Observable.just(SIG_DECLINE)
                .map { WebSocketJsonParser.declineJson(gson, callId) }
                .subscribe({ webSocketClient?.sendJson(it) }, {
                    logCs(it)
                    signalingEvents!!.onChannelError(it)
                })
    }

    override fun disconnectFromRoom() {
        closeSocketChannel()
    }

    /**
     * Returns the WebSocketClient's current socket, or null when no WebSocketClient exists.
     */
    fun getWebSocket(): WebSocket? = webSocketClient?.webSocket

    /**
     * Call parameters are stored before the connection is created, so they are already set when
     * the join action runs.
     */
    override fun joinRoom(connectionParameters: CallConnectionParameters, callId: Int) {
        webSocketClient?.setCallConnectionParameters(connectionParameters, callId)
        webSocketClient?.createOkHttpClient(serverUrl(), WebSocketClient.ACTION_JOIN)
    }

    /**
     * Besides passing the ICE state on, a lost ICE connection also closes the signalling socket.
     */
    override fun notifyIceConnectionChange(isConnected: Boolean) {
        webSocketClient?.notifyIceConnectionChange(isConnected)
        if (!isConnected) {
            webSocketClient?.closeSocketChannel(CLOSE_SOCKET)
        }
    }

    /**
     * Parses one server frame and dispatches it by type. A missing channel defaults to SENDER.
     * Types that read a field with !! (talking, broken_connection, queued, queue_updated,
     * recording_space_state, recording_info, reconnected) throw if that field is absent. Unknown
     * types are logged as a RuntimeException and never thrown.
     */
    override fun onMessage(message: String) {
        val signalMessage = gson.fromJson(message, WebSocketMessage::class.java)
        val channel = signalMessage.channel ?: SENDER
        signalMessage.channel = channel
        logCs("GalrinexClientImpl received signal ${signalMessage.type}, channel $channel, id ${signalMessage.id}")
        when (signalMessage.type) {
            NEW_ICE_CANDIDATE -> signalingEvents!!.onRemoteIceCandidate(signalMessage, channel)
            CALLER_LEFT -> signalingEvents!!.onCallerLeft(signalMessage.id ?: "")
            CALLEE_FOUND -> {
                // For callee_found and caller_joined, the channel is replaced by the message id,
                // falling back to SENDER when the id is null.
                signalMessage.channel = signalMessage.id ?: SENDER
                // callee_found builds non-initiator parameters; caller_joined takes its initiator
                // flag from the separated field (false when absent) and marks the caller as
                // joined.
                signalingEvents!!.onConnectedToRoom(getRoomParameters(signalMessage, false, false))
            }
            CALLER_JOINED -> {
                signalMessage.channel = signalMessage.id ?: SENDER
                signalingEvents!!.onConnectedToRoom(getRoomParameters(signalMessage, signalMessage.separated
                        ?: false, true))
            }
            NEW_DESCRIPTION -> signalingEvents!!.onRemoteDescription(signalMessage)
            MEDIA -> signalingEvents!!.onMedia(signalMessage)
            // A restart request yields non-initiator parameters with the second callback argument
            // true; restart_ready yields initiator parameters with it false.
            RESTART -> {
                signalingEvents!!.onRestart(getRoomParameters(signalMessage, false, false), true)
            }
            RESTART_READY -> {
                signalingEvents!!.onRestart(getRoomParameters(signalMessage, true, false), false)
            }
            MESSAGE -> signalingEvents!!.onReceivedChatMessage(signalMessage)
            SET_MUTE_STATE -> signalingEvents!!.onMuteStateChanged(signalMessage)
            TALKING -> signalingEvents!!.onTalking(signalMessage.id!!)
            BROKEN_CONNECTION -> signalingEvents!!.onBrokenConnection(signalMessage.id!!)
            END -> signalingEvents!!.onChannelClose(signalMessage)
            CALL_TIMEOUT -> signalingEvents!!.onCallTimeout(signalMessage)
            BUSY -> signalingEvents!!.onLineBusy(signalMessage)
            DESTROY -> signalingEvents!!.onDestroy(channel)
            PONG -> signalingEvents!!.onPongReceived()
            // The error, idle and stopped_talking types are accepted but trigger no callback.
            ERROR -> Unit
            IDLE -> Unit
            NONEXIST -> signalingEvents!!.onReservedCodeNonExist()
            RING_END -> signalingEvents!!.onRingEnd()
            RING -> signalingEvents!!.onIncomingRing(signalMessage)
            RINGING -> signalingEvents!!.onIncomingRinging()
            STOPPED_TALKING -> Unit
            QUEUED -> signalingEvents!!.onOutcomeQueueCallUpdate(signalMessage.order!!)
            QUEUE_UPDATED -> signalingEvents!!.onIncomeQueueCallUpdate(signalMessage.length!!)
            UNREACHABLE -> signalingEvents!!.onReservedCodeUnreachable(signalMessage)
            RECORDING_SPACE_STATE -> signalingEvents!!.onRecordingSpaceState(signalMessage.state!!)
            UNSUPPORTED_PROTOCOL_VERSION -> signalingEvents!!.onUnsupportedVersion()
            OUTDATED_PROTOCOL_VERSION -> signalingEvents!!.onOutdatedVersion()
            RECORDING_INFO -> signalingEvents!!.onRecordingInfo(signalMessage.recordingIds!!)
            CALLBACK -> signalingEvents!!.onCallback(signalMessage)
            ROOM_LOCKED -> signalingEvents!!.onRoomLockChanged(true)
            ROOM_UNLOCKED -> signalingEvents!!.onRoomLockChanged(false)
            VIDEO_FITTING_MODE -> signalingEvents!!.updateVideoFitting(signalMessage)
            RECONNECTED -> signalingEvents!!.onReconnected(signalMessage.id!!)
            else -> logCs(RuntimeException("GalrinexClientImpl Received wrong signal message type: ${signalMessage.type} $message"))
        }
    }

    /**
     * Every send method below follows one pattern: a single-item Observable (often just null) is
     * mapped to JSON and handed to webSocketClient.jsonObserver. Sending and error handling are
     * left to that observer.
     */
    override fun sendApiAuth(clientId: String, signature: String, callId: Int) {
        Observable.just(null)
                .map { WebSocketJsonParser.apiAuthJson(gson, clientId, signature, callId) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    /**
     * Stores the call id, then opens a connection for the auth action; the auth JSON itself goes
     * out later through sendApiAuth.
     */
    override fun sendApiAuthRequest(callId: Int) {
        webSocketClient?.setApiAuthRequestParameters(callId)
        webSocketClient?.createOkHttpClient(serverUrl(), WebSocketClient.ACTION_AUTH)
    }

    override fun sendChatMessage(message: String) {
        logCs("GalrinexClientImpl sending chat message")
        Observable.just(message)
                .map { WebSocketJsonParser.chatMessageToJson(it, gson) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendGetStatus(callId: Int) {
        Observable.just(null)
                .map { WebSocketJsonParser.getStatusJson(gson, callId) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendHangup(callId: Int) {
        Observable.just(null)
                .map { WebSocketJsonParser.hangupJson(gson, callId) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    /**
     * The map step also attaches the channel; onBackpressureBuffer holds up to 5 items if the
     * observer cannot keep up.
     */
    override fun sendLocalIceCandidate(candidate: IceCandidate, channel: String) {
        Observable.just(candidate)
                .map { WebSocketJsonParser.localCandidateToJson(it, gson, channel) }
                .onBackpressureBuffer(5)
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendLockRoom() {
        Observable.just(null)
                .map { WebSocketJsonParser.lockRoomJson(gson) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendReportCall(reportCallToken: String) {
        Observable.just(null)
                .map { WebSocketJsonParser.reportCallJson(gson, reportCallToken) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    /**
     * The Gson instance itself is the emitted item and becomes the parser's first argument.
     */
    override fun sendRestart(channel: String) {
        logCs("GalrinexClientImpl send restart")
        Observable.just(gson).map { WebSocketJsonParser.restartJson(it, channel) }.subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendRestartReady(channel: String) {
        logCs("GalrinexClientImpl send restart ready")
        Observable.just(gson).map { WebSocketJsonParser.restartReadyJson(it, channel) }.subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendSdp(sdp: SessionDescription, channel: String) {
        logCs("GalrinexClientImpl send sdp. Channel $channel")
        Observable.just(sdp).map { WebSocketJsonParser.sdpToJson(it, gson, channel) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendSetMuteState(muted: Boolean) {
        Observable.just(null)
                .map({ WebSocketJsonParser.setMuteStateJson(gson, muted) })
                .subscribe(webSocketClient?.jsonObserver)
    }

    /**
     * The parameters are kept here as well as on WebSocketClient, so tryRelogin can tell whether a
     * login has happened.
     */
    override fun sendSocketLogin(loginParameters: LoginParameters) {
        logCs("GalrinexClientImpl send socket login")
        this.loginParameters = loginParameters
        webSocketClient?.setLoginParameters(loginParameters)
        webSocketClient?.createOkHttpClient(serverUrl(), WebSocketClient.ACTION_LOGIN)
    }

    /**
     * Clears the stored login so tryRelogin stops reconnecting, and drops the cached instance so
     * the next persistentClient call builds a new one and runs the package check again.
     */
    override fun sendSocketLogout(url: String) {
        loginParameters = null
        webSocketClient?.logUserOut()
        client = null
    }

    /**
     * Pings only while a socket exists; with no socket the call does nothing.
     */
    override fun sendSocketPing() {
        if (webSocketClient?.webSocket != null) {
            webSocketClient?.actionPing()
        }
    }

    /**
     * Reconnect parameters are stored before the connection is opened for the reconnect action.
     */
    override fun sendSocketReconnect(reconnectParameters: ReconnectParameters) {
        webSocketClient?.setReconnectParameters(reconnectParameters)
        webSocketClient?.createOkHttpClient(serverUrl(), WebSocketClient.ACTION_RECONNECT)
    }

    override fun sendStartRecording(callId: Int, recordingLayout: String) {
        Observable.just(null)
                .map({ WebSocketJsonParser.startRecordingJson(gson, callId, recordingLayout) })
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendStopRecording(callId: Int) {
        Observable.just(null)
                .map({ WebSocketJsonParser.stopRecordingJson(gson, callId) })
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendUnlockRoom() {
        Observable.just(null)
                .map { WebSocketJsonParser.unlockRoomJson(gson) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    override fun sendVideoFittingMode() {
        logCs("GalrinexClientImpl send video fitting mode")
        Observable.just(null).map { WebSocketJsonParser.videoFittingModeJson(gson) }
                .subscribe(webSocketClient?.jsonObserver)
    }

    /**
     * Changes only the listener this class dispatches to; unlike persistentClient, it does not
     * pass the listener to the WebSocketClient.
     */
    fun setSignalingEvents(roomSignalingEvents: RoomSignalingEvents) {
        signalingEvents = roomSignalingEvents
    }

    /**
     * Reconnects with the login action only after sendSocketLogin and before logout. The
     * WebSocketClient uses the parameters it already holds, since none are passed here.
     */
    override fun tryRelogin() {
        if (loginParameters != null) {
            webSocketClient?.createOkHttpClient(serverUrl(), WebSocketClient.ACTION_LOGIN)
        }
    }
}
