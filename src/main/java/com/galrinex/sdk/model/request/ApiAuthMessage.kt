package com.galrinex.sdk.model.request

/**
 * Answers the server's api_auth_request with the client id and the token the host app signed.
 */
data class ApiAuthMessage(
        val clientId: String,
        val signature: String,
        val call_id: Int
) {
    @SuppressWarnings("unused")
    val type: String = SIG_API_AUTH
}
