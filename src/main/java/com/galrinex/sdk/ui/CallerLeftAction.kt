package com.galrinex.sdk.ui

internal class CallerLeftAction(private val listener: RoomSignalingEventsListener, private val channel: String) : () -> Unit {

    /**
     * A participant left a call that goes on without them.
     */
    override fun invoke() {
        listener.fragment.callerLeft(channel)
    }

}
