/*
 * Serializable wrapper for a list of GeminiTtsPart; parts has no default, so decoding requires it.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TtsContentItem(
    val parts: List<GeminiTtsPart>
)
