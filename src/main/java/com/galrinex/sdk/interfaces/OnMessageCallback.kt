package com.galrinex.sdk.interfaces

/**
 * Receives every text message that arrives on the signaling WebSocket, as raw JSON.
 */
interface OnMessageCallback {

    fun onMessage(message: String)
}
