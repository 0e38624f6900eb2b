/*
 * Serializable system instruction carrying its content as a list of Gemini parts.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiSystemInstruction(
    val parts: List<GeminiPart>
)
