package com.galrinex.sdk.ui

import com.galrinex.sdk.model.connection.SignalingParameters

internal class ConnectedToRoomAction(private val listener: RoomSignalingEventsListener, private val params: SignalingParameters) : () -> Unit {

    /**
     * Another participant is in the room: their tile and peer connection are set up.
     */
    override fun invoke() {
        listener.fragment.onConnectedToRoom(params)
    }

}
