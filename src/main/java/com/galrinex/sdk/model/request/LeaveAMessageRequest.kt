package com.galrinex.sdk.model.request

/**
 * The message left for an unavailable callee, posted to leaveAMessageUrl() with the token the
 * server gave for it.
 */
data class LeaveAMessageRequest(
        val unavailabilityMessagingToken: String,
        val contact: String,
        val message: String
)
