package co.lordanex.meli.core.network

import kotlinx.serialization.Serializable

/**
 * Kind of a [StreamingEvent]: a response chunk (index, text), the end of the stream
 * (isComplete, totalResponses) or an error (message).
 */
@Serializable
enum class StreamingEventType {
    RESPONSE,
    COMPLETE,
    ERROR,
}
