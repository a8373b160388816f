package com.galrinex.sdk.ui

import com.galrinex.sdk.model.connection.SignalingParameters

internal class RestartAction(private val listener: RoomSignalingEventsListener, private val params: SignalingParameters, private val sendReady: Boolean) : () -> Unit {

    /**
     * The peer connection of the channel is rebuilt (ICE restart). sendReady: answer with restart_ready
     * and wait for the other side's offer; otherwise this side offers.
     */
    override fun invoke() {
        listener.fragment.onRestart(params, sendReady)
    }

}
