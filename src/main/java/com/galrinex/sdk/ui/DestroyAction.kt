package com.galrinex.sdk.ui

internal class DestroyAction(private val listener: RoomSignalingEventsListener, private val channel: String) : () -> Unit {

    /**
     * The server dropped the peer connection of the channel.
     */
    override fun invoke() {
        listener.fragment.destroyChannel(channel)
    }

}
