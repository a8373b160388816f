package com.galrinex.sdk.model.response

/**
 * The error of a signaling callback (for example a refused start_recording): a code from the
 * list below and, optionally, a text for logs.
 */
data class ErrorResponse(
        val code: String?,
        val message: String?
) {
    companion object {
        const val OVER_QUOTA = "over_quota"
        const val ALREADY_RECORDING = "already_recording"
        const val NOT_RECORDING = "not_recording"
        const val NOT_PRO = "not_pro"
        const val NOT_IN_CALL = "not_in_call"
        const val INTERNAL_ERROR = "internal_error"
    }

    /** The recording space of the account is used up. */
    fun isOverQuota() = code == OVER_QUOTA

    fun isAlreadyRecording() = code == ALREADY_RECORDING

    /** Recording needs a pro account. */
    fun isNotPro() = code == NOT_PRO

    /** Recording needs a call in progress. */
    fun isNotInCall() = code == NOT_IN_CALL

    fun isInternalError() = code == INTERNAL_ERROR

    /** A stop was asked for while nothing of this side is recording. */
    val isNotRecording: Boolean
        get() = code == NOT_RECORDING
}
