package com.galrinex.sdk.model.request

/**
 * Joins the room named by a call code.
 */
class JoinRoomRequestMessage(
        val type: String,
        val room: String,
        token: String,
        val call_id: Int,
        val videocodecs: HashMap<String, Int>
) {
    @SuppressWarnings("unused")
    val push: Push? = if (token.isEmpty()) null else Push("gcm", token)
}
