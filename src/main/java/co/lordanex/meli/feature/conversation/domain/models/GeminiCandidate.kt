/*
 * Serializable candidate holding content; finish reason and average log-probability decode as null
 * when absent.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiCandidate(
    val content: GeminiContent,
    val finishReason: String? = null,
    val avgLogprobs: Double? = null
)
