package com.galrinex.sdk.model.request

/**
 * Logs the user in on the signaling socket so the server can ring them through the push token.
 */
class LoginRequestMessage(
        gcmToken: String,
        val token: String
) {
    @SuppressWarnings("unused")
    val type: String = SIG_LOGIN
    @SuppressWarnings("unused")
    val push: Push? = if (gcmToken.isEmpty()) null else Push("gcm", gcmToken)
}
