package co.lordanex.meli.feature.general_memories.model

import io.ktor.util.date.getTimeMillis

/**
 * Representa datos importantes que valen la pena recordar permanentemente.
 */
data class GeneralPermanentMemory(
    val memoryId: String = "",               // ID único de la memoria
    val content: String = "",            // Contenido de la memoria permanente
    val category: String = "important_fact",
    val priority: String = "medium",
    val createdAt: Long = getTimeMillis(), // Cuándo se creó
    val updatedAt: Long = getTimeMillis(), // Última vez que se actualizó
    val source: String = "conversation"
)
