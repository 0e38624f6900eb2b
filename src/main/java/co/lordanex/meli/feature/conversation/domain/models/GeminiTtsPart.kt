/*
 * Serializable content part with optional text and optional inline data, both defaulting to null.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiTtsPart(
    val text: String? = null,
    val inlineData: InlineData? = null
)
