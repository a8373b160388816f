package com.galrinex.sdk.model.request

/**
 * Asks the peer on channel to restart the connection.
 */
data class RestartRequestMessage(
        val type: String,
        val channel: String
)
