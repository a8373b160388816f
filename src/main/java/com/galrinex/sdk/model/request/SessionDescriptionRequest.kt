package com.galrinex.sdk.model.request

/**
 * A session description on the wire: the lowercase type ("offer", "answer") and the SDP text.
 */
data class SessionDescriptionRequest(
        val type: String?,
        val sdp: String
)
