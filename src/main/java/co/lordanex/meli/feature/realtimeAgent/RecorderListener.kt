package co.lordanex.meli.feature.realtimeAgent

/**
 * Callbacks emitted by the platform microphone capture layer.
 */
interface RecorderListener {
    /** Speech started. */
    fun onVoiceStart()

    /** Speech ended. */
    fun onVoiceEnd()

    /** A complete utterance was captured. */
    fun onUtterance(utterance: IvritUtterance)

    /** Platform-level error. */
    fun onRecorderError(message: String)
}
