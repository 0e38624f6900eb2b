package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Binary payload of a Gemini part: base64 [data] of the given [mimeType] (the audio of a TTS reply).
 */
@Serializable
data class InlineData(
    val mimeType: String,
    val data: String
)
