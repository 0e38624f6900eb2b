/*
 * Serializable chat message pairing a role string with its text content.
 */
package co.lordanex.meli.feature.immediate_needs.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class GenkitConversationMessageSimple(
    val role: String,
    val content: String
)
