package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * One text part of a Gemini content block.
 */
@Serializable
data class GeminiPart(
    val text: String? = null
)
