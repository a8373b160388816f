package com.galrinex.sdk.model.request

/**
 * An ICE candidate as sent and received on the signaling socket. The candidate that ends
 * gathering has only completed set.
 */
class IceCandidate(
        id: String? = null,
        label: Int? = null,
        val candidate: String? = null,
        isCompleted: Boolean = false
) {
    val sdpMid: String? = id
    val sdpMLineIndex: Int? = label
    val completed: Boolean = isCompleted
}
