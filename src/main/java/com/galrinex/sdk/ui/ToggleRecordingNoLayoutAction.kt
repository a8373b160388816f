package com.galrinex.sdk.ui

import com.galrinex.sdk.Galrinex

internal class ToggleRecordingNoLayoutAction(private val listener: CallActionsListener, private val isEnable: Boolean) : () -> Unit {

    /**
     * The host starts or stops recording without choosing a layout: the maximized layout is used.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        fragment.callFragment.toggleSDKRecording(isEnable, Galrinex.GRV_LAYOUT_MAXIMIZED)
    }

}
