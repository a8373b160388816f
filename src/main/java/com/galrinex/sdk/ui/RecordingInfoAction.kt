package com.galrinex.sdk.ui

internal class RecordingInfoAction(private val listener: RoomSignalingEventsListener, private val recordingIds: Array<String>?) : () -> Unit {

    /**
     * The ids of the participants now recording; a null list changes nothing. Dropped once the call
     * view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.updateRecordingIds(recordingIds)
        }
    }

}
