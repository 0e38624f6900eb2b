package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult

/**
 * Session lifecycle and transcription callbacks, including an
 * [onTranscriptionFailed] hook for a failed transcription round-trip.
 */
interface IvritSessionListener {
    fun onListening()

    fun onSpeechStarted()

    fun onTranscript(result: TranscriptionResult)

    /**
     * Called when a captured utterance could not be transcribed. [text] is the
     * best partial text available (`null` on ivrit-ai) and [reason] describes
     * why the round-trip failed.
     */
    fun onTranscriptionFailed(
        text: String?,
        reason: String,
    )

    fun onSilence()

    fun onStatusChanged(status: String)

    /**
     * During start this may fire before onListening, when the microphone cannot be opened.
     */
    fun onError(error: String)

    fun onMessage(message: String)

    fun onUserSpeechStart()

    fun onUserSpeechEnd()

    fun onTurnEnded()

    fun onSessionStart()

    /**
     * Fires on every stop, including one that follows a failed start.
     */
    fun onSessionStop()
}
