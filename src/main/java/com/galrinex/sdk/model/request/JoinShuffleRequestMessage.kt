package com.galrinex.sdk.model.request

/**
 * Joins the Shuffle queue as the user with uid.
 */
data class JoinShuffleRequestMessage(
        val type: String,
        val uid: String,
        val call_id: Int
)
