package co.lordanex.meli.feature.conversation.domain.models

import kotlinx.serialization.Serializable

/**
 * Configuration for a pre-built voice.
 *
 * @property voiceName Name of the prebuilt voice.
 */
@Serializable
data class PrebuiltVoiceConfig(
    val voiceName: String
)
