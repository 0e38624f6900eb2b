/*
 * Serializable request with a storage path, MIME type, duration in whole seconds, language and a
 * nested consent record.
 */
package co.lordanex.meli.feature.voiceclone.data

import kotlinx.serialization.Serializable

@Serializable
data class CloneVoiceRequest(
    val storagePath: String,
    val mimeType: String,
    val durationSec: Int,
    val language: String,
    val consent: CloneConsent,
)
