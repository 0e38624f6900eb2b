package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/** Gemini TTS API response at the root level. */
@Serializable
data class GeminiTtsResponse(
    val candidates: List<GeminiTtsCandidate>,
    val usageMetadata: GeminiUsageMetadata? = null,
    val modelVersion: String? = null,
    val responseId: String? = null
)
