package com.galrinex.sdk.model

/**
 * Why a call ended, as the call screen records it before disconnecting.
 */
enum class CallEndReason {
    /** The other party hung up, or the server ended the call for a reason without its own value. */
    OTHER_PARTY,
    /** The callee is busy. */
    BUSY,
    /** The callee is already in another call. */
    ON_CALL,
    /** The room already holds as many participants as it may. */
    ROOM_LIMIT_REACHED,
    /** The reserved code (handle) called does not exist. */
    HANDLE_NONEXIST,
    /** A connection broke and did not come back in time. */
    CONNECTION_TIMEOUT,
    /** The time limit of a multiparty call without a pro account ran out. */
    FREE_MULTIPARTY_ENDED,
    /** The free demo call is over. */
    FREE_DEMO_ENDED
}
