package co.lordanex.meli.core.network

import kotlinx.serialization.Serializable

/**
 * Single streaming event.
 */
@Serializable
data class StreamingEvent(
    val type: StreamingEventType,
    val index: Int? = null,
    val text: String? = null,
    val isComplete: Boolean? = null,
    val totalResponses: Int? = null,
    val message: String? = null,
)
