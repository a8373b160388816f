/*
 * Decides how a call ends when the signaling channel closes. It chooses a branch from ICE
 * connectivity and whether the activity is in the foreground, and records a CallEndReason from the
 * message before disconnecting.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.extensions.notificationManager
import com.galrinex.sdk.model.CallEndReason
import com.galrinex.sdk.model.response.WebSocketMessage
import com.galrinex.sdk.notifications.ONGOING_CALL_NOTIFICATION_ID

internal class ChannelCloseAction(private val listener: RoomSignalingEventsListener, private val message: WebSocketMessage?) : () -> Unit {

	override fun invoke() {
		if (CallContainerFragment.iceConnected && CallContainerFragment.isActivityInForeground()) {
			if (listener.fragment.isShuffleCall) {
				listener.fragment.swipeShuffleFurther()
			} else {
				// A reason that matches none of the three constants is recorded as OTHER_PARTY.
				listener.fragment.callEndReason = when (message?.reason) {
					listener.fragment.NON_PRO_MULTIPARTY_TIMEOUT -> CallEndReason.FREE_MULTIPARTY_ENDED
					listener.fragment.DEMO_IS_OVER -> CallEndReason.FREE_DEMO_ENDED
					listener.fragment.BROKE_CONNECTION -> CallEndReason.CONNECTION_TIMEOUT
					else -> CallEndReason.OTHER_PARTY
				}

				listener.fragment.disconnectWithoutBackgrounding()
			}
		} else if (!CallContainerFragment.isActivityInForeground() && CallContainerFragment.iceConnected) {
			// In this background branch, activityRunning is cleared and the ongoing-call
			// notification is cancelled, unless an end sound was already scheduled.
			CallContainerFragment.activityRunning = false
			if (!listener.fragment.wasEndSoundScheduled) {
				listener.fragment.activity?.notificationManager?.cancel(ONGOING_CALL_NOTIFICATION_ID)
			}
			// Only two reasons are mapped here, so for any other reason callEndReason keeps the
			// value it already had.
			if (message?.reason == listener.fragment.NON_PRO_MULTIPARTY_TIMEOUT) {
				listener.fragment.callEndReason = CallEndReason.FREE_MULTIPARTY_ENDED
			}
			if ((message?.reason ?: null) == listener.fragment.DEMO_IS_OVER) {
				listener.fragment.callEndReason = CallEndReason.FREE_DEMO_ENDED
			}

			listener.fragment.disconnectWithoutBackgrounding()
		} else if (listener.fragment.isShuffleCall && !listener.fragment.isDisconnecting) {
			listener.fragment.swipeShuffleFurther()
		} else {
			listener.fragment.disconnect(true)
		}

	}


}
