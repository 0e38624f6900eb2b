package co.lordanex.meli.feature.realtimeAgent

/**
 * Tunable VAD/noise knobs forwarded from the session settings to the
 * underlying recorder. Values map onto [UtteranceSegmenter.SegmenterConfig]
 * fields:
 *
 * - [minSilenceMs] — trailing silence before the utterance is flushed.
 * - [prefixPaddingMs] — pre-speech audio retained before the detected onset.
 * - [noiseResilience] — VAD headroom for noisy environments.
 */
data class IvritRecorderConfig(
    val minSilenceMs: Int,
    val prefixPaddingMs: Int,
    val noiseResilience: Float,
)
