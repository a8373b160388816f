package com.galrinex.sdk.model.request

/**
 * Asks for this side's id in the call and the reconnection timeout.
 */
data class GetStatusMessage(
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_GET_STATUS
}
