package com.galrinex.sdk.ui

internal class TalkingAction(private val listener: RoomSignalingEventsListener, private val id: String) : () -> Unit {

    /**
     * A participant is talking; with auto-switching on, they are maximized. Dropped once the call view
     * is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.onTalking(id)
        }
    }

}
