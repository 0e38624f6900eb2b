/*
 * Holds recorded audio bytes with MIME type and duration in milliseconds.
 */
package co.lordanex.meli.feature.voiceclone.domain.models

class VoiceSample(
    val bytes: ByteArray,
    val mimeType: String,
    val durationMs: Long
)
