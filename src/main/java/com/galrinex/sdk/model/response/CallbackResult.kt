/*
 * Immutable callback data: type and party order always set; token, codes and order may be null.
 */
package com.galrinex.sdk.model.response

data class CallbackResult (
    val reportCallToken: String?,
    val type: String,
    val partyOrder: Int,
    val code: String?,
    val directCode: String?,
    val order: Int?
)
