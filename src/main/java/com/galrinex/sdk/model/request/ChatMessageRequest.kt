package com.galrinex.sdk.model.request

/**
 * A chat message to the other participants.
 */
data class ChatMessageRequest(
        val type: String,
        val message: String
)
