/*
 * Describes one permanent memory as a serializable record whose defaults fill any field missing
 * from decoded input.
 */
package co.lordanex.meli.feature.general_memories.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * Each timestamp default calls getTimeMillis separately, so a new instance's createdAt and
 * updatedAt may differ slightly.
 */
@Serializable
data class GeneralPermanentMemoryDto(
    val id: String = "",
    val content: String = "",
    val category: String = "important_fact",
    val priority: String = "medium",
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
    val source: String = "conversation"
)
