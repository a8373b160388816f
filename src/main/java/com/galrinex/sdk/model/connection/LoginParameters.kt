package com.galrinex.sdk.model.connection

/**
 * A signaling login: the push token the server rings, and the user's auth token.
 */
data class LoginParameters(
        val gcmToken: String,
        val authToken: String
)
