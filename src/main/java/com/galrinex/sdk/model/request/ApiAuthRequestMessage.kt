package com.galrinex.sdk.model.request

/**
 * Asks the server for an api auth token to be signed by the host app.
 */
data class ApiAuthRequestMessage(
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_API_AUTH_REQUEST
}
