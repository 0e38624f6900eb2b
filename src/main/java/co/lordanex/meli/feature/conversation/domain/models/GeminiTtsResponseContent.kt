package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/** Content block in a Gemini TTS response. */
@Serializable
data class GeminiTtsResponseContent(
    val parts: List<GeminiTtsPart>,
    val role: String? = null
)
