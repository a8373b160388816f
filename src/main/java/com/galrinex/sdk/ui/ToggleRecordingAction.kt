package com.galrinex.sdk.ui

internal class ToggleRecordingAction(private val listener: CallActionsListener, private val isEnable: Boolean, private val layoutId: Int) : () -> Unit {

    /**
     * The host starts or stops recording; layoutId is Galrinex.GRV_LAYOUT_MAXIMIZED or
     * GRV_LAYOUT_TILED.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        fragment.callFragment.toggleSDKRecording(isEnable, layoutId)
    }

}
