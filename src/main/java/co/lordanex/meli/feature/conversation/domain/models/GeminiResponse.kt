/*
 * Serializable Gemini reply; decoding requires candidates.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiResponse(
    val candidates: List<GeminiCandidate>,
    val usageMetadata: GeminiUsageMetadata? = null,
    val modelVersion: String? = null,
    val responseId: String? = null
)
