package com.galrinex.sdk.model.connection

/**
 * What a join needs: the room or code to join (channelIdentifier; a direct code starts with "@"),
 * the push token, the Shuffle uid for Shuffle calls (empty otherwise), whether it is a direct-code
 * call and the referrer sent with a direct-code join. directCode is the callee's handle without
 * the "@", shown when leaving them a message; by default it is taken from channelIdentifier.
 */
data class CallConnectionParameters(
        val channelIdentifier: String,
        val gcmToken: String = "",
        val shuffleUid: String = "",
        val isDirectCode: Boolean = false,
        val referrer: String? = null,
        val directCode: String? = if (channelIdentifier.startsWith("@")) channelIdentifier.removePrefix("@") else null
)
