package co.lordanex.meli.feature.conversation.data

/**
 * Voice quality levels for TTS
 */
enum class VoiceQuality {
    /**
     * Declared lowest to highest, so ordinal and compareTo follow quality rank.
     */
    LOW,
    NORMAL,
    HIGH,
    VERY_HIGH
}
