/*
 * Wraps a received chat message as a no-argument callable that hands it to the listener's
 * fragment.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class ReceivedChatMessageAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * A chat message from another participant.
     */
    override fun invoke() {
        // No call-view check here, unlike the participant actions, so the fragment gets the
        // message even after the call view is gone.
        listener.fragment.chatMessageReceived(message)
    }

}
