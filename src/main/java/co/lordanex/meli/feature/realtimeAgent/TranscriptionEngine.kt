package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.settings.data.RealtimeModel

/**
 * Abstraction over the audio-capture + transcription pipeline.
 */
interface TranscriptionEngine {
    /**
     * Starts the capture + transcription pipeline for the current session.
     *
     * @param instructions the full system prompt injected into the backend
     * @param voice realtime TTS voice (ignored by capture-only engines)
     * @param language session language code (e.g. "en", "he")
     * @param model realtime model identifier for cloud engines
     * @param turnDetection VAD strategy selected for this session
     * @param noiseSuppression input noise reduction preset
     * @param minSilenceMs VAD silence duration required to end an utterance
     * @param prefixPaddingMs padding kept before detected speech onset
     * @param noiseResilience VAD threshold headroom for noisy environments
     * @param placement microphone placement
     */
    fun start(
        instructions: String,
        voice: Voice,
        language: String,
        model: RealtimeModel,
        transcriptionModel: co.lordanex.meli.feature.settings.data.TranscriptionModel,
        turnDetection: TurnDetectionMode,
        noiseSuppression: NoiseSuppressionLevel,
        minSilenceMs: Int,
        prefixPaddingMs: Int,
        noiseResilience: Float,
        placement: co.lordanex.meli.feature.realtimeAgent.MicrophonePlacement,
    )

    /**
     * Ends capture and releases the microphone. Implementations here also accept it after a failed
     * start.
     */
    fun stop()

    /**
     * When [enabled] is false, input is muted but the microphone is kept. When true, input
     * resumes.
     */
    fun setMicEnabled(enabled: Boolean)
}
