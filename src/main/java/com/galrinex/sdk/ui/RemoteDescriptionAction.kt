package com.galrinex.sdk.ui

import com.galrinex.sdk.api.signaling.WebSocketJsonParser
import com.galrinex.sdk.model.SENDER
import com.galrinex.sdk.model.response.WebSocketMessage

internal class RemoteDescriptionAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * An offer or answer of the peer connection of the message's channel (SENDER when it has none).
     */
    override fun invoke() {
        listener.fragment.onRemoteDescription(
            WebSocketJsonParser.parseSessionDescription(message),
            message.channel ?: SENDER
        )
    }

}
