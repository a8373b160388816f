package com.galrinex.sdk.ui

internal class BrokenConnectionAction(private val listener: RoomSignalingEventsListener, private val id: String) : () -> Unit {

    /**
     * A participant's connection broke; their tile shows it if it does not come back soon. Dropped
     * once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.connectionBroke(id)
        }
    }

}
