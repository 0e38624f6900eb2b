/*
 * Serializable reply payload holding a list of response strings plus optional metadata, which
 * defaults to null when absent.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitResponseData(
    val responses: List<String>,
    val metadata: GenkitResponseMetadata? = null,
)
