package co.lordanex.meli.feature.general_memories.model

import io.ktor.util.date.getTimeMillis

/**
 * Estructura raíz para los datos de memoria de documentos generales.
 */
data class GeneralMemories(
    val memoryId: String = "",
    val userId: String = "",
    val permanentMemories: List<GeneralPermanentMemory> = emptyList(),
    val recentMemories: List<GeneralRecentMemory> = emptyList(),
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
)
