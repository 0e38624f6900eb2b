/*
 * Serializable content of a role plus its ordered parts; both fields have no defaults, so decoding
 * requires them.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiContent(
    val role: String,
    val parts: List<GeminiPart>
)
