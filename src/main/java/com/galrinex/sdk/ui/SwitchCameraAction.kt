package com.galrinex.sdk.ui

internal class SwitchCameraAction(private val listener: CallActionsListener, private val isFront: Boolean) : () -> Unit {

    /**
     * The host asks for the front (true) or rear camera; the camera is switched only when the other one
     * is in use.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        if (fragment.peerController.isFrontCamera != isFront) {
            fragment.callFragment.toggleFrontRearCamera()
        }
    }

}
