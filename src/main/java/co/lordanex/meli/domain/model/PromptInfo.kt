package co.lordanex.meli.domain.model

/**
 * Represents prompt information with metadata
 */
data class PromptInfo(
    val prompt: String,
    val version: Int,
    val lastUpdated: Long,
    val source: String,
    val firestoreTimestamp: Long
)
