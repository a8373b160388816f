package com.galrinex.sdk.ui

internal class RoomLockChangedAction(private val listener: RoomSignalingEventsListener, private val isLocked: Boolean) : () -> Unit {

    /**
     * The room was locked or unlocked. Dropped once the call view is gone.
     */
    override fun invoke() {
        if (listener.fragment.isCallViewReady()) {
            listener.fragment.callFragment.onRoomLockChanged(isLocked, CallContainerFragment.ROOM_LOCK_ANIMATION_DURATION)
        }
    }

}
