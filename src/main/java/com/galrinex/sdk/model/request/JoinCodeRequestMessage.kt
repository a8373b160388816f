package com.galrinex.sdk.model.request

class JoinCodeRequestMessage(
        token: String,
        val code: String,
        val referrer: String?,
        val call_id: Int,
        val videocodecs: HashMap<String, Int>,
        val callRecordId: String? = null
) {
    @SuppressWarnings("unused")
    val type: String = SIG_JOIN
    @SuppressWarnings("unused")
    val answer: Boolean = true
    @SuppressWarnings("unused")
    val push: Push? = if (token.isEmpty()) null else Push("gcm", token)
    @SuppressWarnings("unused")
    val platform: String = "mobile"
}
