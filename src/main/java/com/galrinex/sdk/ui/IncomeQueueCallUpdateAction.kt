/*
 * Passes an incoming queue length to the call fragment, unless the container fragment is destroyed
 * by the time the action runs.
 */
package com.galrinex.sdk.ui

internal class IncomeQueueCallUpdateAction(private val listener: RoomSignalingEventsListener, private val lenght: Int) : () -> Unit {

	override fun invoke() {
		if (!listener.fragment.isDestroyed) {
			listener.fragment.callFragment.onIncomeQueueCallUpdate(lenght)
		}
	}

}
