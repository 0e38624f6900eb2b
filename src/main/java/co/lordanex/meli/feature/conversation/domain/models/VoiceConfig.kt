package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Voice configuration payload.
 *
 * @property prebuiltVoiceConfig Prebuilt voice configuration.
 */
@Serializable
data class VoiceConfig(
    val prebuiltVoiceConfig: PrebuiltVoiceConfig
)
