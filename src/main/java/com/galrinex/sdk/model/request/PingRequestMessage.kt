package com.galrinex.sdk.model.request

/**
 * Keeps the socket alive; the server answers with pong.
 */
class PingRequestMessage {
    @SuppressWarnings("unused")
    val type: String = SIG_PING
}
