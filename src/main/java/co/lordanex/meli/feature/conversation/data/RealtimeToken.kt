/*
 * Holds a serializable token string together with its expiry value as a Long.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class RealtimeToken(
    val token: String,
    val expiresAt: Long
)
