/*
 * Serializable memory entry whose content is required, while category and timestamp may be null or
 * absent.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitMemory(
    val content: String,
    val category: String? = null,
    val timestamp: Long? = null
)
