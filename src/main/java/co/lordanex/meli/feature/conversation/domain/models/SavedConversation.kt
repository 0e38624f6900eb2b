/*
 * Holds a saved chat conversation as one serializable value: its messages, an optional chosen
 * contact, a status string and timestamps, with a default for every field.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Each Instant default calls Clock.System.now() on its own, so createdAt, updatedAt and startedAt
 * can differ slightly; lastActiveAt is a plain Long.
 */
@Serializable
data class SavedConversation(
    val id: String = "",
    val userId: String = "",
    val title: String = "",
    val messages: List<ChatMessage> = emptyList(),
    val createdAt: Instant = Clock.System.now(),
    val updatedAt: Instant = Clock.System.now(),
    val selectedContactId: String? = null,
    val selectedContactName: String? = null,
    val isContactSpecific: Boolean = false,
    val status: String = "active",
    val startedAt: Instant = Clock.System.now(),
    val endedAt: Instant? = null,
    val lastActiveAt: Long = 0L
)
