/*
 * Decoded callable reply; text and language are required, missing durations decode as zero.
 */
package co.lordanex.meli.feature.realtimeAgent.data

import kotlinx.serialization.Serializable

@Serializable
data class IvritTranscriptionResponse(
    val text: String,
    val language: String,
    val audioDurationSec: Double = 0.0,
    val durationMs: Long = 0L
)
