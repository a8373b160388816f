package com.galrinex.sdk.model.request

/**
 * A local ICE candidate for the peer on channel.
 */
data class IceCandidateRequest(
        val type: String,
        val candidate: IceCandidate,
        val channel: String
)
