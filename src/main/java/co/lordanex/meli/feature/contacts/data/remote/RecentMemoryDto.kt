/*
 * Serializable record of one memory item; every field has a default, so decoding accepts input
 * that omits any key.
 */
package co.lordanex.meli.feature.contacts.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * createdAt and updatedAt each call getTimeMillis separately when no value is given, so the two
 * may differ slightly; expiryDate stays null unless set.
 */
@Serializable
data class RecentMemoryDto(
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
