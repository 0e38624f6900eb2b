package co.lordanex.meli.feature.conversation.data

/**
 * Represents a local TTS voice with its metadata
 */
data class LocalVoice(
    val name: String,
    val displayName: String,
    val languageCode: String,
    val countryCode: String,
    val gender: LocalTtsVoiceGender,
    val isNetworkRequired: Boolean,
    val quality: VoiceQuality
)
