package com.galrinex.sdk.model.request

data class HangupRequestMessage(
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_HANGUP
}
