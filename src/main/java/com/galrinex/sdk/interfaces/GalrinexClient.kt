package com.galrinex.sdk.interfaces

import com.galrinex.sdk.model.connection.CallConnectionParameters
import com.galrinex.sdk.model.connection.LoginParameters
import com.galrinex.sdk.model.connection.ReconnectParameters
import com.galrinex.sdk.model.request.IceCandidate
import org.webrtc.SessionDescription

/**
 * The signaling client: opens the WebSocket to the signaling server and sends the call's
 * messages on it. Received messages go to the RoomSignalingEvents the client was made with.
 */
interface GalrinexClient {

    /**
     * Sends a hangup for callId, then closes the socket when closeSocket is set.
     */
    fun closeRoomConnection(closeSocket: Boolean, callId: Int)

    fun closeSocket()

    fun disconnectFromRoom()

    /**
     * Connects (or reuses the open socket) and joins the room, code or shuffle in
     * connectionParameters.
     */
    fun joinRoom(connectionParameters: CallConnectionParameters, callId: Int)

    /**
     * While ICE is down outgoing messages are queued; when it comes back they are sent.
     */
    fun notifyIceConnectionChange(isConnected: Boolean)

    fun sendApiAuth(clientId: String, signature: String, callId: Int)

    fun sendApiAuthRequest(callId: Int)

    fun sendChatMessage(message: String)

    fun sendGetStatus(callId: Int)

    fun sendHangup(callId: Int)

    fun sendLocalIceCandidate(candidate: IceCandidate, channel: String)

    fun sendLockRoom()

    fun sendReportCall(reportCallToken: String)

    fun sendRestart(channel: String)

    fun sendRestartReady(channel: String)

    fun sendSdp(sdp: SessionDescription, channel: String)

    fun sendSetMuteState(muted: Boolean)

    fun sendSocketLogin(loginParameters: LoginParameters)

    fun sendSocketLogout(url: String)

    fun sendSocketPing()

    fun sendSocketReconnect(reconnectParameters: ReconnectParameters)

    fun sendStartRecording(callId: Int, recordingLayout: String)

    fun sendStopRecording(callId: Int)

    fun sendUnlockRoom()

    fun sendVideoFittingMode()

    /**
     * Logs in again with the last login parameters, if any.
     */
    fun tryRelogin()
}
