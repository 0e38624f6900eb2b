/*
 * Serializable wire form of one recent memory, in which every property has a default so that JSON
 * with missing fields still decodes.
 */
package co.lordanex.meli.feature.general_memories.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * The timestamp defaults read the clock at each construction, in milliseconds.
 */
@Serializable
data class GeneralRecentMemoryDto(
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
