package com.galrinex.sdk.ui

internal class ReconnectedAction(private val listener: RoomSignalingEventsListener, private val id: String) : () -> Unit {

    /**
     * A participant whose connection broke is back. Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.reconnected(id)
        }
    }

}
