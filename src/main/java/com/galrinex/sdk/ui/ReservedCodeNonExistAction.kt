/*
 * Ends the call with HANDLE_NONEXIST, setting the reason before it calls
 * disconnectWithoutBackgrounding.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.model.CallEndReason

internal class ReservedCodeNonExistAction(private val listener: RoomSignalingEventsListener) : () -> Unit {

	override fun invoke() {
		listener.fragment.callEndReason = CallEndReason.HANDLE_NONEXIST
		listener.fragment.disconnectWithoutBackgrounding()
	}

}
