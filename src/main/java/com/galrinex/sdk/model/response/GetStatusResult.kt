/*
 * Immutable status data with an id, a code and a reconnection timeout, none of them nullable.
 */
package com.galrinex.sdk.model.response

data class GetStatusResult (
    val id: String,
    val code: String,
    val reconnectionTimeout: Int
)
