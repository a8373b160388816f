package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class CallTimeoutAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * The time left of a limited (free multiparty) call, or its end when the message has no time.
     * Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.onCallTimeoutChanged(message)
        }
    }

}
