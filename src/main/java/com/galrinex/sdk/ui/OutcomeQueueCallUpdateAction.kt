/*
 * Passes an outgoing queue position to the call fragment, unless the container fragment is
 * destroyed by the time the action runs.
 */
package com.galrinex.sdk.ui

internal class OutcomeQueueCallUpdateAction(private val listener: RoomSignalingEventsListener, private val order: Int) : () -> Unit {

	override fun invoke() {
		if (!listener.fragment.isDestroyed) {
			listener.fragment.callFragment.onOutcomeQueueCallUpdate(order)
		}
	}

}
