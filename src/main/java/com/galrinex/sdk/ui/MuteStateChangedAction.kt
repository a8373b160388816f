package com.galrinex.sdk.ui

import com.galrinex.sdk.model.response.WebSocketMessage

internal class MuteStateChangedAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

    /**
     * A participant muted or unmuted their microphone. Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.updateMuteState(message)
        }
    }

}
