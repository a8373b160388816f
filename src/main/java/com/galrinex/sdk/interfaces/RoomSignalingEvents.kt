/*
 * Declares the callbacks that a signaling channel listener receives. They cover socket open, error
 * and close, SDP and ICE exchange, per-id connection, talking and mute state, chat, ringing, busy
 * and timeout, queue updates, room lock, reserved codes, recording state and protocol version
 * checks. Many callbacks pass the raw WebSocketMessage and leave parsing to the implementer.
 * Others pass only an id, a channel, a count, a flag or new SignalingParameters.
 */
package com.galrinex.sdk.interfaces

import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.response.WebSocketMessage

/**
 * Callback interface for messages delivered on signaling channel.
 */
interface RoomSignalingEvents {

    fun onSocketOpen()

    fun onChannelError(throwable: Throwable)

    /**
     * Fired when channel should be closed
     */
    fun onChannelClose(message: WebSocketMessage? = null)

    /**
     * Remote description received.
     */
    fun onRemoteDescription(message: WebSocketMessage)

    /**
     * Remote Ice candidate received.
     */
    fun onRemoteIceCandidate(message: WebSocketMessage, channel: String)

    /**
     * Media message received.
     */
    fun onMedia(message: WebSocketMessage)

    fun onBrokenConnection(id: String)

    fun onTalking(id: String)

    fun onReconnected(id: String)

    fun updateVideoFitting(message: WebSocketMessage)

    fun onMuteStateChanged(message: WebSocketMessage)

    fun onCallerLeft(channel: String)

    fun onReceivedChatMessage(message: WebSocketMessage)

    fun onRestart(params: SignalingParameters, sendReady: Boolean)

    fun onIncomingRing(message: WebSocketMessage)

    fun onLineBusy(message: WebSocketMessage)

    fun onCallTimeout(message: WebSocketMessage)

    fun onCallback(message: WebSocketMessage)

    fun onConnectedToRoom(params: SignalingParameters)

    fun onUnsupportedVersion()

    fun onOutdatedVersion()

    fun onIncomingRinging()

    fun onRingEnd()

    fun onPongReceived()

    fun onOutcomeQueueCallUpdate(order: Int)

    fun onIncomeQueueCallUpdate(length: Int)

    fun onRoomLockChanged(locked: Boolean)

    fun onReservedCodeNonExist()

    fun onReservedCodeUnreachable(message: WebSocketMessage)

    /**
     * @param recordingIds All available recordings
     */
    fun onRecordingInfo(recordingIds: Array<String>?)

    /**
     * The state is nullable, so implementers must handle a missing value.
     */
    fun onRecordingSpaceState(state: String?)

    fun onDestroy(channel: String)
}
