/*
 * Receives signaling events for a call and forwards them to the owning CallContainerFragment. Most
 * events are wrapped, together with this listener and their payload, in an action object that is
 * passed to fragment.runOnUiThread. Each action then reaches the fragment through
 * listener.fragment. Pong, channel-error and socket-open events instead call the fragment straight
 * away on the calling thread.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.interfaces.RoomSignalingEvents
import com.galrinex.sdk.model.connection.SignalingParameters
import com.galrinex.sdk.model.response.WebSocketMessage

/**
 * That class is needed for listening all the signaling events of the call
 */
internal class RoomSignalingEventsListener(val fragment: CallContainerFragment) : RoomSignalingEvents {
	/**
	 * The single-line overrides follow the same pattern: they build the matching action and hand
	 * it to runOnUiThread.
	 */
	override fun onCallback(message: WebSocketMessage) = fragment.runOnUiThread(CallbackAction(this, message))
	override fun updateVideoFitting(message: WebSocketMessage) = fragment.runOnUiThread(UpdateVideoFittingAction(this, message))
	override fun onReceivedChatMessage(message: WebSocketMessage) = fragment.runOnUiThread(ReceivedChatMessageAction(this, message))
	override fun onMuteStateChanged(message: WebSocketMessage) = fragment.runOnUiThread(MuteStateChangedAction(this, message))
	override fun onReservedCodeUnreachable(message: WebSocketMessage) = fragment.runOnUiThread(ReservedCodeUnreachableAction(this, message))
	override fun onMedia(message: WebSocketMessage) = fragment.runOnUiThread(MediaAction(this, message))
	override fun onReservedCodeNonExist() = fragment.runOnUiThread(ReservedCodeNonExistAction(this))
	override fun onLineBusy(message: WebSocketMessage) {
		// The queue updates check isDestroyed when their action runs. A busy signal is checked
		// here instead, so it is dropped before anything is posted if the fragment is already
		// destroyed.
		if (!fragment.isDestroyed) {
			fragment.runOnUiThread(LineBusyAction(this, message))
		}
	}

	override fun onIncomingRinging() {
		fragment.runOnUiThread(IncomingRingingAction(this))
	}

	override fun onIncomingRing(message: WebSocketMessage) {

	}

	override fun onRingEnd() {

	}

	override fun onRemoteDescription(message: WebSocketMessage) {
		fragment.runOnUiThread(RemoteDescriptionAction(this, message))
	}

	override fun onUnsupportedVersion() {
		fragment.runOnUiThread(UnsupportedVersionAction(this))
	}

	override fun onRemoteIceCandidate(message: WebSocketMessage, channel: String) {
		fragment.runOnUiThread(RemoteIceCandidateAction(this, message, channel))
	}

	/**
	 * The message may be null, in which case ChannelCloseAction sees no reason.
	 */
	override fun onChannelClose(message: WebSocketMessage?) {
		fragment.runOnUiThread(ChannelCloseAction(this, message))
	}

	override fun onOutdatedVersion() {
		fragment.runOnUiThread(OutdatedVersionAction(this))
	}

	override fun onConnectedToRoom(params: SignalingParameters) {
		fragment.runOnUiThread(ConnectedToRoomAction(this, params))
	}

	override fun onPongReceived() {
		// This is handled directly without runOnUiThread, like onChannelError and onSocketOpen.
		fragment.pongReceived()

	}

	override fun onRecordingInfo(recordingIds: Array<String>?) {
		// recordingIds may be null and is passed on unchanged.
		fragment.runOnUiThread(RecordingInfoAction(this, recordingIds))
	}

	override fun onTalking(id: String) {
		fragment.runOnUiThread(TalkingAction(this, id))
	}

	override fun onChannelError(throwable: Throwable) {
		fragment.reportError(throwable)
	}

	override fun onCallerLeft(channel: String) {
		fragment.runOnUiThread(CallerLeftAction(this, channel))
	}

	/**
	 * The length reaches callFragment.onIncomeQueueCallUpdate only if the fragment is not
	 * destroyed when the action runs.
	 */
	override fun onIncomeQueueCallUpdate(lenght: Int) {
		fragment.runOnUiThread(IncomeQueueCallUpdateAction(this, lenght))
	}

	override fun onOutcomeQueueCallUpdate(order: Int) {
		fragment.runOnUiThread(OutcomeQueueCallUpdateAction(this, order))
	}

	override fun onBrokenConnection(id: String) {
		fragment.runOnUiThread(BrokenConnectionAction(this, id))
	}

	override fun onCallTimeout(msg: WebSocketMessage) {
		fragment.runOnUiThread(CallTimeoutAction(this, msg))
	}

	override fun onReconnected(id: String) {
		fragment.runOnUiThread(ReconnectedAction(this, id))
	}

	override fun onDestroy(channel: String) {
		fragment.runOnUiThread(DestroyAction(this, channel))

	}

	override fun onRestart(signalingParameters: SignalingParameters, sendReady: Boolean) {
		// sendReady is carried unchanged into RestartAction, together with the new signaling
		// parameters.
		fragment.runOnUiThread(RestartAction(this, signalingParameters, sendReady))

	}

	override fun onRoomLockChanged(isLocked: Boolean) {
		fragment.runOnUiThread(RoomLockChangedAction(this, isLocked))

	}

	override fun onRecordingSpaceState(state: String?) {
		fragment.runOnUiThread(RecordingSpaceStateAction(this, state))
	}

	override fun onSocketOpen() {
		// An open socket is reported as connectionChanged(true), called directly on the calling
		// thread.
		fragment.connectionChanged(true)
	}
}
