package com.galrinex.sdk.ui

internal class RecordingSpaceStateAction(private val listener: RoomSignalingEventsListener, private val state: String?) : () -> Unit {

    /**
     * The state of the recording space; "full" stops further recordings. Dropped once the call view is
     * gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.updateRecordingSpaceState(state)
        }
    }

}
