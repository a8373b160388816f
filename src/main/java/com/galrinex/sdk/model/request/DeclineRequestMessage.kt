package com.galrinex.sdk.model.request

data class DeclineRequestMessage(
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_DECLINE
}
