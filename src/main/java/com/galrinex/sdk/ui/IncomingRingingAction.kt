package com.galrinex.sdk.ui

internal class IncomingRingingAction(private val listener: RoomSignalingEventsListener) : () -> Unit {

    /**
     * The callee's device rings: the caller hears the ringback and sees the ringing text.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady() && !listener.fragment.isDisconnecting) {
            listener.fragment.callFragment.ringingReceived()
        }
    }

}
