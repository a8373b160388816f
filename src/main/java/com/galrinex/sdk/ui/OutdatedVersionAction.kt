package com.galrinex.sdk.ui

internal class OutdatedVersionAction(private val listener: RoomSignalingEventsListener) : () -> Unit {

    /**
     * The server still accepts this protocol version but a newer one exists.
     */
    override fun invoke() {
        listener.fragment.outdatedVersion()
    }

}
