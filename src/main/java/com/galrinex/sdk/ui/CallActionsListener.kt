/*
 * Forwards each CallActions command to the owning CallContainerFragment. Most commands wrap their
 * arguments in an action object and pass it to the fragment's runOnUiThread. Ending the call and
 * supplying a signed token call the fragment straight away.
 */
package com.galrinex.sdk.ui

import com.galrinex.sdk.interfaces.CallActions

internal class CallActionsListener(val fragment: CallContainerFragment) : CallActions {

	override fun switchCamera(isFront: Boolean) =
			fragment.runOnUiThread(SwitchCameraAction(this, isFront))
	override fun toggleAudio(on: Boolean) =
			fragment.runOnUiThread(ToggleAudioAction(this, on))
	override fun toggleVideo(on: Boolean) =
			fragment.runOnUiThread(ToggleVideoAction(this, on))
	override fun endCall() =
			fragment.disconnectWithoutBackgrounding()
	override fun toggleRoomLock(on: Boolean) = fragment.runOnUiThread(ToggleRoomLockAction(this, on))
	/**
	 * The overload without layoutId posts a different action class from the overload below, which
	 * also carries the layout id.
	 */
	override fun toggleRecording(isEnable: Boolean) {
		fragment.runOnUiThread(ToggleRecordingNoLayoutAction(this, isEnable))
	}

	override fun toggleRecording(isEnable: Boolean, layoutId: Int) =
			fragment.runOnUiThread(ToggleRecordingAction(this, isEnable, layoutId))
	override fun tokenSigned(signedToken: String) = fragment.useSignedToken(signedToken)

}
