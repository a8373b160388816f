package com.galrinex.sdk.model.request

/**
 * Stops this side's recording of the call.
 */
data class StopRecordingMessage(
        val call_id: Int
) {
    val type: String = SIG_STOP_RECORDING
}
