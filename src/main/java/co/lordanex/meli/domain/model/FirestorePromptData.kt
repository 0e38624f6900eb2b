package co.lordanex.meli.domain.model

import kotlinx.serialization.Serializable

/**
 * Serializable prompt record in which every field has a default value.
 */
@Serializable
data class FirestorePromptData(
    val prompt: String = "",
    val version: Int = 0,
    val createdAt: Long = 0L,
    val isActive: Boolean = false,
    val metadata: Map<String, String> = emptyMap()
)
