package com.galrinex.sdk.model.request

/**
 * A push registration: the push service (e.g. "gcm") and the device's token for it.
 */
data class Push(
        val type: String,
        val token: String
)
