/*
 * Serializable generation settings for a TTS request, pairing the requested response modalities
 * with a speech configuration.
 */
package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class GeminiTtsGenerationConfig(
    val responseModalities: List<String>,
    val speechConfig: SpeechConfig
)
