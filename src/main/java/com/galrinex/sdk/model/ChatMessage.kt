/*
 * Holds chat text, its direction and sender, and a party order that defaults to 0.
 */
package com.galrinex.sdk.model

data class ChatMessage(val message: String, val incoming: Boolean, val from: String, val partyOrder: Int = 0)
