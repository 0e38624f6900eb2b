package co.lordanex.meli.feature.general_memories.model

import io.ktor.util.date.getTimeMillis

/**
 * Representa una memoria reciente, con fecha de expiración opcional.
 */
data class GeneralRecentMemory(
    val memoryId: String = "",               // ID único de la memoria reciente
    val content: String = "",            // Contenido de la memoria reciente
    val priority: String = "medium",
    val category: String = "important_fact",
    val conversationId: String = "",     // Conversación asociada a este contenido
    val createdAt: Long = getTimeMillis(), // Cuándo se creó
    val updatedAt: Long = getTimeMillis(), // Última vez que se actualizó
    val source: String = "conversation",
    val expiryDate: Long? = null,        // Fecha de expiración
    val status: String = "active"
)
