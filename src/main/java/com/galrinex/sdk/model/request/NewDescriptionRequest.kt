package com.galrinex.sdk.model.request

/**
 * A local offer or answer for the peer on channel.
 */
data class NewDescriptionRequest(
        val type: String,
        val sdp: SessionDescriptionRequest,
        val channel: String
)
