/*
 * Serializable message pairing a role string with its content; both fields are required.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitConversationMessage(
    val role: String,
    val content: String
)
