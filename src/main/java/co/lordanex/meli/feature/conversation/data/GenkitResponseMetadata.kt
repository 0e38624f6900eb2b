/*
 * Serializable metadata holding the model name, prompt length and language; kotlinx decoding
 * requires all three fields because none has a default.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitResponseMetadata(
    val modelUsed: String,
    val promptLength: Int,
    val language: String,
)
