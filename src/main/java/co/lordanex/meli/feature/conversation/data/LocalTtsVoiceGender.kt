package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Represents the gender of a TTS voice
 */
@Serializable
enum class LocalTtsVoiceGender {
    /**
     * Serialized by constant name, so renaming a constant breaks previously encoded values.
     */
    AUTO,
    MALE,
    FEMALE,
    NEUTRAL
}
