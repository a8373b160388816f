package com.galrinex.sdk.ui

internal class ToggleRoomLockAction(private val listener: CallActionsListener, private val on: Boolean) : () -> Unit {

    /**
     * The host locks or unlocks the room. As with the lock button, only a pro user can, and only when
     * the room is not in that state already.
     */
    override fun invoke() {
        val fragment = listener.fragment
        if (fragment.isDestroyed || fragment.isDisconnecting || !fragment.isCallViewReady()) return
        if (fragment.isUserPro && fragment.callFragment.isRoomLocked != on) {
            fragment.callFragment.isRoomLocked = on
            fragment.sendRoomLockChanged(on)
        }
    }

}
