package co.lordanex.meli.feature.general_memories.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for general memories.
 */
@Serializable
data class GeneralMemoriesDto(
    val id: String = "",
    val userId: String = "",
    val permanentMemories: List<GeneralPermanentMemoryDto> = emptyList(),
    val recentMemories: List<GeneralRecentMemoryDto> = emptyList(),
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis()
)
