package co.lordanex.meli.feature.conversation.domain.models

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Represents a single chat message with role, content, and timestamp metadata.
 */
@Serializable
data class ChatMessage(
    val role: ChatRole = ChatRole.USER,
    val content: String = "",
    val timestamp: Instant = Clock.System.now()
)
