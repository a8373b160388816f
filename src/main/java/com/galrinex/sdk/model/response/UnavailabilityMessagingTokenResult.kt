package com.galrinex.sdk.model.response

/**
 * The result of a hangup callback when the callee could not be reached: the token that lets the
 * caller leave them a message.
 */
data class UnavailabilityMessagingTokenResult(
        val unavailabilityMessagingToken: String?
)
