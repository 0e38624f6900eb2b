/*
 * Adapts a RealtimeAgent to the TranscriptionEngine interface so callers can drive either engine
 * the same way. start maps onto connect, stop maps onto disconnect, and mic toggling passes
 * straight through. No state is held beyond the wrapped agent, so session lifetime and call order
 * are whatever RealtimeAgent enforces.
 */
package co.lordanex.meli.feature.realtimeAgent

import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.settings.data.RealtimeModel

/**
 * [TranscriptionEngine] that forwards every call to an existing [RealtimeAgent].
 */
class DelegatingTranscriptionEngine(
    private val engine: RealtimeAgent,
) : TranscriptionEngine {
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
        // Arguments are passed by position, so their order must match connect's parameter list.
        // Swapping the two adjacent Int values would still compile.
        engine.connect(
            instructions,
            voice,
            language,
            model,
            transcriptionModel,
            turnDetection,
            noiseSuppression,
            minSilenceMs,
            prefixPaddingMs,
            noiseResilience,
            placement,
        )
    }

    override fun stop() {
        engine.disconnect()
    }

    override fun setMicEnabled(enabled: Boolean) {
        engine.setMicEnabled(enabled)
    }
}
