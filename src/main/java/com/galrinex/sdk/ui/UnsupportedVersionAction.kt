package com.galrinex.sdk.ui

internal class UnsupportedVersionAction(private val listener: RoomSignalingEventsListener) : () -> Unit {

    /**
     * The server no longer accepts this protocol version, so the call cannot go on.
     */
    override fun invoke() {
        listener.fragment.unsupportedVersion()
    }

}
