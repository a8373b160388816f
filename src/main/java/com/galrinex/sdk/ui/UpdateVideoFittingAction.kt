package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class UpdateVideoFittingAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * A participant shares their screen (mode "fit") or stops: the tiles of that channel are fitted or
     * filled. Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.updateFitting(message)
        }
    }

}
