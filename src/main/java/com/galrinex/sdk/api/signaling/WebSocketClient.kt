/*
 * Keeps one OkHttp WebSocket to a signaling server and turns a requested action (join, login, auth
 * or reconnect) into a JSON message. createOkHttpClient records the action. If a socket is already
 * stored, it dispatches the action at once; otherwise onOpen stores the new socket and then
 * dispatches through handleSocketAction. The set…Parameters methods must run before their matching
 * action, because the action methods read the stored values and force-unwrap them. Outgoing JSON
 * goes through sendJson, which queues messages while ICE is reported down. Incoming text goes to
 * onMessageCallback, and closes and failures are reported to signalingEvents.
 */
package com.galrinex.sdk.api.signaling

import android.content.Context
import com.google.gson.Gson
import com.galrinex.sdk.extensions.logCs
import com.galrinex.sdk.extensions.logError
import com.galrinex.sdk.helpers.MySharedPrefs
import com.galrinex.sdk.interfaces.OnMessageCallback
import com.galrinex.sdk.interfaces.RoomSignalingEvents
import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.connection.LoginParameters
import com.galrinex.sdk.model.connection.ReconnectParameters
import com.galrinex.sdk.model.originUrl
import com.galrinex.sdk.ui.CallContainerFragment
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import rx.Observable
import rx.Observer

class WebSocketClient(private var signalingEvents: RoomSignalingEvents?,
                      val onMessageCallback: OnMessageCallback,
                      private val gson: Gson,
                      val context: Context) : WebSocketListener() {

    /**
     * Action codes compared in handleSocketAction; any other value only logs an error.
     */
    companion object {
        val ACTION_JOIN = 0
        val ACTION_LOGIN = 1
        val ACTION_AUTH = 2
        val ACTION_RECONNECT = 3
    }

    var webSocket: WebSocket? = null
    /**
     * Messages held while isIceConnected is false, then sent in order on reconnection or discarded
     * on disconnection.
     */
    private var jsonQueue = ArrayList<String>()
    /**
     * Starts true, so JSON sent before any ICE report goes straight to the socket instead of
     * waiting in jsonQueue.
     */
    private var isIceConnected = true

    private var joinCallId = 0
    private var authCallId = 0
    private var callConnectionParameters: CallConnectionParameters? = null
    private var loginParameters: LoginParameters? = null
    private var reconnectParameters: ReconnectParameters? = null
    /**
     * Shared observer for ping, logout, auth and join. An exception thrown while building JSON in
     * map, such as a null parameter, arrives in onError and is forwarded as a channel error.
     */
    var jsonObserver: Observer<String> = object : Observer<String> {
        override fun onError(e: Throwable) {
            logError("WebSocketClient jsonObserver error $e")
            e.logCs()
            signalingEvents?.onChannelError(e)
        }

        override fun onNext(json: String) {
            sendJson(json)
        }

        override fun onCompleted() {}
    }

    /**
     * Set before connecting so onOpen knows which message to send; defaults to ACTION_JOIN (0).
     */
    private var socketAction = 0

    // ====================================================================================
    //                                  PUBLIC
    // ====================================================================================
    fun closeSocketChannel(closeCode: Int) {
        // A normal close leaves webSocket set; onClosed clears it when the server confirms. Only
        // an exception drops the reference here, so the next createOkHttpClient opens a fresh
        // socket.
        try {
            webSocket?.close(closeCode, "Closing channel")
        } catch (e: IOException) {
            webSocket = null
            logError("closeSocketChannel $e")
            e.logCs()
        } catch (e: IllegalStateException) {
            webSocket = null
            logError("closeSocketChannel $e")
            e.logCs()
        }
    }

    /**
     * Connection to a socket server, or if one is already connected, then handle whichever [action] is specified.
     * @param[serverUrl] - socket server url
     * @param[action] - [ACTION_JOIN] | [ACTION_LOGIN] | [ACTION_AUTH] | [ACTION_RECONNECT]
     */
    fun createOkHttpClient(serverUrl: String, action: Int) {
        socketAction = action
        logCs("WebSocketClient createOkHttpClient action $action, url $serverUrl, origin ${originUrl()}")
        // webSocket is assigned only in onOpen, so a second call made before the first socket
        // opens starts another connection; onOpen then closes the older socket and keeps the newer
        // one.
        if (webSocket != null) {
            handleSocketAction()
        } else {
            val okHttpClient = OkHttpClient()
                    .newBuilder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            val requestBuilder = Request.Builder()
                    .url(serverUrl)
                    .addHeader("origin", originUrl())

            if (CallContainerFragment.isGalrinexApp) {
                requestBuilder.addHeader("User-Agent", "AndroidGalrinex/${CallContainerFragment.appVersion}")
            }
            if (CallContainerFragment.isShuffleApp) {
                requestBuilder.addHeader("User-Agent", "AndroidShuffle/${CallContainerFragment.appVersion}")
            }
            okHttpClient.newWebSocket(requestBuilder.build(),
                    this@WebSocketClient)
            // shutdown lets already submitted work, including the connect call just enqueued, run
            // to the end, but this client's executor accepts no new tasks afterwards.
            with(okHttpClient.dispatcher()) {
                executorService().shutdown()
            }
        }
    }

    /**
     * Send logout request.
     */
    fun logUserOut() {
        logCs("Sending socket action Logout")
        // just(null) only triggers map, which builds the JSON; build errors reach
        // jsonObserver.onError instead of being thrown to the caller.
        Observable.just(null)
                .map { WebSocketJsonParser.logoutJson(gson) }
                .subscribe(jsonObserver)
    }

    /**
     * When ICE reconnects, queued JSON is sent in order. When ICE drops, the queue is discarded
     * and the socket is closed. Because the reference is cleared immediately, the later onClosed
     * for that socket no longer matches and raises no onChannelClose.
     */
    fun notifyIceConnectionChange(iceConnected: Boolean) {
        isIceConnected = iceConnected
        if (iceConnected) {
            // isIceConnected is already true here, so sendJson sends each item instead of
            // appending it back to the list being iterated.
            jsonQueue.forEach {
                sendJson(it)
            }
            jsonQueue.clear()
        } else {
            jsonQueue.clear()
            closeSocketChannel(GalrinexClientImpl.CLOSE_SOCKET)
            webSocket = null
        }
    }

    override fun onClosed(ws: WebSocket?, code: Int, reason: String?) {
        // Closes of sockets that have already been replaced or dropped are ignored.
        if (ws == webSocket) {
            signalingEvents?.onChannelClose()
            webSocket = null
        }
    }

    override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
        // A failure is also reported when no socket is stored, which covers a connect attempt that
        // fails before onOpen.
        if (webSocket == null || webSocket == ws) {
            logError("WebSocketClient onFailure $t")
            signalingEvents?.onChannelError(t)
            webSocket = null
        }
    }

    /**
     * The parameter shadows the field; messages are forwarded whichever socket they come from.
     */
    override fun onMessage(webSocket: WebSocket?, msg: String) {
        logCs("Receive message $msg")
        onMessageCallback.onMessage(msg)
    }

    override fun onOpen(ws: WebSocket, response: Response) {
        // A still-stored older socket is closed so only the newest connection stays current.
        if (webSocket != null) {
            webSocket!!.close(GalrinexClientImpl.CLOSE_SOCKET, "Closing channel")
            RuntimeException("WebSocketClient closing socket before open").logCs()
        }
        // Stored before dispatching so the action's sendJson has a socket to write to.
        webSocket = ws
        signalingEvents?.onSocketOpen()
        handleSocketAction()
    }

    // Send Ping to socket server.
    fun actionPing() {
        Observable.just(null)
                .map { WebSocketJsonParser.pingJson(gson) }
                .subscribe(jsonObserver)
    }


    /**
     * @param[force] - Ignore isIceConnected. Do not add to queue.
     */
    fun sendJson(json: String, force: Boolean = false) {
        // With force, reconnect messages bypass the ICE queue. If no socket is stored, the safe
        // call skips the send silently and the message is lost rather than queued.
        if (isIceConnected || force) {
            try {
                logCs("Sending json $json")
                webSocket?.send(json)
            } catch (e: Exception) {
                webSocket = null
                logError("SendJson failed $e")
                e.logCs()
            }
        } else {
            jsonQueue.add(json)
        }
    }

    fun setApiAuthRequestParameters(authCallId: Int) {
        this.authCallId = authCallId
    }

    fun setCallConnectionParameters(connectionParameters: CallConnectionParameters, callId: Int) {
        this.callConnectionParameters = connectionParameters
        this.joinCallId = callId
    }

    fun setLoginParameters(loginParameters: LoginParameters) {
        this.loginParameters = loginParameters
    }

    fun setReconnectParameters(parameters: ReconnectParameters) {
        this.reconnectParameters = parameters
    }

    fun setSignalingEvents(signalingEvents: RoomSignalingEvents) {
        this.signalingEvents = signalingEvents
    }

    // ====================================================================================
    //                                  PRIVATE
    // ====================================================================================
    /**
     * Sends an api auth request for [authCallId].
     */
    private fun actionAuth() {
        Observable.just(null)
                .map { WebSocketJsonParser.apiAuthRequestJson(gson, authCallId) }
                .subscribe(jsonObserver)
    }


    /**
     * Send join to server with [CallConnectionParameters] and the supported video codecs.
     */
    private fun actionJoin() {
        val videoCodecs = HashMap<String, Int>()
        videoCodecs["VP8"] = 1
        // A stored h264Support of 1 advertises H264 as 1; any other value, for example 0 or 2,
        // gives 0.
        videoCodecs["H264"] = if (MySharedPrefs(context).h264Support == 1) 1 else 0
        logCs("Sending socket action Join. Direct code? ${callConnectionParameters?.isDirectCode}")
        Observable.just(callConnectionParameters)
                .map { WebSocketJsonParser.joinJson(gson, it!!, joinCallId, videoCodecs) }
                .subscribe(jsonObserver)
    }

    /**
     * Handle login request via Observable.
     */
    private fun actionLogin() {
        logCs("Sending socket action Login")
        Observable.just(loginParameters)
                .map { WebSocketJsonParser.loginJson(it!!.gcmToken, it.authToken, gson) }
                .subscribe(object : Observer<String> {
                    override fun onCompleted() {
                        // For just, onCompleted follows the single onNext, so the ping goes out
                        // right after the login JSON has been handed to sendJson.
                        actionPing()
                    }

                    override fun onError(e: Throwable) {
                        logError("WebSocketClient login onError $e")
                        e.logCs()
                        signalingEvents?.onChannelError(e)
                    }

                    override fun onNext(json: String) {
                        sendJson(json)
                    }
                })
    }

    /**
     * Reconnect the call.
     */
    private fun actionReconnect() {
        logCs("Sending socket action Login")
        Observable.just(reconnectParameters)
                .map { WebSocketJsonParser.reconnectJson(gson, reconnectParameters!!.id, reconnectParameters!!.callId) }
                .subscribe(object : Observer<String> {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        e.logCs()
                        signalingEvents?.onChannelError(e)
                    }

                    override fun onNext(json: String) {
                        // Forced so the reconnect request goes out even while ICE is reported
                        // disconnected.
                        sendJson(json, force = true)
                    }
                })
    }

    /**
     * Handle socket after socket is opened, or if socket is already open.
     * 1. Join call
     * 2. Login
     * 3. Authenticate
     * 4. Reconnect call
     */
    private fun handleSocketAction() {
        // Uses the socketAction stored most recently, which may differ from the one current when
        // the connection was started.
        when (socketAction) {
            ACTION_JOIN -> actionJoin()
            ACTION_LOGIN -> actionLogin()
            ACTION_AUTH -> actionAuth()
            ACTION_RECONNECT -> actionReconnect()
            else -> logError("Unknown socket action $socketAction")
        }
    }


}
