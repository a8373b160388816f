package com.galrinex.sdk.model.request

/**
 * A remote candidate for WebRTC together with its completed flag, which WebRTC's candidate has no
 * field for.
 */
data class IceCandidateWrapper(
        val iceCandidate: org.webrtc.IceCandidate,
        val completed: Boolean
)
