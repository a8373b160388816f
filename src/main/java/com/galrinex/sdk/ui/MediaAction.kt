package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class MediaAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * A participant reports whether our media reaches them. Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.onMedia(message)
        }
    }

}
