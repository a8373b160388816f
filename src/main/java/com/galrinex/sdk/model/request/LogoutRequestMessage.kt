package com.galrinex.sdk.model.request

/**
 * Logs the user out of the signaling socket.
 */
class LogoutRequestMessage {
    @SuppressWarnings("unused")
    val type: String = SIG_LOGOUT
}
