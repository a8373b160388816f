package com.galrinex.sdk.model.request

/**
 * Locks the room so nobody else can join.
 */
class LockRoomMessage {
    @SuppressWarnings("unused")
    val type: String = SIG_LOCK_ROOM
}
