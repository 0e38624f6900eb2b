package co.lordanex.meli.feature.contacts.model

import io.ktor.util.date.getTimeMillis

/**
 * Represents a recent memory about a contact.
 */
data class RecentMemory(
    val id: String = "",
    val content: String = "",
    val priority: String = "medium",
    val category: String = "important_fact",
    val conversationId: String = "",
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
    val source: String = "conversation",
    val expiryDate: Long? = null,
    val status: String = "active"
)
