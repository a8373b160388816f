package com.galrinex.sdk.model.request

data class ReconnectMessage(
        val id: String,
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_RECONNECT
}
