package co.lordanex.meli.feature.contacts.model

import io.ktor.util.date.getTimeMillis

/**
 * Represents a permanent memory about a contact.
 */
data class PermanentMemory(
    val id: String = "",
    val content: String = "",
    val category: String = "important_fact",
    val priority: String = "medium",
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
    val source: String = "conversation"
)
