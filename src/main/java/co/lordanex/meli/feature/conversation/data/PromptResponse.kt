package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Only success is required; other fields default to null when absent.
 */
@Serializable
data class PromptResponse(
    val success: Boolean,
    val prompt: String? = null,
    val message: String? = null,
    val version: Int? = null, // Número de versión del prompt
    val timestamp: String? = null // Timestamp del prompt
)
