/*
 * Serializable request body that pairs the list of content items with the generation settings that
 * apply to them.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiTtsRequest(
    val contents: List<TtsContentItem>,
    val generationConfig: GeminiTtsGenerationConfig
)
