package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class ReservedCodeUnreachableAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * The owner of the reserved (direct) code cannot be reached: the caller is offered to leave them a
     * message, with the messaging token of this answer.
     */
    override fun invoke() {
        listener.fragment.directCodeBusy(message.unavailabilityMessagingToken)
    }

}
