package com.galrinex.sdk.ui

internal class ToggleVideoAction(private val listener: CallActionsListener, private val on: Boolean) : () -> Unit {

    /**
     * The host turns the camera on or off, as the camera button would; nothing happens when it already
     * is.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        if (fragment.peerController.videoCallEnabled != on) {
            fragment.callFragment.toggleCameraState()
        }
    }

}
