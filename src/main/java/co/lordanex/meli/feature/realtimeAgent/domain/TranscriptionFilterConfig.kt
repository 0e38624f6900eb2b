/*
 * Builds the TranscriptionPipeline from Remote Config flags and numbers, and falls back to a fixed
 * pipeline if anything throws. load is the public entry: it calls buildFromRemoteConfig and, if
 * any read there throws, logs a warning and returns defaultPipeline instead. A false master flag
 * yields a pipeline with no filters, which accepts every result; otherwise each filter is added
 * only when its own flag is true. When both are enabled, EmptyTextFilter comes first, so blank
 * text is rejected as empty before its confidence is checked.
 */
package co.lordanex.meli.feature.realtimeAgent.domain

import co.lordanex.meli.feature.realtimeAgent.domain.a.ConfidenceFilter
import co.lordanex.meli.feature.realtimeAgent.domain.a.EmptyTextFilter
import firebase.FirebaseProvider
import io.github.aakira.napier.Napier

/**
 * Creates a TranscriptionPipeline configured by Firebase Remote Config.
 *
 * Flags (all Boolean):
 * - transcription_filter_enabled: master gate
 * - transcription_filter_empty_text_enabled: EmptyTextFilter
 * - transcription_filter_confidence_enabled: ConfidenceFilter
 *
 * Numbers:
 * - transcription_filter_confidence_short_min
 * - transcription_filter_confidence_long_min
 * - transcription_filter_confidence_short_word_count
 *
 * If Remote Config cannot be read, a default pipeline is used.
 */
object TranscriptionFilterConfig {
    private const val TAG = "TranscriptionFilterConfig"

    /**
     * Exceptions from reading config are caught and logged, so callers still get a usable pipeline
     * when Remote Config cannot be read.
     */
    fun load(): TranscriptionPipeline {
        return try {
            buildFromRemoteConfig()
        } catch (e: Exception) {
            Napier.w(tag = TAG) { failureMessage(e) }
            defaultPipeline()
        }
    }

    private fun buildFromRemoteConfig(): TranscriptionPipeline {
        val config = FirebaseProvider.remoteConfig()

        val enabled = config.getValue("transcription_filter_enabled").asBoolean()
        // Returning early skips every per-filter flag, and the empty list makes
        // TranscriptionPipeline.filter accept every result.
        if (!enabled) {
            Napier.i(tag = TAG) { disabledPipelineMessage() }
            return TranscriptionPipeline(emptyList())
        }

        val filters = buildList {
            if (config.getValue("transcription_filter_empty_text_enabled").asBoolean()) {
                add(EmptyTextFilter())
            } else {
                Napier.i(tag = TAG) { emptyTextDisabledMessage() }
            }

            if (config.getValue("transcription_filter_confidence_enabled").asBoolean()) {
                // Remote Config gives numbers as Double and Long, so they are narrowed to the
                // Float and Int types ConfidenceFilter takes; for example, 0.75 read as a Double
                // becomes 0.75f.
                val shortMin = config.getValue("transcription_filter_confidence_short_min").asDouble().toFloat()
                val longMin = config.getValue("transcription_filter_confidence_long_min").asDouble().toFloat()
                val shortWords = config.getValue("transcription_filter_confidence_short_word_count").asLong().toInt()

                Napier.i(tag = TAG) { confidenceMessage(shortMin, longMin, shortWords) }

                add(
                    ConfidenceFilter(
                        minConfidenceShort = shortMin,
                        minConfidenceLong = longMin,
                        shortTextWordCount = shortWords
                    )
                )
            } else {
                Napier.i(tag = TAG) { confidenceDisabledMessage() }
            }
        }

        Napier.i(tag = TAG) { pipelineBuiltMessage(filters) }
        return TranscriptionPipeline(filters)
    }

    /**
     * Used only when reading config throws: both filters are on, with a 0.75 threshold for texts
     * of up to 2 words and 0.4 for longer ones.
     */
    private fun defaultPipeline(): TranscriptionPipeline {
        Napier.i(tag = TAG) { defaultPipelineMessage() }
        return TranscriptionPipeline(
            listOf(
                EmptyTextFilter(),
                ConfidenceFilter(minConfidenceShort = 0.75f, minConfidenceLong = 0.4f, shortTextWordCount = 2)
            )
        )
    }

    private fun failureMessage(e: Exception) = "⚠️ Failed to read Remote Config, using defaults: ${e.message}"
    private fun disabledPipelineMessage() = "🔇 Transcription filter pipeline DISABLED via Remote Config"
    private fun emptyTextDisabledMessage() = "🔇 EmptyTextFilter DISABLED via Remote Config"
    private fun confidenceMessage(shortMin: Float, longMin: Float, shortWords: Int) =
        "📊 ConfidenceFilter: shortMin=$shortMin, longMin=$longMin, shortWords=$shortWords"
    private fun confidenceDisabledMessage() = "🔇 ConfidenceFilter DISABLED via Remote Config"
    private fun pipelineBuiltMessage(filters: List<TranscriptionFilter>) =
        "✅ Filter pipeline built with ${filters.size} active filter(s) from Remote Config"
    /**
     * The thresholds in this text repeat those in defaultPipeline, so change both together.
     */
    private fun defaultPipelineMessage() =
        "📊 Using default filter pipeline (shortMin=0.75, longMin=0.4)"
}
