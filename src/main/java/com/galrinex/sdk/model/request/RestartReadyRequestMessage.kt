package com.galrinex.sdk.model.request

/**
 * Tells the peer on channel that this side is ready for the restarted connection.
 */
data class RestartReadyRequestMessage(
        val type: String,
        val channel: String
)
