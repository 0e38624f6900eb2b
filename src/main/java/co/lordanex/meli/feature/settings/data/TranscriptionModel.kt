/*
 * Lists the selectable speech-to-text models, each paired with a model id string and a deprecated
 * flag that resolve() uses to redirect to a fallback.
 */
package co.lordanex.meli.feature.settings.data

import kotlinx.serialization.Serializable

/**
 * Speech-to-text models selectable in settings.
 */
@Serializable
enum class TranscriptionModel(
    val modelId: String,
    private val description: String,
    val deprecated: Boolean = false
) {
    GPT_REALTIME_WHISPER("gpt-realtime-whisper", "Streaming low-latency speech-to-text (May 2026)", false),

    GPT_4O_TRANSCRIBE("gpt-4o-transcribe", "Standard transcription model", false),

    IVRIT_AI_WHISPER_V3_TURBO("ivrit-ai/whisper-large-v3-turbo-ct2", "Hebrew-optimized Whisper (ivrit.ai)", false);

    /** Deprecated models fall back to [DEFAULT]. */
    fun resolve(): TranscriptionModel {
        // No constant is marked deprecated, so every entry resolves to itself; flagging one would
        // reroute it to GPT_4O_TRANSCRIBE.
        return if (deprecated) DEFAULT else this
    }

    companion object {
        /**
         * Also the fallback TranscriptionModelSerializer uses for unknown stored names.
         */
        val DEFAULT: TranscriptionModel = GPT_4O_TRANSCRIBE
    }
}
