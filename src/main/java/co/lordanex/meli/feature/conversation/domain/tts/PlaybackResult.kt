package co.lordanex.meli.feature.conversation.domain.tts

/**
 * Result of the playback operation.
 */
sealed class PlaybackResult {
    /**
     * Failure outcome; message holds the description of what went wrong.
     */
    data class Error(val message: String) : PlaybackResult()
}
