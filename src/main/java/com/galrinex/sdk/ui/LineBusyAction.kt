/*
 * Turns a line-busy signal into an end reason and a disconnect, or into a directCodeBusy call for
 * direct-code calls.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.model.CallEndReason
import com.galrinex.sdk.model.response.WebSocketMessage

internal class LineBusyAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage) : () -> Unit {

	override fun invoke() {
		// This check comes first, so a room-limit message ends the call even on a direct-code
		// call. A direct-code call with any other reason goes to directCodeBusy instead of
		// disconnecting.
		if (message.reason == listener.fragment.ROOM_LIMIT_REACHED) {
			listener.fragment.callEndReason = CallEndReason.ROOM_LIMIT_REACHED
			listener.fragment.disconnectWithoutBackgrounding()
		} else if (listener.fragment.isDirectCode) {
			listener.fragment.directCodeBusy(message.unavailabilityMessagingToken)
		} else if (message.reason == listener.fragment.ON_CALL) {
			listener.fragment.callEndReason = CallEndReason.ON_CALL
			listener.fragment.disconnectWithoutBackgrounding()
		} else {
			listener.fragment.callEndReason = CallEndReason.BUSY
			listener.fragment.disconnectWithoutBackgrounding()
		}
	}

}
