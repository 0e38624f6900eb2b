package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Speech configuration payload.
 *
 * @property voiceConfig Voice configuration payload.
 */
@Serializable
data class SpeechConfig(
    val voiceConfig: VoiceConfig
)
