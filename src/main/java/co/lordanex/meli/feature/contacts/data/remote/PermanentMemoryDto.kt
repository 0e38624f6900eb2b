/*
 * Holds one remembered item exchanged as serialized data, and any field missing from the input
 * takes its default when decoded.
 */
package co.lordanex.meli.feature.contacts.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * Each default timestamp calls getTimeMillis separately when an instance is built, so createdAt
 * and updatedAt may differ by a few milliseconds.
 */
@Serializable
data class PermanentMemoryDto(
    val id: String = "",
    val content: String = "",
    val category: String = "important_fact",
    val priority: String = "medium",
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
    val source: String = "conversation",
)
