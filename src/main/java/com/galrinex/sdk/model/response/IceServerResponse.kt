package com.galrinex.sdk.model.response

/**
 * A STUN or TURN server from the signaling server; STUN servers come without credentials.
 */
data class IceServerResponse(
        val url: String,
        val username: String?,
        val credential: String?
)
