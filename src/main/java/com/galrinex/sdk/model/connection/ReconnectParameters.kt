package com.galrinex.sdk.model.connection

/**
 * Rejoining a call after the socket dropped: this side's id in the call (from get_status) and the
 * message's call id.
 */
data class ReconnectParameters(
        val id: String,
        val callId: Int
)
