/*
 * Holds only its type, like LockRoomMessage, whose lock it undoes.
 */
package com.galrinex.sdk.model.request

/**
 * Unlocks the room.
 */
class UnlockRoomMessage {
    @SuppressWarnings("unused")
    val type: String = SIG_UNLOCK_ROOM
}
