/*
 * Picks the TranscriptionEngine for a TranscriptionModel and passes the listener into each engine
 * it builds; only the ivrit-ai branch uses the injected service.
 */
package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.realtimeAgent.data.IvritTranscriptionService
import co.lordanex.meli.feature.settings.data.TranscriptionModel

/**
 * Creates the right [TranscriptionEngine] for the configured
 * [TranscriptionModel].
 */
class TranscriberFactory(
    private val transcriptionService: IvritTranscriptionService
) {

    fun createTranscriber(
        model: TranscriptionModel,
        listener: IvritSessionListener
    ): TranscriptionEngine =
        when (model) {
            // Both models share one branch; the when has no else, so each new TranscriptionModel
            // value needs its own branch here.
            TranscriptionModel.GPT_4O_TRANSCRIBE,
            TranscriptionModel.GPT_REALTIME_WHISPER ->
                DelegatingTranscriptionEngine(RealtimeAgent(listener))

            // Each call builds a fresh IvritRecorder but reuses the one transcription service.
            TranscriptionModel.IVRIT_AI_WHISPER_V3_TURBO ->
                IvritWhisperEngine(
                    listener = listener,
                    transcriber = transcriptionService,
                    recorder = IvritRecorder()
                )
        }
}
