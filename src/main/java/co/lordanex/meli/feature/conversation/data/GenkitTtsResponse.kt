/*
 * Serializable TTS result that pairs the audio data string with its content type.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitTtsResponse(
    val audioData: String,
    val contentType: String
)
