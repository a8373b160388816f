package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class CallbackAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * Hands the answer to one of the fragment's own requests to the fragment, which knows the request by
     * its call id.
     */
    override fun invoke() {
        listener.fragment.onCallback(message)
    }

}
