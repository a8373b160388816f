package com.galrinex.sdk.ui

internal class ToggleAudioAction(private val listener: CallActionsListener, private val on: Boolean) : () -> Unit {

    /**
     * The host turns the microphone on or off, as the microphone button would; nothing happens when it
     * already is.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        if (fragment.peerController.audioEnabled != on) {
            fragment.callFragment.toggleMute()
        }
    }

}
