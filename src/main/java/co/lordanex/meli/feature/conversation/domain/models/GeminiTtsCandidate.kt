/*
 * Serializable text-to-speech candidate with required content; finish reason and index default to
 * null when absent.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiTtsCandidate(
    val content: GeminiTtsResponseContent,
    val finishReason: String? = null,
    val index: Int? = null
)
