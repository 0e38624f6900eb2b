package co.lordanex.meli.domain.model

import kotlinx.serialization.Serializable

/**
 * Serializable saved prompt.
 * Contains the prompt content and versioning information.
 */
@Serializable
data class SavedPrompt(
    val prompt: String,
    val version: Int,
    val createdAt: Long,
    val isActive: Boolean,
    val metadata: Map<String, String> = emptyMap()
)
