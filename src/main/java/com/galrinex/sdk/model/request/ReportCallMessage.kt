package com.galrinex.sdk.model.request

/**
 * Reports the call, identified by the token the server gave in its callback.
 */
data class ReportCallMessage(
        val reportCallToken: String
) {
    @SuppressWarnings("unused")
    val type: String = SIG_REPORT_CALL
}
