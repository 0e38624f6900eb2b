/*
 * Runs a Hebrew transcription session. start opens the local recorder with the session's VAD
 * settings. Each utterance the recorder emits is transcribed on a coroutine scope owned by that
 * session, and results or failures go back to IvritSessionListener. Recorder errors set
 * stopRequested, which start checks as soon as recorder.start returns to choose between tearing
 * down and reporting listening. stop serves every teardown path and always emits onSessionStop.
 */
package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.realtimeAgent.data.IvritTranscriptionService
import co.lordanex.meli.feature.realtimeAgent.domain.TranscriptionResult
import co.lordanex.meli.feature.settings.data.RealtimeModel
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * ivrit-ai (Hebrew) [TranscriptionEngine]. Captures microphone audio locally
 * through [IvritRecorder] (with energy-based VAD tuned by the session settings),
 * sends each utterance to [IvritTranscriptionService], and forwards the
 * transcription to [IvritSessionListener.onTranscript].
 *
 * Of the [start] parameters only the VAD knobs are used; the language is
 * always forced to Hebrew.
 */
class IvritWhisperEngine(
    private val listener: IvritSessionListener,
    private val transcriber: IvritTranscriptionService,
    private val recorder: IvritRecorder,
) : TranscriptionEngine {
    /**
     * Per-session scope, null while no session runs. Cancelling it in stop also cancels any
     * transcription still in flight.
     */
    private var scope: CoroutineScope? = null
    /**
     * Sent with every transcribe call. start always resets it to Hebrew.
     */
    private var language: String = DEFAULT_LANGUAGE

    /**
     * Set when the recorder reports an error, so [start] tears the session
     * down instead of reporting it as listening. Cleared on next [start].
     */
    @Volatile
    private var stopRequested = false

    override fun start(
        instructions: String,
        voice: Voice,
        language: String,
        model: RealtimeModel,
        transcriptionModel: co.lordanex.meli.feature.settings.data.TranscriptionModel,
        turnDetection: co.lordanex.meli.feature.realtimeAgent.TurnDetectionMode,
        noiseSuppression: NoiseSuppressionLevel,
        minSilenceMs: Int,
        prefixPaddingMs: Int,
        noiseResilience: Float,
        placement: co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement,
    ) {
        // A different language is only logged. For example, language="en" is still transcribed as
        // "he".
        if (language != DEFAULT_LANGUAGE) {
            Napier.w(tag = TAG) { "⚠️ session language=$language — forcing '$DEFAULT_LANGUAGE' for ivrit transcription" }
        }
        this.language = DEFAULT_LANGUAGE
        // Reset before recorder.start so an error flag left from an earlier session cannot abort
        // this one.
        stopRequested = false

        Napier.d(tag = TAG) { "▶️ start(language=$DEFAULT_LANGUAGE, vadMinSilenceMs=$minSilenceMs)" }
        listener.onSessionStart()
        // SupervisorJob keeps one failed transcription coroutine from cancelling the others in the
        // session.
        val localScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Stored before recorder.start so that stop on an error path cancels this scope as well.
        scope = localScope
        try {
            // IvritRecorder reports line-open failures synchronously through onRecorderError and
            // then returns normally. The catch below therefore only sees exceptions that escape
            // recorder.start.
            recorder.start(
                config =
                    IvritRecorderConfig(
                        minSilenceMs = minSilenceMs,
                        prefixPaddingMs = prefixPaddingMs,
                        noiseResilience = noiseResilience,
                    ),
                listener = createRecorderListener(localScope),
            )
        } catch (e: Throwable) {
            Napier.e(throwable = e, tag = TAG) { "❌ recorder failed to start: ${e.message}" }
            listener.onError(e.message ?: "ivrit recorder unavailable")
            // The listener sees onSessionStart, then onError, then onSessionStop.
            stop()
            return
        }
        // The recorder reports open failures through the listener, which sets stopRequested.
        if (stopRequested) {
            stop()
            return
        }
        // Reached only when the recorder started without reporting an error.
        listener.onListening()
    }

    override fun stop() {
        Napier.d(tag = TAG) { "⏹️ stop" }
        // runCatching keeps a recorder failure from skipping scope cancellation and onSessionStop.
        runCatching { recorder.stop() }
        scope?.cancel()
        scope = null
        listener.onSessionStop()
    }

    override fun setMicEnabled(enabled: Boolean) {
        Napier.d(tag = TAG) { "🎤 toggleMic($enabled)" }
        recorder.setMicEnabled(enabled)
    }

    /**
     * Each listener is bound to the scope passed in by its own start, not to the field, so
     * callbacks never launch on a later session's scope.
     */
    private fun createRecorderListener(scope: CoroutineScope) =
        object : RecorderListener {
            override fun onVoiceStart() {
                listener.onUserSpeechStart()
            }

            override fun onVoiceEnd() {
                listener.onUserSpeechEnd()
            }

            override fun onUtterance(utterance: IvritUtterance) {
                // Transcription runs off the capture thread, so audio reading is not blocked while
                // a round-trip is pending. Several utterances can be in flight at once, and on
                // Dispatchers.Default their results may arrive out of order.
                scope.launch { transcribe(utterance) }
            }

            override fun onRecorderError(message: String) {
                // Lets [start] tear down instead of reporting listening.
                stopRequested = true
                // Combined with the stopRequested check in start, the listener sees onError before
                // onSessionStop.
                listener.onError(message)
            }
        }

    /**
     * Blank text is dropped without any callback. Non-blank text is always reported as a final
     * result with no confidence or logprobs. Failures pass null partial text because this engine
     * never has any.
     */
    private suspend fun transcribe(utterance: IvritUtterance) {
        transcriber
            .transcribe(
                base64Audio = utterance.audioBase64,
                mimeType = utterance.mimeType,
                language = language,
            ).fold(
                onSuccess = { response ->
                    if (response.text.isBlank()) {
                        Napier.d(tag = TAG) { "🔇 ivrit-ai returned empty transcription, skipping" }
                    } else {
                        listener.onTranscript(
                            TranscriptionResult(
                                text = response.text,
                                isFinal = true,
                                confidence = null,
                                logprobs = null,
                            ),
                        )
                    }
                },
                onFailure = { e ->
                    listener.onTranscriptionFailed(null, e.message ?: "ivrit transcription failed")
                },
            )
    }

    companion object {
        private const val TAG = "IvritWhisperEngine"
        private const val DEFAULT_LANGUAGE: String = "he"
    }
}
