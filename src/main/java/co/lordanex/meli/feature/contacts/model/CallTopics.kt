package co.lordanex.meli.feature.contacts.model

/**
 * Conversation topics and openers, with the call they came from.
 */
data class CallTopics(
    val topics: List<String> = emptyList(),
    val openers: List<String> = emptyList(),
    val updatedAtMs: Long = 0,
    val sourceCallId: String? = null,
    /** Language code of the `topics`/`openers`; null when unknown. */
    val language: String? = null,
)
