package com.galrinex.sdk.ui

import com.galrinex.sdk.api.signaling.WebSocketJsonParser
import com.galrinex.sdk.model.response.WebSocketMessage

internal class RemoteIceCandidateAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage, private val channel: String) : () -> Unit {

    /**
     * An ICE candidate of the remote side of the channel's peer connection.
     */
    override fun invoke() {
        listener.fragment.onRemoteIceCandidate(WebSocketJsonParser.parseRemoteIceCandidateWrapper(message), channel)
    }

}
