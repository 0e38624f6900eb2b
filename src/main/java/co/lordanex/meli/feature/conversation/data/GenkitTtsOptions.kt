/*
 * Serializable option set for a TTS request; every field is nullable and defaults to null, so
 * callers set only the values they need.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitTtsOptions(
    val model: String? = null,
    val voice: String? = null,
    val speed: Float? = null,
    val responseFormat: String? = null,
    val instructions: String? = null,
    val voiceStyle: String? = null,
    val voiceName: String? = null,
    val language: String? = null
)
